/*
 * Builds a model of type M for a given content hash key.
 */
package app.viewmodel.adapter

fun interface ViewModelFactory<M> {
    fun create(contentHashCode: Int): M
}
