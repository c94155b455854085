/*
 * Immutable checkout row for one address: a title, the full text, the separate entrance, door
 * code, apartment and floor strings, and a flag for showing editable fields. The Int passed as
 * hashCode becomes the BaseViewModel viewId. Item identity depends only on the full address, while
 * equality compares every field.
 */
package checkoutmodel

import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class AddressViewModel constructor(

  private val hashCode: Int,

  val title: String,
  val full: String,
  val entrance: String,
  val doorCode: String,
  val apartment: String,
  val floor: String,

  val showEditableFields: Boolean,

) : BaseViewModel(viewId = hashCode) {


  /**
   * Derived from full alone, so a model whose floor or door code changed keeps the same item id
   * and differs only in content.
   */
  override fun getItemId(): Int = hashOf(full)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressViewModel) return false
    val that: AddressViewModel = other
    if (this.hashCode != that.hashCode) return false
    if (this.title != that.title) return false
    if (this.full != that.full) return false
    if (this.entrance != that.entrance) return false
    if (this.doorCode != that.doorCode) return false
    if (this.apartment != that.apartment) return false
    if (this.floor != that.floor) return false
    return this.showEditableFields == that.showEditableFields
  }

  override fun hashCode(): Int {
    // Here hashCode is the Int constructor property, not the function. An Int hashes to its own
    // value, so 7 starts the chain at 7, and each later field is added after multiplying the
    // running result by 31.
    var result = hashCode.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + full.hashCode()
    result = 31 * result + entrance.hashCode()
    result = 31 * result + doorCode.hashCode()
    result = 31 * result + apartment.hashCode()
    result = 31 * result + floor.hashCode()
    result = 31 * result + showEditableFields.hashCode()
    return result
  }

  override fun toString(): String = "AddressViewModel(hashCode=" + this.hashCode + ", title=" + this.title + ", full=" + this.full +
          ", entrance=" + this.entrance + ", doorCode=" + this.doorCode + ", apartment=" + this.apartment + ", floor=" + this.floor +
          ", showEditableFields=" + this.showEditableFields + ")"

}
