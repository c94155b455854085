/*
 * Loads a restaurant's reviews through ReviewsModel and publishes the result as ErrorSideEffect
 * states. StateViewModel turns these into CommentsViewState through toViewState. The state starts
 * as Loading; initialLoad then replaces it with Error, Empty or Comments.
 */
package ru.rennovo.client.screens.restaurant.comments

import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import ru.rennovo.client.model.ReviewsModel
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import mvi.StateViewModel

internal class CommentsViewModel(private val reviewsModel: ReviewsModel) :
    StateViewModel<ErrorSideEffect, CommentsViewState>() {

    /**
     * Filled in by ArgumentsBinder from the fragment. Reading it before binding throws an
     * UninitializedPropertyAccessException.
     */
    @Arguments private lateinit var args: CommentsSheetFragmentArgs

    init {
        state = ErrorSideEffect.Loading
    }

    override fun ErrorSideEffect.toViewState(): CommentsViewState {
        return toCommentsViewState()
    }

    /**
     * Works off the main thread through ioToMain and delivers the result on the main thread. Each
     * call adds its own subscription to disposables, and the result that arrives last decides the
     * final state.
     */
    fun initialLoad() {
        val restaurantId = args.restaurantId
        disposables.add(
            reviewsModel.getReviews(restaurantId, args.isSupplier).ioToMain().subscribeBy(
                onError = {
                    Logger.log(TAG).error(it, "requestReviews failed")
                    state = ErrorSideEffect.Error("Не удалось загрузить список комментариев")
                },
                onSuccess = { r ->
                    Logger.log(TAG).debug("requestReviews: r=%s", r)
                    state = 
                        if (r.comments.isEmpty()) {
                            // An empty reply shows the empty view rather than a blank list.
                            ErrorSideEffect.Empty
                        } else {
                            // Keeps only author and text. For example, three reviews become a
                            // Comments state with three items.
                            ErrorSideEffect.Comments(r.comments.map {
                                ErrorSideEffect.Comments.CommentItem(it.author, it.text)
                            })
                        }
                    
                }
            )
        )
    }

    companion object {
        private const val TAG = "CommentsViewModel"
    }
}
