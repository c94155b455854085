package adapter

import j9.c_2

interface AdapterItem {
  val itemId: Int

  /**
   * The concrete class is passed first, followed by the given data.
   */
  fun hashData(vararg data: Any?) = c_2.a(javaClass, *data)
}
