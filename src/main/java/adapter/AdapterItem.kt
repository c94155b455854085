/*
 * Gives list items an id and a class-scoped hash helper.
 */
package adapter

import app.cache.ClassKeys

interface AdapterItem {
  val itemId: Int

  /**
   * Passes this item's runtime class and the given values to ClassKeys.keyHash, so the same values
   * in different item classes go in with different class arguments.
   */
  fun hashData(vararg data: Any?) = ClassKeys.keyHash(javaClass, *data)
}
