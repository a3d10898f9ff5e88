/*
 * Hands out RxJava schedulers behind SchedulersProvider, so code that injects the interface can be
 * given other schedulers; each method returns the matching RxJava or RxAndroid scheduler.
 */
package com.ralvonix.muscletech.verify.core.data.android.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AppSchedulers @Inject constructor() : SchedulersProvider {

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun trampoline(): Scheduler = Schedulers.trampoline()

    override fun newThread(): Scheduler = Schedulers.newThread()

    override fun io(): Scheduler = Schedulers.io()

}
