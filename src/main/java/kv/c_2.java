/*
 * Blocks a caller until a Single, Completable or Maybe source signals, storing any value or error
 * for the waiter to read afterward. Each terminal callback stores its payload, if it has one, and
 * then counts the latch down. onSubscribe keeps the upstream handle and disposes it at once when
 * the flag r is already set.
 */
package kv;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

/**
 * Count of 1: the first of onSuccess, onError or onComplete releases waiters, and later calls
 * leave the count at zero.
 */
public final class c_2<T> extends CountDownLatch implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {
    /**
     * Written only by onError and left null on success or completion.
     */
    public Throwable p;
    /**
     * Volatile so that a flag set on another thread is seen when onSubscribe runs. It is checked
     * only there, and nothing in this class sets it.
     */
    public volatile boolean r;
    /**
     * Holds the onSuccess value. It stays null after onError or onComplete.
     */
    public T c;
    public Disposable q;

    public c_2() {
        super(1);
    }

    /**
     * Each field is written before countDown, so a thread released by await sees the stored value
     * or error.
     */
    @Override
    public final void onSuccess(T t) {
        this.c = t;
        countDown();
    }

    @Override
    public final void onError(Throwable th) {
        this.p = th;
        countDown();
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onSubscribe(Disposable disposableHandle) {
        this.q = disposableHandle;
        if (this.r) {
            disposableHandle.dispose();
        }
    }
}
