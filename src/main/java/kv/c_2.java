package kv;

import bv.f_2;
import bv.q_2;

import java.util.concurrent.CountDownLatch;

/**
 * Count of 1: the first of a, b or c releases waiters, and later calls leave the count at zero.
 */
public final class c_2<T> extends CountDownLatch implements q_2<T>, bv.b_2, f_2<T> {
    public Throwable p;
    public volatile boolean r;
    public T c;
    public ev.b_2 q;

    public c_2() {
        super(1);
    }

    @Override
    public final void a(T t) {
        // Written before countDown, so a thread returning from await sees the value.
        this.c = t;
        countDown();
    }

    @Override
    public final void b(Throwable th) {
        this.p = th;
        countDown();
    }

    @Override
    public final void c() {
        countDown();
    }

    @Override
    public final void d(ev.b_2 disposableHandle) {
        this.q = disposableHandle;
        // If r was set before a handle arrives, that handle is disposed at once.
        if (this.r) {
            disposableHandle.dispose();
        }
    }
}
