/*
 * Declares an MVP view, also a Messages, that is given lists of view models to put in its adapter.
 */
package app.mvp.view

import com.arellomobile.mvp.MvpView
import kotlin.jvm.JvmSuppressWildcards
import ru.rennovo.client.interfaces.Messages
import viewmodel.ViewModel2

@Deprecated("Use DiffAdapter")
interface ListAdapterView: MvpView, Messages {
    @JvmSuppressWildcards
    fun updateAdapter(viewModelList: List<ViewModel2>)
}
