/*
 * Registers application-wide Toothpick bindings: the application object as Context, shared
 * utilities, camera and preference services, and the sensor publishers behind tilt tracking. Each
 * binding marked singletonInScope yields one instance per scope that installs this module, so
 * every injection site in that scope shares that instance.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import android.content.Context

import com.google.gson.Gson
import com.ralvonix.muscletech.verify.core.data.android.preferences.GdprGateway
import com.ralvonix.muscletech.verify.core.data.android.preferences.IPreferences
import com.ralvonix.muscletech.verify.core.data.android.preferences.Preferences
import com.ralvonix.muscletech.verify.core.data.android.scheduler.AppSchedulers
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.data.android.tilt.TiltPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.AccelerationPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IAccelerationPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IMagnetFieldPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IRotationPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.MagnetFieldPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.RotationPublisher
import com.ralvonix.muscletech.verify.core.di.provider.GsonProvider
import com.ralvonix.muscletech.verify.core.domain.gateway.IGdprGateway
import com.ralvonix.muscletech.verify.core.domain.tilt.ITiltPublisher
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraManager
import com.ralvonix.muscletech.verify.publicapp.PublicApplication
import toothpick.config.Module

class AppModule(app: PublicApplication) : Module() {
    init {
        // toInstance hands out the given application object itself, so every Context injection in
        // this scope receives the application, not an activity.
        bind(Context::class.java).toInstance(app)

        bind(ResourceManager::class.java).singletonInScope()
        // providesSingletonInScope caches the Gson returned by GsonProvider, so the provider's
        // get() runs at most once per scope and all consumers share that parser.
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingletonInScope()
        bind(SchedulersProvider::class.java).to(AppSchedulers::class.java).singletonInScope()

        bind(CameraManager::class.java).singletonInScope()

        bind(Preferences::class.java).singletonInScope()
        bind(IPreferences::class.java).to(Preferences::class.java).singletonInScope()
        // No scoping is declared here, so each injection of IGdprGateway builds a new GdprGateway
        // instead of reusing one.
        bind(IGdprGateway::class.java).to(GdprGateway::class.java)

        // The three raw sensor publishers and the tilt publisher are each scoped singletons, so
        // all subscribers within the scope share one instance of each publisher.
        bind(IRotationPublisher::class.java).to(RotationPublisher::class.java).singletonInScope()
        bind(IMagnetFieldPublisher::class.java).to(MagnetFieldPublisher::class.java).singletonInScope()
        bind(IAccelerationPublisher::class.java).to(AccelerationPublisher::class.java).singletonInScope()
        bind(ITiltPublisher::class.java).to(TiltPublisher::class.java).singletonInScope()
    }
}
