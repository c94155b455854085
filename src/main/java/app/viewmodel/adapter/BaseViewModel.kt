/*
 * Gives differ view models default behaviour: the content hash comes from the constructor, the
 * type from the runtime class, dividers are off and there is no change payload.
 */
package app.viewmodel.adapter

import android.os.Bundle
import app.cache.ClassKeys
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import ru.starksoft.differ.divider.DividerType

abstract class BaseViewModel(private val contentHashCode: Int) : ViewModel {

    /**
     * Zero means hashOf has not run yet; a key hash that is itself zero is worked out again on
     * each call.
     */
    private var cachedHash: Int = 0

    override fun getContentHashCode(): Int = contentHashCode

    override fun getTypeHash(): Int = getIdFor(javaClass)

    override fun getScrollStrategy(): ViewModel.ScrollStrategy = super.getScrollStrategy()

    override fun getDividerType(): DividerType = DividerType.DISABLED

    /**
     * Before hashOf runs this is the content hash; after that, it is the cached key hash.
     */
    override fun getViewType(): Int = cachedHash.takeUnless { it == 0 } ?: contentHashCode

    override fun isSticky(): Boolean = super.isSticky()

    override fun getChangePayload(viewModel: ViewModel): Bundle? = null

    // Computed once from the class and the given values, then reused.
    protected fun hashOf(vararg list: Any?): Int {
        return cachedHash.takeUnless { it == 0 } ?: ClassKeys.keyHash(javaClass, list)
            .also { cachedHash = it }
    }

    companion object {
        @JvmStatic
        fun <M : ViewModel> getIdFor(clazz: Class<out M>): Int = ClassKeys.viewModelId(clazz)

    }
}
