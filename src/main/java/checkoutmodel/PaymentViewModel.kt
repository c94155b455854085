/*
 * Immutable checkout row for the payment method: display text, hint, icon resource Int and two
 * split-payment flags. Every constructor parameter has a default, so callers can pass only the
 * arguments they need, by name. The Int passed as hashCode becomes the viewId, and all six values
 * decide equality.
 */
package checkoutmodel

import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class PaymentViewModel constructor(
  private val hashCode: Int = 0,
  val text: String = "",
  val hintText: String = "",
  val icon: Int = 0,
  val showSplitPayment: Boolean = false,
  val splitPaymentEnabled: Boolean = false
) : BaseViewModel(viewId = hashCode) {



  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentViewModel) return false
    val that: PaymentViewModel = other
    // Rows with different ids never compare equal, even if everything shown on screen is the same.
    if (this.hashCode != that.hashCode) return false
    if (this.text != that.text) return false
    if (this.hintText != that.hintText) return false
    if (this.icon != that.icon) return false
    if (this.showSplitPayment != that.showSplitPayment) return false
    if (this.splitPaymentEnabled != that.splitPaymentEnabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + hintText.hashCode()
    result = 31 * result + icon.hashCode()
    // On the JVM a Boolean hashes to 1231 for true and 1237 for false. That value is added after
    // the running result is multiplied by 31, so flipping either flag changes the hash.
    result = 31 * result + showSplitPayment.hashCode()
    result = 31 * result + splitPaymentEnabled.hashCode()
    return result
  }

  override fun toString(): String = "PaymentViewModel(hashCode=" + this.hashCode + ", text=" + this.text + ", hintText=" + this.hintText +
          ", icon=" + this.icon + ", showSplitPayment=" + this.showSplitPayment + ", splitPaymentEnabled=" + this.splitPaymentEnabled + ")"

}
