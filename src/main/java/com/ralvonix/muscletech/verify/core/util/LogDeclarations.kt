/*
 * Logging helpers: a lazy logger delegate, warnings that still throw JVM Errors, and debug names
 * that tell instances apart.
 */
package com.ralvonix.muscletech.verify.core.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Property delegate for a class's logger. Without a name the logger is named after the receiver's
 * class; the Logger is looked up on first use.
 */
fun <R : Any> R.logger(name: String? = null): Lazy<Logger> =
        lazy { LoggerFactory.getLogger(name ?: javaClass.name) }

/**
 * Logs a failure the app can live with as a warning. Only an Error (a fault the JVM cannot recover
 * from) is thrown on after it is logged.
 */
fun Logger.warnOrThrow(message: String, throwable: Throwable? = null) {
    warn(message, throwable)
    // An Exception, or a null throwable, only produces the warning, and the caller carries on.
    if (throwable is Error) {
        throw throwable
    }
}

/**
 * The extension also compiles to warnOrThrow(Logger, String, Throwable), so this function needs
 * another JVM name.
 */
@JvmName("warnOrThrowTo")
fun warnOrThrow(log: Logger, message: String, throwable: Throwable?) = log.warnOrThrow(message, throwable)

/**
 * Simple class name plus identity hash, so two instances of one class tell apart in the log.
 */
fun Any.getDebugName(): String = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

/**
 * Both functions would compile to getDebugName(Object), so this one gets its own JVM name. A null
 * gives the text "null".
 */
@JvmName("debugNameOf")
fun getDebugName(any: Any?): String = any?.getDebugName() ?: "null"
