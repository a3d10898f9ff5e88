/*
 * Installs app-wide error handling for two routes. Thread crashes go through the default
 * uncaught-exception handler; RxJava errors that cannot be delivered go through RxJavaPlugins.
 * Each route logs the error and asks a predicate whether to pass it on. Each function should be
 * called once, early in startup.
 */
package com.ralvonix.muscletech.verify.core.util

import android.app.Application

import io.reactivex.plugins.RxJavaPlugins

import org.slf4j.Logger

/**
 * Installs a default uncaught-exception handler that logs every uncaught exception and, when the
 * predicate accepts it, hands it on to the handler that was installed before.
 */
fun runErrorHandler(app: Application, log: Logger, predicate: (Throwable) -> Boolean) {
  // The earlier handler is read before it is replaced, so the new handler can pass errors on to
  // it. Calling the function a second time would chain it to itself.
  val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
  Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
    log.error("uncaught exception in ${app.packageName} on thread ${thread.name}", throwable)
    // If the predicate rejects the throwable, it is only logged and the earlier handler never sees
    // it.
    if (predicate(throwable)) {
      previousHandler?.uncaughtException(thread, throwable)
    }
  }
}

/**
 * Routes errors that RxJava cannot deliver: each is logged, and when the predicate accepts the
 * error and its cause, it goes on to the current thread's uncaught-exception handler, as RxJava
 * does without a handler. Otherwise it is only logged.
 */
fun runRxJavaErrorHandler(app: Application, log: Logger, predicate: (Throwable, Throwable?) -> Boolean) {
  RxJavaPlugins.setErrorHandler { error ->
    val cause = error.cause
    // The cause is passed separately, so the predicate can judge the exception that RxJava
    // wrapped.
    if (predicate(error, cause)) {
      log.error("RxJava error in ${app.packageName}", error)
      val thread = Thread.currentThread()
      // Passing the error to the current thread's handler keeps RxJava's usual crash path for
      // errors that are accepted.
      thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    } else {
      log.warn("RxJava error ignored in ${app.packageName}", error)
    }
  }
}
