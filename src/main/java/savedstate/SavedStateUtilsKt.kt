/*
 * Always throws IllegalStateException through error(), with a fixed message that ends in the key;
 * the Nothing return type lets callers use it inside expressions.
 */
@file:JvmName("SavedStateUtils")
@file:JvmMultifileClass

package savedstate

@PublishedApi
internal inline fun failWithKey(key: String): Nothing {
    error("This Bundle has already been read and marked recycled. You cannot " +
            "use a Bundle that has been destroyed. Use toString() or " +
            "size() before getParcelable() to avoid this problem. " +
            "key: " +
            key)
}
