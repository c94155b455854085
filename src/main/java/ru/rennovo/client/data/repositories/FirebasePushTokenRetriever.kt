/*
 * Implements PushTokenRetriever by wrapping the Firebase Messaging token task in a Single. The
 * task's success listener emits the token and its failure listener emits an error, each through
 * runIfNotDisposed on the emitter. The task is started inside Single.create, so each subscription
 * requests the token again.
 */
package ru.rennovo.client.data.repositories

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import ru.rennovo.core.utils.ext.runIfNotDisposed

class FirebasePushTokenRetriever : PushTokenRetriever {

    override fun getToken(): Single<String> {
        return Single.create { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token: String ->
                    emitter.runIfNotDisposed {
                        it.onSuccess(token)
                    }
                }
                .addOnFailureListener { t ->
                    emitter.runIfNotDisposed {
                        // A failure with no message still gets a non-null message, and the
                        // original throwable is kept as the cause.
                        it.onError(IllegalStateException(t.message ?: "FirebasePushTokenRetriever: Unknown error", t))
                    }
                }
        }
    }

    companion object
}
