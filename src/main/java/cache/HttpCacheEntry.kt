/*
 * Holds one cache record: an optional expiry, last-access time, ETag, hit count and optional
 * comment, with JSON names set through the aliased kotlinx.serialization SerialName annotation.
 * Equality and hashing both cover all five fields, so two entries are equal only when every field
 * matches.
 */
package cache

import kotlinx.serialization.SerialName as JsonName

class HttpCacheEntry {

  @JsonName("expires")
  var expires: String? = null

  @JsonName("lastAccess")
  lateinit var lastAccess: String

  @JsonName("eTag")
  lateinit var eTag: String

  @JsonName("hitCount")
  var hitCount: Int = 0

  @JsonName("comment")
  var comment: String? = null


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HttpCacheEntry) return false
    val that: HttpCacheEntry = other
    if (this.expires != that.expires) return false
    if (this.lastAccess != that.lastAccess) return false
    if (this.eTag != that.eTag) return false
    if (this.hitCount != that.hitCount) return false
    if (this.comment != that.comment) return false
    return true
  }

  override fun hashCode(): Int {
    // A null expires hashes to 0 through Kotlin's nullable hashCode extension, so entries without
    // an expiry can still be hashed.
    var result = expires.hashCode()
    result = 31 * result + lastAccess.hashCode()
    result = 31 * result + eTag.hashCode()
    result = 31 * result + hitCount.hashCode()
    result = 31 * result + comment.hashCode()
    return result
  }

  override fun toString(): String =
    "SecondaryRequest(expires=" + this.expires + ", lastAccess=" + this.lastAccess +
        ", eTag=" + this.eTag + ", hitCount=" + this.hitCount + ", comment=" +
        this.comment + ")"

}
