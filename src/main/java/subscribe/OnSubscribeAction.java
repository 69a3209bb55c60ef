package subscribe;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * A Single's source bound to one owner; kind selects it. Kind 19 (REGISTRATION_TOKEN) emits this
 * device's Firebase messaging token, or the error that kept Firebase from giving it.
 */
public final class OnSubscribeAction implements SingleOnSubscribe {
    public static final int REGISTRATION_TOKEN = 19;

    public final Object owner;
    public final int kind;

    public OnSubscribeAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError);
    }
}
