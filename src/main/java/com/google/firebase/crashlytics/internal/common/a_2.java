package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import dc.d0_2;
import dc.i_2;

import kc.c_2;

import pa.g_2;

/**
 * Handles an uncaught exception on the controller: logs it, submits the handling task and waits
 * for that task to finish.
 */
public class a_2 implements e_2.a_2 {

  public final d a;

  public a_2(
      d controller) {
    this.a = controller;
  }

  @Override
  public void a(c_2 context, Thread thread,
      Throwable ex) {
    // Locking on the controller handles concurrent uncaught exceptions one at a time, and the log
    // line, the submitted task and the wait stay together.
    synchronized (a) {
      String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }

      final long timestampMillis = System.currentTimeMillis();
      final g_2 handleUncaughtExceptionTask = a.d_3.c(new i_2(a, timestampMillis, ex, thread, context));

      try {
        d0_2.a(handleUncaughtExceptionTask);
      } catch (Exception e) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
      }
    }
  }
}
