package kv;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards onSuccess and onError to p but never calls p.onSubscribe; the handle goes into the
 * shared reference instead.
 */
public final class e_2<T> implements SingleObserver<T> {
    public final SingleObserver<? super T> p;
    public final AtomicReference<Disposable> c;

    public e_2(AtomicReference<Disposable> atomicReference, SingleObserver<? super T> observer) {
        this.c = atomicReference;
        this.p = observer;
    }

    @Override // io.reactivex.SingleObserver
    public final void onSuccess(T t) {
        this.p.onSuccess(t);
    }

    @Override // io.reactivex.SingleObserver
    public final void onError(Throwable th) {
        this.p.onError(th);
    }

    @Override // io.reactivex.SingleObserver
    public final void onSubscribe(Disposable disposableHandle) {
        // Holders of c can dispose whichever handle is current; the previous one is replaced, not
        // disposed.
        DisposableHelper.replace(this.c, disposableHandle);
    }
}
