package kv;

import bv.m_2;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Base for an observer that sits between an upstream and observer c, using r to mark termination.
 */
public abstract class a_2<T, R> implements m_2<T>, jv.d<R> {
    public final m_2<? super R> c;
    public boolean r;
    public jv.d<T> q;
    public int s;
    public ev.b_2 p;

    public a_2(m_2<? super R> observer) {
        this.c = observer;
    }

    /**
     * Upstream is disposed before reporting, and the error goes through b so that it reaches c at
     * most once.
     */
    public final void a(Throwable th) {
        pu.a_2.k(th);
        this.p.dispose();
        b(th);
    }

    public final int f(int i) {
        jv.e_2 queueFuseable = this.q;
        // With no q, or with a request that has bit value 4 set, the result is 0 without asking
        // upstream.
        if (queueFuseable == null || (i & 4) != 0) {
            return 0;
        }
        int requestFusion = queueFuseable.requestFusion(i);
        // s keeps the last nonzero mode; a refused request leaves it unchanged.
        if (requestFusion != 0) {
            this.s = requestFusion;
        }
        return requestFusion;
    }

    @Override // bv.m_2
    public void b(Throwable th) {
        // After a terminal signal, a further error goes to vv.a_2.b instead of c.
        if (this.r) {
            vv.a_2.b(th);
            return;
        }
        this.r = true;
        this.c.b(th);
    }

    @Override // bv.m_2
    public final void d(ev.b_2 disposableHandle) {
        if (DisposableHelper.validate(this.p, disposableHandle)) {
            this.p = disposableHandle;
            if (disposableHandle instanceof jv.d) {
                this.q = (jv.d) disposableHandle;
            }
            this.c.d(this);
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
     * Needs q, which is set only when the upstream handle was a jv.d.
     */
    @Override
    public boolean isEmpty() {
        return this.q.isEmpty();
    }

    @Override
    public void clear() {
        this.q.clear();
    }

    @Override // bv.m_2
    public void c() {
        // Completion reaches c at most once and never after an error.
        if (!this.r) {
            this.r = true;
            this.c.c();
        }
    }
}
