/*
 * Launches the app against the local label server and prints describe() of the first screen; it
 * asserts nothing.
 */
package com.ralvonix.muscletech.verify.publicapp

import org.junit.Test

/**
 * The README's start command: starts the app with the label server stand-in running and prints
 * what the screen shows.
 */
class AppStart : AppTest() {

    @Test
    fun start() {
        launch()
        println(describe())
    }
}
