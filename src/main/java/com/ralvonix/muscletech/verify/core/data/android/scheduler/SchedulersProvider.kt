/*
 * Abstracts which RxJava scheduler is used for UI, computation, trampoline, new-thread and I/O
 * work.
 */
package com.ralvonix.muscletech.verify.core.data.android.scheduler

import io.reactivex.Scheduler

interface SchedulersProvider {

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun trampoline(): Scheduler

    fun newThread(): Scheduler

    fun io(): Scheduler
}
