package kv;

import bv.m_2;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Runs consumer p when a handle arrives and action q on dispose. r equal to DISPOSED marks this as
 * finished.
 */
public final class d<T> implements m_2<T>, ev.b_2 {
    public final gv.a_2 q;
    public final gv.d<? super ev.b_2> p;
    public final m_2<? super T> c;
    public ev.b_2 r;

    public d(m_2<? super T> observer, gv.d<? super ev.b_2> consumer, gv.a_2 action) {
        this.c = observer;
        this.p = consumer;
        this.q = action;
    }

    @Override // bv.m_2
    public final void b(Throwable th) {
        ev.b_2 disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // After dispose or a terminal signal, errors go to vv.a_2.b instead of c.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            this.c.b(th);
            return;
        }
        vv.a_2.b(th);
    }

    @Override // bv.m_2
    public final void c() {
        ev.b_2 disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // Completion is forwarded at most once and dropped after dispose.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            this.c.c();
        }
    }

    /**
     * Values are not gated; only terminal signals check r.
     */
    @Override // bv.m_2
    public final void e(T t) {
        this.c.e(t);
    }

    @Override // bv.m_2
    public final void d(ev.b_2 disposableHandle) {
        try {
            this.p.accept(disposableHandle);
        } catch (Throwable th) {
            pu.a_2.k(th);
            disposableHandle.dispose();
            this.r = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, this.c);
            return;
        }
        if (DisposableHelper.validate(this.r, disposableHandle)) {
            this.r = disposableHandle;
            this.c.d(this);
        }
    }

    @Override
    public final void dispose() {
        ev.b_2 disposableHandle = this.r;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // q runs at most once and before upstream disposal. If q throws, upstream is still
        // disposed.
        if (disposableHandle != disposableHelper) {
            this.r = disposableHelper;
            try {
                this.q.run();
            } catch (Throwable th) {
                pu.a_2.k(th);
                vv.a_2.b(th);
            }
            disposableHandle.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.r.isDisposed();
    }
}
