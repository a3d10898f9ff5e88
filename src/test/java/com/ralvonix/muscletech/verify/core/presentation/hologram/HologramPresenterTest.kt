/*
 * Launches the app with fake tilt sensors, opens the check screen from the menu and waits for the
 * hologram frame that the pitch and roll select, including with the display rotated by 180
 * degrees.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.content.Context
import android.view.Surface
import android.view.WindowManager

import com.ralvonix.muscletech.verify.publicapp.AppTest
import com.ralvonix.muscletech.verify.publicapp.R

import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HologramPresenterTest : AppTest() {

    private fun expectFrame(pitch: Double, roll: Double, name: String) {
        tilt(pitch, roll)
        waitUntil("$name at pitch $pitch, roll $roll") { hologramFrame() == name }
    }

    /** The pitch picks the column (-6..6 degrees to 1..13), the roll the row (-11..11 to 1..23). */
    @Test
    fun tiltIsRoundedAndClampedToTheFrameGrid() {
        addTiltSensors()
        launch()
        menu(R.id.menu_check)
        // Pitch 2.6 rounds to 3, giving column 10, and roll -4.4 rounds to -4, giving row 8: the
        // frame is iov_08_10.
        expectFrame(2.6, -4.4, "iov_08_10")
        expectFrame(20.0, -40.0, "iov_01_13")
        expectFrame(-20.0, 40.0, "iov_23_01")

        // Upside down, the screen's pitch and roll are the phone's, both reversed.
        shadowOf((app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay).setRotation(Surface.ROTATION_180)
        // Reversed, the values become pitch -3 and roll 4, which select column 4 and row 16.
        expectFrame(2.6, -4.4, "iov_16_04")
    }
}
