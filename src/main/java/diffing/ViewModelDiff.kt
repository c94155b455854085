/*
 * Static helpers for comparing ViewModel2 items and deriving view type ids. Content equality
 * treats a missing old model as never equal. View type ids come from one HashCache instance shared
 * by every call.
 */
package diffing

import app.cache.HashCache
import viewmodel.ViewModel2

@Deprecated(message = "Too old")
object ViewModelDiff {

  private val hasher = HashCache()

  /**
   * With a null old model the result is always false, even when the new model is null too.
   */
  @JvmStatic
  fun areContentsEqual(
    // old
      oldViewModel: ViewModel2?,
    // new
      newViewModel: ViewModel2?
  ): Boolean = oldViewModel != null && oldViewModel == newViewModel

  /**
   * A missing view model counts as item id 0.
   * */
  @JvmStatic
  fun areIdsEqual(
    // old
      oldViewModel: ViewModel2?,
    // new
      newViewModel: ViewModel2?
  ): Boolean = (oldViewModel?.itemId ?: 0) == (newViewModel?.itemId ?: 0)

  /**
   * Hashes the fully qualified class name, so two classes with the same simple name in different
   * packages get separate inputs.
   */
  @JvmStatic
  fun <M : ViewModel2> getViewTypeId(clazz: Class<M>): Int = hasher.hashOf(clazz.name)

}
