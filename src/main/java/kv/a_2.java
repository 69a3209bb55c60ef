/*
 * Abstract base for an RxJava observer that sits between an upstream source and a downstream
 * observer c and also acts as a fusable queue toward c. onSubscribe stores the upstream handle,
 * keeps it as a queue if it is one, and hands itself to c. Terminal signals reach c at most once
 * through the flag r, and dispose, isEmpty and clear pass through to the stored upstream handle or
 * queue. Subclasses supply onNext and poll and may use transitiveBoundaryFusion to pass fusion
 * requests upstream.
 */
package kv;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class a_2<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> c;
    /**
     * Becomes true on the first onError or onComplete and is never reset.
     */
    public boolean r;
    public QueueDisposable<T> q;
    /**
     * Records the fusion mode the upstream queue accepted. It stays 0 when fusion is refused or
     * never requested.
     */
    public int s;
    public Disposable p;

    public a_2(Observer<? super R> observer) {
        this.c = observer;
    }

    /**
     * Upstream is disposed before reporting, and the error goes through onError so that it reaches
     * c at most once.
     */
    public final void fail(Throwable th) {
        Exceptions.throwIfFatal(th);
        this.p.dispose();
        onError(th);
    }

    /**
     * Returns 0 with no request upstream when there is no upstream queue or when the request
     * includes the BOUNDARY bit (4). Example: a request of 3 (ANY) that the upstream answers with
     * 1 (SYNC) stores and returns 1. A request of 7 returns 0 at once.
     */
    public final int transitiveBoundaryFusion(int i) {
        QueueFuseable<T> queueFuseable = this.q;
        if (queueFuseable == null || (i & 4) != 0) {
            return 0;
        }
        int requestFusion = queueFuseable.requestFusion(i);
        if (requestFusion != 0) {
            this.s = requestFusion;
        }
        return requestFusion;
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        // After a terminal signal, a further error goes to RxJavaPlugins.onError instead of c.
        if (this.r) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.r = true;
        this.c.onError(th);
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposableHandle) {
        // validate rejects a second subscription. It disposes the new handle and leaves p as it
        // was, so c is not told twice.
        if (DisposableHelper.validate(this.p, disposableHandle)) {
            this.p = disposableHandle;
            if (disposableHandle instanceof QueueDisposable) {
                this.q = (QueueDisposable) disposableHandle;
            }
            // c receives this object, not the upstream handle, so c's dispose, isEmpty and clear
            // calls pass through this class.
            this.c.onSubscribe(this);
        }
    }

    @Override
    public final boolean offer(R r) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void dispose() {
        this.p.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.p.isDisposed();
    }

    /**
     * Needs q, which is set only when the upstream handle was a QueueDisposable.
     */
    @Override
    public boolean isEmpty() {
        return this.q.isEmpty();
    }

    @Override
    public void clear() {
        this.q.clear();
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
        // Completion after an error or an earlier completion is dropped without any report.
        if (!this.r) {
            this.r = true;
            this.c.onComplete();
        }
    }
}
