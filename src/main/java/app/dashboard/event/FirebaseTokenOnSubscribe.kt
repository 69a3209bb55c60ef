package app.dashboard.event

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits this device's current Firebase messaging token, for [viewModel] to send to the server.
 */
class FirebaseTokenOnSubscribe(private val viewModel: EventViewModel) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
