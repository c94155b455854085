/*
 * Drives the group-order screen in one of two modes: a list of the order's current members, or a
 * searchable list of colleagues to invite. start() reads the fragment arguments to pick the mode
 * and then loads the staff list. After that, every list update runs through rebuildItems(), which
 * writes a new adapterData into state. Search text passes through a debounced BehaviorSubject, and
 * adapter clicks arrive in onAction. The invite, cancel and remove actions call the two models
 * through Rx, then emit side effects on stateChannel or leave the screen with router.exit(). Most
 * methods read args.restaurantId, so the arguments must be bound before start() or any search or
 * click.
 */
package ru.rennovo.client.screens.order.invite

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.cart.ShoppingCartModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.cart.CartAction
import ru.rennovo.client.model.enums.Plurals
import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter
import ru.rennovo.client.screens.order.invite.adapter.delegates.CommonActionAdapterItem
import ru.rennovo.client.screens.order.invite.adapter.delegates.InviteMoreAdapterItem
import ru.rennovo.client.screens.order.invite.adapter.delegates.PersonAdapterItem
import ru.rennovo.client.screens.order.invite.adapter.delegates.SectionAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.toCompletable
import ru.rennovo.core.utils.ext.toObservable
import ru.rennovo.core.utils.ext.toSingle
import io.reactivex.rxjava3.schedulers.Schedulers
import mainthread.MainThreadChecker

/**
 * Implements ActionHandler so that adapter rows can report clicks straight into onAction. The same
 * GroupOrderInviteUiState type serves as both the stored state and the view state.
 */
