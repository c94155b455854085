/*
 * Carries the three change lists; toString prints only the counts, except that removed ids are
 * printed in full.
 */
package diff

/** What changed between a cached list and a fresh one; the DAOs' applyDiff writes it. */
class DiffResult<T>(
    val inserted: List<T>,
    val updated: List<T>,
    val removedIds: List<String>,
) {
    override fun toString(): String =
        "DiffResult(inserted=${inserted.size}, updated=${updated.size}, removedIds=$removedIds)"
}
