/*
 * Wraps a navigation key string and compares by value as a data class.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.point

data class NavPoint(val key: String = "")