internal class GroupOrderInviteViewModel(
    private val context: Context,
    private val router: Router,
    private val groupOrderModel: GroupOrderModel2,
    private val shoppingCartModel: ShoppingCartModel,
    private val clipboardManager: ClipboardManager
) : StateViewModel<GroupOrderInviteUiState, GroupOrderInviteUiState>(),
    ActionHandler<GroupOrderInviteAdapter.Action> {

    @Arguments
    private lateinit var args: GroupOrderInviteFragmentArgs

    /**
     * Chooses which list rebuildItems builds. start() sets it from args.isEditGroupOrder, and the
     * INVITE_MORE_PERSONS action sets it back to false.
     */
    private var showingMembers: Boolean = false
    /**
     * Holds the latest search text. Being a BehaviorSubject, setStaffItems can read value
     * synchronously. That value is null until the first query is sent.
     */
    private val searchQueries = BehaviorSubject.create<String>()

    companion object {}

    /**
     * The subject has no initial value, so subscribing here triggers no rebuild and reads no args
     * until the first onSearchQueryChanged call.
     */
    init {
        state = GroupOrderInviteUiState(loading = true)
        observeSearchQuery()
    }

    /**
     * Every refresh of the list goes through this method: after a load, a search, a selection
     * toggle or a removal.
     */
    private fun rebuildItems() {
        if (showingMembers) {
            setMemberItems()
        } else {
            setStaffItems()
        }
    }

    /**
     * Member mode builds a plural count header, the invite-more row, one editable row per cart
     * entry and the cancel row, in that order.
     */
    private fun setMemberItems() {
        val list = buildList<AdapterItem> {
            val entries = shoppingCartModel.getStaffCartEntries(args.restaurantId)
            add(
                SectionAdapterItem(
                    text = Plurals.MEMBERS.formatWithCount(context, entries.size)
                )
            )
            add(InviteMoreAdapterItem)
            // ignoreOneElement is true here, so a lone member gets BOTTOM_16 rather than ALL_16.
            // Trace: size 1, index 0 gives isOne = true, the first branch is skipped, and isLast =
            // true selects BOTTOM_16.
            entries.withIndex().forEach { (i, c) ->
                val (isLast, isOne, corners) = getPersonBackgroundData(entries, i, true)
                add(
                    PersonAdapterItem(
                        staffId = c.staffId,
                        name = c.staffName,
                        backgroundCorners = corners,
                        dividerVisible = !isLast && !isOne,
                        personData = PersonAdapterItem.PersonData.EditablePersonData(
                            orderSum = c.orderSum.formatCurrency(),
                            isDone = c.isDone
                        )
                    )
                )
            }
            add(
                CommonActionAdapterItem(
                    text = "Отменить групповой заказ",
                    image = 0,
                    textColor = context.getColor(R.color.colorPrimary500),
                    action = GroupOrderInviteAdapter.Action.CANCEL_GROUP_ORDER,
                    backgroundCorners = GroupOrderInviteAdapter.BackgroundCorners.ALL_16,
                    dividerVisible = false,
                    marginTop = 8.dpToPx()
                )
            )
        }
        // Clears notFoundText, since member mode does not filter by search.
        state = state.copy(notFoundText = "", adapterData = list)
    }

    /**
     * Invite mode builds two link rows (share and copy), then the filtered staff in one lettered
     * section per initial.
     */
    private fun setStaffItems() {
        // This is null before any query is typed, so searchStaff gets null on the first load.
        val searchText = searchQueries.value
        val staffList = groupOrderModel.searchStaff(searchText)
        val list = buildList<AdapterItem> {
            add(
                CommonActionAdapterItem(
                    text = "Поделиться ссылкой-приглашением",
                    image = R.drawable.ic_share,
                    textColor = context.getColor(R.color.colorPrimary50),
                    action = GroupOrderInviteAdapter.Action.SHARE_INVITE_LINK,
                    backgroundCorners = GroupOrderInviteAdapter.BackgroundCorners.TOP_16,
                    dividerVisible = true,
                    marginTop = 16.dpToPx()
                )
            )
            add(
                CommonActionAdapterItem(
                    text = "Скопировать ссылку приглашения",
                    image = R.drawable.ic_copy,
                    textColor = context.getColor(R.color.colorPrimary50),
                    action = GroupOrderInviteAdapter.Action.COPY_INVITE_LINK,
                    backgroundCorners = GroupOrderInviteAdapter.BackgroundCorners.BOTTOM_16,
                    dividerVisible = false,
                    marginTop = 0
                )
            )
            // Colleagues are grouped into sections by the first letter of the last name
            staffList
                .groupBy { it.lastName.substring(0, 1).uppercase() }
                .toSortedMap()
                .forEach { (name, values) ->
                    add(SectionAdapterItem(text = name))
                    // Index and corners are counted within each letter section, not across the
                    // whole list. A section of one gets ALL_16; a section of two gets TOP_16 then
                    // BOTTOM_16.
                    values.withIndex().forEach { (i, staff) ->
                        val (isLast, isOne, corners) = getPersonBackgroundData(values, i, false)
                        // isChecked reflects the pending selection in groupOrderModel.
                        // isAlreadySelected marks staff who already have a cart entry in this
                        // restaurant's order.
                        add(
                            PersonAdapterItem(
                                staffId = staff.id,
                                name = staff.fullName,
                                backgroundCorners = corners,
                                dividerVisible = !isLast && !isOne,
                                personData = PersonAdapterItem.PersonData.InvitePersonData(
                                    isChecked = groupOrderModel.isStaffSelected(staff.id),
                                    isAlreadySelected = shoppingCartModel.hasStaff(
                                        args.restaurantId,
                                        staff.id
                                    )
                                )
                            )
                        )
                    }
                }
        }

        // Shows the not-found text only when a non-blank query matched nobody. A null or blank
        // query with an empty result gives an empty string.
        val emptyMessage = if (!searchText.isNullOrBlank() && staffList.isEmpty()) {
            "По запросу «${searchText}» никого не\u00a0нашли. Попробуйте новый поиск"
        } else {
            ""
        }
        state = state.copy(notFoundText = emptyMessage, adapterData = list)
    }

    /**
     * Used by removePerson. subscribeOn(io) here is the one nearest the source, so it decides
     * where the cancel request is subscribed.
     */
    private fun cancelGroupOrderRx(groupOrderId: Int): Single<Boolean> {
        Logger.tag("GroupOrderInviteViewModel").debug(
            "cancelGroupOrderRx() called with: groupOrderId = %s",
            groupOrderId
        )
        return groupOrderModel
            .cancelGroupOrder(groupOrderId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The enabled argument is overridden when the cart already holds at least as many entries as
     * the unfiltered searchStaff(null) count. For example, with 5 staff and 5 cart entries the
     * button stays disabled even when enabled is true.
     */
    private fun updateInviteButton(enabled: Boolean) {
        MainThreadChecker.checkOnMainThread()
        val totalCount = groupOrderModel.searchStaff(null).size
        val cartCount = shoppingCartModel.getStaffCartEntries(args.restaurantId).size
        if (cartCount >= totalCount) {
            state = state.copy(inviteButtonEnabled = false)
        } else {
            state = state.copy(inviteButtonEnabled = enabled)
        }
    }

    /**
     * distinctUntilChanged drops a repeat of the same text, and debounce waits 300 ms of quiet.
     * Typing "a" then "ab" within 300 ms rebuilds only once, for "ab".
     */
    private fun observeSearchQuery() {
        searchQueries.distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS)
            .toObservable()
            .subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("GroupOrderInviteViewModel").error(it, "observeSearchQuery failed")
                },
                onNext = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("GroupOrderInviteViewModel").debug("observeSearchQuery searchQuery = %s", it)
                    rebuildItems()
                }
            )
            .let(::addDisposable)
    }

    // Returns whether the item is the last one, whether it is the only one, and its background corners
    private fun getPersonBackgroundData(
        list: List<Any>,
        index: Int,
        ignoreOneElement: Boolean
    ): Triple<Boolean, Boolean, GroupOrderInviteAdapter.BackgroundCorners> {
        val isLast = list.lastIndex == index
        val isOne = list.size == 1
        // The branch order matters: the single-item check comes before isLast. Otherwise a lone
        // item, which is also last, would always get BOTTOM_16.
        val corners = when {
            isOne && !ignoreOneElement -> GroupOrderInviteAdapter.BackgroundCorners.ALL_16
            isLast -> GroupOrderInviteAdapter.BackgroundCorners.BOTTOM_16
            else -> GroupOrderInviteAdapter.BackgroundCorners.TOP_16
        }
        return Triple(isLast, isOne, corners)
    }

    /**
     * Clears the pending staff selection and leaves the screen. When clearCart is true, it first
     * applies CartAction.CLEAR to this restaurant's cart.
     */
    private fun performCancelGroupOrder(clearCart: Boolean = false) {
        Logger.tag("GroupOrderInviteViewModel").debug(
            "performCancelGroupOrder() called with: clearCart = %s",
            clearCart
        )
        // Asserts the main thread, because this method changes model state and navigates.
        MainThreadChecker.checkOnMainThread()
        groupOrderModel.clearSelectedStaff()
        if (clearCart) {
            shoppingCartModel.applyCartAction(
                cartAction = CartAction.CLEAR,
                restaurantId = args.restaurantId
            )
            router.exit()
        } else {
            router.exit()
        }
    }

    /**
     * Disables the invite button until something is selected, then loads staff. On success the
     * list is rebuilt. On failure an error side effect carries the throwable's toString().
     */
    private fun requestColleagueList() {
        state = state.copy(loading = false)
        updateInviteButton(false)
        groupOrderModel.loadStaff()
            .toSingle()
            .doOnSubscribe { Logger.tag("GroupOrderInviteViewModel").debug("requestColleagueList: doOnSubscribe") }
            .subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("GroupOrderInviteViewModel").error(it, "requestColleagueList failed")
                    state = state.copy(loading = false)
                    stateChannel.tryEmit(ShowErrorSideEffect(message = it.toString()))
                },
                onSuccess = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("GroupOrderInviteViewModel").debug("requestColleagueList: result=%s", it)
                    state = state.copy(loading = false)
                    rebuildItems()
                }
            )
            .let(::addDisposable)
    }

    /**
     * Must run after the arguments are bound. In invite mode it also shows the search field and
     * the invite button before loading.
     */
    fun start() {
        showingMembers = args.isEditGroupOrder
        if (!showingMembers) {
            state = 
                state.copy(
                    loading = true,
                    inviteButtonVisible = true,
                    searchVisible = true
                )
            
        }
        requestColleagueList()
    }

    /**
     * Cancels on the server using the cart's group order id. Both onError and onSuccess call
     * performCancelGroupOrder, so the selection is cleared and the screen closes even when the
     * request fails.
     */
    fun cancelGroupOrder() {
        Logger.tag("GroupOrderInviteViewModel").debug("cancelGroupOrder() called")
        groupOrderModel
            .cancelGroupOrder(shoppingCartModel.getGroupOrderId(args.restaurantId))
            .toSingle()
            .subscribeBy(
                onError = {
                    Logger.tag("GroupOrderInviteViewModel").error(it, "cancelGroupOrder failed")
                    performCancelGroupOrder()
                },
                onSuccess = {
                    Logger.tag("GroupOrderInviteViewModel").debug("cancelGroupOrder: r = %s", it)
                    performCancelGroupOrder()
                }
            )
            .let(::addDisposable)
    }

    /**
     * Sends the invitation for the selected staff, then saves the same selection into the cart.
     * saveStaffListAsync runs only after inviteStaff succeeds.
     */
    fun inviteColleague() {
        state = state.copy(loading = true)
        updateInviteButton(false)
        groupOrderModel.inviteStaff(shoppingCartModel.getGroupOrderId(args.restaurantId))
            .flatMapCompletable { shoppingCartModel.saveStaffListAsync(groupOrderModel.getSelectedStaff(), args.restaurantId) }
            .toCompletable()
            .subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("GroupOrderInviteViewModel").error(it, "inviteColleagues failed")
                    state = state.copy(loading = false)
                    updateInviteButton(true)
                    val error = it.toErrorSimple().errorMessage
                    stateChannel.tryEmit(
                        ShowErrorSideEffect(
                            message = error.ifEmpty { "Не удалось пригласить коллег" }
                        )
                    )
                },
                onComplete = {
                    MainThreadChecker.checkOnMainThread()
                    state = state.copy(loading = false)
                    updateInviteButton(true)
                    router.exit()
                }
            )
            .let(::addDisposable)
    }

    /**
     * State and view state share one type, so no mapping is needed.
     */
    override fun GroupOrderInviteUiState.toViewState(): GroupOrderInviteUiState = this

    override fun onAction(
        adapterItem: AdapterItem,
        action: GroupOrderInviteAdapter.Action,
        extra: Bundle?
    ) {
        Logger.tag("GroupOrderInviteViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem, action, extra
        )
        when (action) {
            // Switches to invite mode on the spot. The last search text is kept in the subject, so
            // the rebuilt list is still filtered by it.
            GroupOrderInviteAdapter.Action.INVITE_MORE_PERSONS -> {
                showingMembers = false
                state = state.copy(inviteButtonVisible = true, searchVisible = true)
                rebuildItems()
            }

            // Only asks the view to show a confirmation dialog; nothing is cancelled here.
            GroupOrderInviteAdapter.Action.CANCEL_GROUP_ORDER -> {
                stateChannel.tryEmit(ShowCancelGroupOrderDialog)
            }

            GroupOrderInviteAdapter.Action.REMOVE_PERSON -> {
                // Precondition: only PersonAdapterItem rows send REMOVE_PERSON, otherwise this
                // cast throws ClassCastException.
                val personItem = adapterItem as PersonAdapterItem
                val staffId = personItem.staffId
                stateChannel.tryEmit(
                    ShowDeletePersonDialog(
                        staffId = staffId,
                        title = "Удалить пользователя ${personItem.name}?"
                    )
                )
            }

            GroupOrderInviteAdapter.Action.PERSON_ACTION -> {
                val personItem = adapterItem as PersonAdapterItem
                // Precondition: PERSON_ACTION comes only from invite-mode rows, whose personData
                // is InvitePersonData.
                val personData = personItem.personData as PersonAdapterItem.PersonData.InvitePersonData
                val staffId = personItem.staffId
                // Toggles using the isChecked snapshot stored in the clicked item. The list is
                // then rebuilt so the item shows the new value.
                groupOrderModel.selectStaff(staffId, !personData.isChecked)
                rebuildItems()
                // The button becomes enabled only while at least one colleague is selected, and is
                // still subject to the cart-count cap in updateInviteButton.
                updateInviteButton(groupOrderModel.getSelectedStaff().isNotEmpty())
            }

            GroupOrderInviteAdapter.Action.COPY_INVITE_LINK -> {
                val url = shoppingCartModel.getGroupOrderUrl(args.restaurantId)
                // Puts the group order URL on the system clipboard as plain text labelled "url".
                ClipData.newPlainText("url", url).also(clipboardManager::setPrimaryClip)
            }

            GroupOrderInviteAdapter.Action.SHARE_INVITE_LINK -> {
                val url = shoppingCartModel.getGroupOrderUrl(args.restaurantId)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, url)
                }.also { it.type = "text/plain" }
                // The chooser intent is sent to the view as a NavigateSideEffect instead of being
                // started from here.
                Intent.createChooser(shareIntent, null)
                    .let { stateChannel.tryEmit(NavigateSideEffect(it)) }
            }
        }
    }

    fun onSearchQueryChanged(newText: String) {
        // Each call feeds the debounced pipeline set up in observeSearchQuery.
        searchQueries.onNext(newText)
    }

    /**
     * Removes a member on the server, then from the local cart. If nobody is left, it also cancels
     * the whole group order and leaves the screen.
     */
    fun removePerson(staffId: Long) {
        groupOrderModel
            .removeStaffFromGroupOrder(
                orderId = shoppingCartModel.getGroupOrderId(args.restaurantId).toLong(),
                staffId = staffId
            )
            .doOnSuccess {
                Logger.tag("GroupOrderInviteViewModel").debug("removePerson: removeStaff with id %s", staffId)
                // Runs only after the server removal succeeds, so the later emptiness check sees
                // the updated cart.
                shoppingCartModel.removeStaff(args.restaurantId, staffId)
            }
            .flatMap {
                // Asserts that this step runs off the main thread.
                MainThreadChecker.checkNotOnMainThread()
                val groupOrderId = shoppingCartModel.getGroupOrderId(args.restaurantId)
                // The group order is cancelled once nobody is left in it
                if (shoppingCartModel.getStaffCartEntries(args.restaurantId).isEmpty()) {
                    // observeOn(main) moves the success handling to the main thread, where
                    // performCancelGroupOrder asserts it must run. The earlier subscribeOn(io)
                    // stays in effect over this one.
                    cancelGroupOrderRx(groupOrderId)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { performCancelGroupOrder() }
                } else {
                    Single.just(true)
                }
            }
            .toSingle()
            .subscribeBy(
                onError = {
                    Logger.tag("GroupOrderInviteViewModel").error(it, "removePerson: failed")
                    MainThreadChecker.checkOnMainThread()
                    val error = it.toErrorSimple()
                    rebuildItems()
                    stateChannel.tryEmit(ShowErrorSideEffect(error.errorMessage))
                },
                onSuccess = {
                    Logger.tag("GroupOrderInviteViewModel").debug("removePerson: success")
                    MainThreadChecker.checkOnMainThread()
                    rebuildItems()
                }
            )
            .let(::addDisposable)
    }

    /**
     * If nothing is selected and the cart has no members, the group order host for this restaurant
     * is reset to 0 and an empty string. The selection is then cleared in every case.
     */
    override fun onCleared() {
        val staffChecked = groupOrderModel.getSelectedStaff()
        val staffCart = shoppingCartModel.getStaffCartEntries(args.restaurantId)
        if (staffChecked.isEmpty() && staffCart.isEmpty()) {
            shoppingCartModel.setGroupOrderHost(args.restaurantId, 0, "")
        }
        groupOrderModel.clearSelectedStaff()
        super.onCleared()
    }
}
