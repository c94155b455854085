/*
 * Immutable checkout row holding a title and a text string. The Int passed as hashCode becomes the
 * BaseViewModel viewId and, together with both strings, decides equality and hashing.
 */
package checkoutmodel

import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class DateDeliveryViewModel constructor(
  private val hashCode: Int,
  val title: String,
  val text: String
) : BaseViewModel(viewId = hashCode) {



  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateDeliveryViewModel) return false
    val that: DateDeliveryViewModel = other
    // The private hashCode property is compared first, so rows with equal text but different ids
    // are unequal.
    if (this.hashCode != that.hashCode) return false
    if (this.title != that.title) return false
    if (this.text != that.text) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + text.hashCode()
    return result
  }

  override fun toString(): String = "DateDeliveryViewModel(hashCode=" + this.hashCode + ", title=" + this.title + ", text=" + this.text + ")"

}
