/*
 * Builds the ordered list of view models for the my-orders screen through a ViewModelRegistry. The
 * list holds an optional courier row first, then one row per loaded order, then a placeholder
 * while more pages remain. Each getOrCreate call passes a view model class, a factory that builds
 * the model from an id, and an array of values for that row. The order of the calls sets the order
 * of the rows.
 */
package ru.rennovo.client.screens.myorders.list.adapter

import datasource.AdapterDataSource
import mainthread.MainThreadProvider
import mappers.OrderMapper
import mappers.OrderViewModelMapper
import app.order2.MyOrderEntity
import app.paging.PagedData
import placeholder.PlaceholderViewModel
import app.viewmodel.adapter.ViewModelFactory
import app.viewmodel.adapter.ViewModelRegistry
import ru.rennovo.client.App
import ru.rennovo.client.base.viewholder.ClickAction
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.core.utils.ext.lazyNone
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import viewmodels.CourierViewModel
import viewmodels.OrderViewModel

class MyOrdersAdapterDataSource(
    private val pagedData: PagedData<MyOrderEntity>
) : AdapterDataSource() {

    private val userRepository: AuthRepository = App.component.authRepository()
    private val orderViewModelMapper by lazyNone { OrderViewModelMapper(App.appContext) }
    private val orderMapper = OrderMapper(App.appContext)

    override fun buildViewModelList(viewModelReused: ViewModelRegistry) {
        // A courier row is added only when the user is authorized, currentUser is non-null,
        // courierInfo is non-null and orderId is above 0. For example, orderId 0 gives no row.
        if (userRepository.isAuthorized()) {
            val user = userRepository.currentUser
            if (user != null) {
                val courierInfo = user.courierInfo
                if (courierInfo != null && courierInfo.orderId > 0) {
                    viewModelReused.getOrCreate(
                        CourierViewModel::class.java,
                        object : ViewModelFactory<ViewModel> {
                            override fun create(id: Int): ViewModel {
                                return orderMapper.map(id, courierInfo)
                            }
                        },
                        arrayOf<Any>(courierInfo.orderId)
                    )
                }
            }
        }

        // Rows follow the order of pagedData.data. Each row's array carries the order id, its
        // status and the MainThreadProvider value.
        pagedData.data.forEach {
            viewModelReused.getOrCreate(
                OrderViewModel::class.java,
                object : ViewModelFactory<ViewModel> {
                    override fun create(id: Int): ViewModel {
                        return orderViewModelMapper.map(id, it)
                    }
                },
                arrayOf<Any>(it.id, it.status, MainThreadProvider.provide(App.appContext))
            )
        }

        // The placeholder is always added last, with an empty value array, and only while
        // hasMorePages is true.
        if (pagedData.hasMorePages()) {
            viewModelReused.getOrCreate(
                PlaceholderViewModel::class.java,
                PlaceholderViewModelFactory(),
                arrayOf<Any>()
            )
        }
    }

    /**
     * Builds a placeholder view model from nothing but the id it is given.
     */
    class PlaceholderViewModelFactory : ViewModelFactory<ViewModel> {

        override fun create(id: Int): ViewModel {
            return PlaceholderViewModel(id)
        }
    }

    /**
     * Click actions reported by the view holders through onClick.
     */
    enum class OnClickAction {
        OPEN_DETAILS,
        CALL_THE_COURIER,
        REPORT,
        OPEN_OBED_DETAILS;

        /**
         * The id is computed on each read by ClickAction.actionId, from this enum class and the
         * constant's name.
         */
        val actionResId: Int
            get() = ClickAction.actionId(OnClickAction::class.java, name)
    }
}
