/*
 * Builds a new TikXml on each get(), writing no XML declaration and throwing on any XML it leaves
 * unread.
 */
package com.ralvonix.muscletech.verify.core.data.di.provider

import com.tickaroo.tikxml.TikXml
import javax.inject.Inject
import javax.inject.Provider

class TikProvider @Inject constructor() : Provider<TikXml> {
    override fun get(): TikXml {
        return TikXml.Builder()
                .writeDefaultXmlDeclaration(false)
                .exceptionOnUnreadXml(true)
                .build()
    }
}
