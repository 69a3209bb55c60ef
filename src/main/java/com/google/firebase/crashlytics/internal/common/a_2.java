package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;

import dc.i_2;

/**
 * Handles an uncaught exception on the controller: logs it, submits the handling task and waits
 * for that task to finish.
 */
public class a_2 implements CrashlyticsUncaughtExceptionHandler.CrashListener {

  public final CrashlyticsController a;

  public a_2(
      CrashlyticsController controller) {
    this.a = controller;
  }

  @Override
  public void onUncaughtException(SettingsDataProvider context, Thread thread,
      Throwable ex) {
    // Locking on the controller handles concurrent uncaught exceptions one at a time, and the log
    // line, the submitted task and the wait stay together.
    synchronized (a) {
      String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }

      final long timestampMillis = System.currentTimeMillis();
      final Task<Void> handleUncaughtExceptionTask = a.backgroundWorker.submitTask(new i_2(a, timestampMillis, ex, thread, context));

      try {
        Utils.awaitEvenIfOnMainThread(handleUncaughtExceptionTask);
      } catch (Exception e) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
      }
    }
  }
}
