/*
 * Hands out one LabelCheckStatePublisher that is created with the provider, so every get() on the
 * same provider instance returns that same publisher.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckStatePublisher

import javax.inject.Inject
import javax.inject.Provider

class LabelCheckStatePublisherProvider
@Inject
constructor() : Provider<LabelCheckStatePublisher> {

    private val labelCheckStatePublisher = LabelCheckStatePublisher()

    override fun get(): LabelCheckStatePublisher {
        return labelCheckStatePublisher
    }
}
