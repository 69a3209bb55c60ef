package kv;

import bv.q_2;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards a and b to p but never calls p.d; the handle goes into the shared reference instead.
 */
public final class e_2<T> implements q_2<T> {
    public final q_2<? super T> p;
    public final AtomicReference<ev.b_2> c;

    public e_2(AtomicReference<ev.b_2> atomicReference, q_2<? super T> observer) {
        this.c = atomicReference;
        this.p = observer;
    }

    @Override // bv.q_2
    public final void a(T t) {
        this.p.a(t);
    }

    @Override // bv.q_2
    public final void b(Throwable th) {
        this.p.b(th);
    }

    @Override // bv.q_2
    public final void d(ev.b_2 disposableHandle) {
        // Holders of c can dispose whichever handle is current; the previous one is replaced, not
        // disposed.
        DisposableHelper.replace(this.c, disposableHandle);
    }
}
