/*
 * Checkout row holding an editable name and phone number, each in its own TextHolder seeded from
 * the optional constructor values. nameText and phoneText read and write those buffers. Equality
 * and hashing use only the id and the original constructor values, not the edited text.
 */
package checkoutmodel

import textinput.TextHolder
import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class UserNameViewModel(
    private val hashCode: Int,
    private val name: String?,
    private val phone: String?,
) : BaseViewModel(viewId = hashCode) {

  private val nameBuffer: TextHolder = TextHolder()
  private val phoneBuffer: TextHolder = TextHolder()

  /**
   * Runs after both buffers are declared, because initializers run in declaration order.
   */
  init {
    nameBuffer.text = name
    phoneBuffer.text = phone
  }

  var nameText: String
    get() = nameBuffer.text
    set(value) {
      nameBuffer.text = value
    }

  var phoneText: String
    get() = phoneBuffer.text
    set(value) {
      phoneBuffer.text = value
    }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserNameViewModel) return false
    val that: UserNameViewModel = other
    if (this.hashCode != that.hashCode) return false
    // Compares the constructor values, so edits made through nameText or phoneText do not affect
    // equality.
    if (this.name != that.name) return false
    if (this.phone != that.phone) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    // A null name or phone hashes to 0 through the nullable hashCode extension.
    result = 31 * result + name.hashCode()
    result = 31 * result + phone.hashCode()
    return result
  }

  override fun toString(): String = "UserNameViewModel(hashCode=" + this.hashCode + ", name=" + this.name + ", phone=" + this.phone + ")"

}
