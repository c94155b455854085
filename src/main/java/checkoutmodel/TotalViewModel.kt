/*
 * Immutable checkout row for the order totals: three price strings and two titles, kept as
 * ready-made text with no arithmetic on them. The Int passed as hashCode becomes the viewId, and
 * all six values decide equality and hashing.
 */
package checkoutmodel

import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class TotalViewModel constructor(
  private val hashCode: Int,
  val obedPrice: String,
  val obedTitle: String,
  val cardPrice: String,
  val cardTitle: String,
  val totalPrice: String
) : BaseViewModel(viewId = hashCode) {



  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TotalViewModel) return false
    val that: TotalViewModel = other
    if (this.hashCode != that.hashCode) return false
    // Prices are compared as strings, so "100" and "100.00" count as different values.
    if (this.obedPrice != that.obedPrice) return false
    if (this.obedTitle != that.obedTitle) return false
    if (this.cardPrice != that.cardPrice) return false
    if (this.cardTitle != that.cardTitle) return false
    if (this.totalPrice != that.totalPrice) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    result = 31 * result + obedPrice.hashCode()
    result = 31 * result + obedTitle.hashCode()
    result = 31 * result + cardPrice.hashCode()
    result = 31 * result + cardTitle.hashCode()
    result = 31 * result + totalPrice.hashCode()
    return result
  }

  override fun toString(): String = "TotalViewModel(hashCode=" + this.hashCode + ", obedPrice=" + this.obedPrice + ", obedTitle=" + this.obedTitle +
          ", cardPrice=" + this.cardPrice + ", cardTitle=" + this.cardTitle + ", totalPrice=" + this.totalPrice + ")"

}
