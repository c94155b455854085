/*
 * Header row whose text can only be set from inside the class and whose item id is derived from
 * that text. The viewId passed to BaseViewModel and the private hashCode field both start at 0.
 */
package checkoutmodel

import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class HeaderViewModel protected constructor() : BaseViewModel(viewId = 0) {

  private var hashCode: Int = 0

  lateinit var text: String
    private set

  /**
   * text is lateinit, so this throws UninitializedPropertyAccessException until text is set, as do
   * equals, hashCode and toString.
   */
  override fun getItemId(): Int = hashOf(text)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HeaderViewModel) return false
    val that: HeaderViewModel = other
    if (this.hashCode != that.hashCode) return false
    if (this.text != that.text) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    result = 31 * result + text.hashCode()
    return result
  }

  override fun toString(): String = "HeaderViewModel(hashCode=" + this.hashCode + ", text=" + this.text + ")"

}
