/*
 * Checkout row that holds an editable comment. The constructor text seeds a TextHolder, and
 * commentText then reads and writes that buffer. Equality and hashing use only the id and the
 * original comment.
 */
package checkoutmodel

import textinput.TextHolder
import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
class CommentViewModel(
    private val hashCode: Int,
    private val comment: String
) : BaseViewModel(viewId = hashCode) {

  private val commentBuffer: TextHolder = TextHolder()

  var commentText: String
    get() = commentBuffer.text
    set(value) {
      commentBuffer.text = value
    }

  init {
    // Property initializers and init blocks run in the order they are declared, so commentBuffer
    // already exists when this assigns it.
    commentBuffer.text = comment
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommentViewModel) return false
    val that: CommentViewModel = other
    if (this.hashCode != that.hashCode) return false
    // Compares the constructor comment, not commentText, so edits made through the buffer leave
    // equality and the hash unchanged.
    if (this.comment != that.comment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode.hashCode()
    result = 31 * result + comment.hashCode()
    return result
  }

  override fun toString(): String = "CommentViewModel(hashCode=" + this.hashCode + ", comment=" + this.comment + ")"

}
