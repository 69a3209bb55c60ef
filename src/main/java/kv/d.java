/*
 * Wraps a downstream observer c and runs an extra callback when the subscription arrives and an
 * Action when the subscription is disposed. onSubscribe passes the upstream handle to the callback
 * p first, and if p throws, it disposes the handle and sends the error to c in place of a normal
 * subscription. The field r moves from null to the upstream handle to DISPOSED. Terminal signals
 * and dispose each go through only while r is not yet DISPOSED, so c sees at most one terminal
 * signal and q runs at most once.
 */
package kv;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class d<T> implements Observer<T>, Disposable {
    public final Action q;
    public final Consumer<? super Disposable> p;
    public final Observer<? super T> c;
    /**
     * null before onSubscribe, then the upstream handle, then DISPOSED after a terminal signal, a
     * dispose, or a failure in p.
     */
    public Disposable r;

    public d(Observer<? super T> observer, Consumer<? super Disposable> consumer, Action action) {
        this.c = observer;
        this.p = consumer;
        this.q = action;
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        Disposable disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // After dispose or a terminal signal, errors go to RxJavaPlugins.onError instead of c.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            this.c.onError(th);
            return;
        }
        RxJavaPlugins.onError(th);
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        Disposable disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // A completion after an error, a completion or a dispose is dropped without any report.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            this.c.onComplete();
        }
    }

    @Override // io.reactivex.Observer
    public final void onNext(T t) {
        // Values are forwarded without checking r, so this class does not stop onNext after a
        // dispose.
        this.c.onNext(t);
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposableHandle) {
        // p runs before validation. If p throws, the handle is disposed, r is marked DISPOSED, and
        // EmptyDisposable.error gives c an empty subscription followed by the error, so c still
        // receives onSubscribe before onError.
        try {
            this.p.accept(disposableHandle);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            disposableHandle.dispose();
            this.r = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, this.c);
            return;
        }
        // A second subscription fails validation, is disposed there, and never reaches c.
        if (DisposableHelper.validate(this.r, disposableHandle)) {
            this.r = disposableHandle;
            this.c.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        Disposable disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // r is set to DISPOSED before q runs, so a second dispose call, even one made from inside
        // q, does nothing. An error from q is sent to RxJavaPlugins, and the upstream handle is
        // still disposed after it.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            try {
                this.q.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
            disposableHandle.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.r.isDisposed();
    }
}
