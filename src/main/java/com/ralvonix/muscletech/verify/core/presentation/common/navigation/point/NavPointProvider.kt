/*
 * Implementers supply a NavPoint when asked for their navigation key.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.point

interface NavPointProvider {
	fun provideNavPointKey(): NavPoint
}
