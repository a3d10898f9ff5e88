/*
 * Base for the app's Robolectric tests. Each test gets its own LabelServer, whose URL reaches the
 * app through the label.server.url system property, and launches MainActivity from the package's
 * launch intent. It then acts through helpers that click, wait, inspect the fragment in
 * mainContainer and fetch instances from the app's DI scope. Per test the order is startServer,
 * launch, the actions, then stopApp, which stops the server and resets the process-wide DI and Rx
 * state so the next test starts the app afresh. Camera frames and sensor events are fed in through
 * Robolectric shadows.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationParams
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraOpener
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment

import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.cos
import kotlin.math.sin

import labelserver.LabelServer

import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

import toothpick.Toothpick

/**
 * Starts the app as Android does (PublicApplication, then the manifest's launcher activity) with
 * the label server stand-in running, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * JUnit creates a new instance for each test method, so every test has its own server.
     */
    protected val server = LabelServer()
    protected lateinit var controller: ActivityController<MainActivity>
    /**
     * Valid only after launch(), since controller is lateinit until then.
     */
    protected val activity: MainActivity get() = controller.get()
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // start() returns the server's URL. It is set before the test body runs, so it is already
        // in place when launch() starts the app.
        System.setProperty("label.server.url", server.start())
    }

    @After
    fun stopApp() {
        server.stop()
        System.clearProperty("label.server.url")
        // @After runs even when the test fails, so the app state is reset in every case.
        resetApp()
    }

    fun launch(): MainActivity {
        // Falls back to an explicit MAIN intent for MainActivity when the package manager resolves
        // no launch intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity::class.java.name)
        // setup() takes the activity through create, start, postCreate, resume and visible. idle()
        // then runs the main-looper tasks those steps queued.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    /**
     * Runs the tasks queued on the main looper so far. It does not wait for background threads;
     * waitUntil does that.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, for work on background threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Ten-second deadline; on timeout the failure message includes describe() of the current
        // screen.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; ${describe()}")
            // The short sleep lets background threads post their results before the next idle.
            Thread.sleep(10)
        }
    }

    /**
     * The fragment now in mainContainer, or null before one is added.
     */
    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)

    /**
     * Throws if there is no current fragment or its view is not created yet. Ids are looked up
     * only inside that fragment, not in the toolbar or in dialogs.
     */
    fun <T : View> view(id: Int): T = screen()!!.view!!.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun menu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun back() {
        activity.onBackPressed()
        idle()
    }

    /**
     * Only the latest dialog counts, and only while it is showing, so a dismissed dialog reads as
     * null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun describe(): String {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val menu = toolbar.menu
        // Titles of the visible menu items only.
        val items = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title }
        return buildString {
            appendLine("screen: ${screen()?.javaClass?.simpleName}")
            appendLine("texts: ${screen()?.view?.let { texts(it) }}")
            appendLine("menu: $items, up arrow: ${toolbar.navigationIcon != null}")
            // A dialog's texts are read from its window's decor view.
            dialog()?.let { appendLine("dialog: ${texts(it.window!!.decorView)}") }
        }
    }

    /** The instance that the activity's scope gives for the type, as the app's presenters get it. */
    fun <T> inject(type: Class<T>): T = DI.mainActivityScope.getInstance(type)

    /**
     * False when there is no screen, no such view, or the view is INVISIBLE or GONE. Only the
     * view's own visibility is checked, not that of its parents.
     */
    fun shown(id: Int): Boolean = screen()?.view?.findViewById<View>(id)?.visibility == View.VISIBLE

    /** Welcome's Start with the permissions granted, past the tutorial (Skip), to the digital check. */
    fun openDigitalCheck() {
        // Registers a back-facing camera 0 for the app to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(R.id.buttonStart)
        waitUntil("tutorial") { screen() is TutorialFragment }
        click(R.id.buttonSkip)
        // Waits until the preview is running, not just for the fragment, because sendFrame hands
        // frames to the opened camera.
        waitUntil("camera") { screen() is DigitalCheckFragment && camera()?.let { shadowOf(it).isPreviewing } == true }
    }

    /** The camera that the digital check's CameraDelegate opened, or null before it opened. */
    fun camera(): Camera? {
        // Reads private fields by reflection; if a field name no longer matches the app's classes,
        // getDeclaredField throws NoSuchFieldException.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val openers = screen()!!.field("cameraDelegate").field("cameraManager").field("openers") as Map<*, *>
        // The openers map is keyed by camera facing; the result is null while no back-camera
        // opener exists or it has no camera.
        return (openers[Camera.CameraInfo.CAMERA_FACING_BACK] as CameraOpener?)?.getCamera()
    }

    /** Hands the open camera's preview callback an NV21 frame of the preview size (see [frame]). */
    fun sendFrame(code: String?) {
        // The frame is built at the camera's preview size, since the NV21 length follows from
        // width and height.
        val size = camera()!!.parameters.previewSize
        shadowOf(camera()).invokePreviewCallback(frame(size.width, size.height, code))
        idle()
    }

    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Gives the phone the accelerometer and magnetometer that the tilt publishers read; before launch(). */
    fun addTiltSensors() = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)
        .forEach { shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it)) }

    /** Sensor events of the phone held top to the north, tilted by [pitch] and [roll] degrees. */
    fun tilt(pitch: Double, roll: Double) {
        val p = Math.toRadians(pitch)
        val r = Math.toRadians(roll)
        // The accelerometer reads the reaction to gravity: (0, 0, g) when the phone lies flat.
        val gravity = doubleArrayOf(-cos(p) * sin(r), -sin(p), cos(p) * cos(r)).map { (it * 9.81).toFloat() }
        send(Sensor.TYPE_ACCELEROMETER, gravity.toFloatArray())
        // The same magnetic reading goes with every tilt, so only the accelerometer values change
        // between calls.
        send(Sensor.TYPE_MAGNETIC_FIELD, floatArrayOf(0f, 30f, -30f))
    }

    /**
     * Targets the default sensor of the type, which exists only after addTiltSensors.
     */
    private fun send(type: Int, values: FloatArray) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)).setValues(values).build())

    /** The check as stored now. */
    fun checked(): VerificationParams = inject(VerificationStatePublisherApi::class.java).currentVerificationState().blockingGet().params

    /** The drawable name of the hologram frame shown (iov_YY_XX), or null while none is. */
    fun hologramFrame(): String? = ((view<ImageView>(R.id.hologramImage).drawable as? BitmapDrawable)?.bitmap)
        ?.let { app.resources.getResourceEntryName(shadowOf(it).createdFromResId) }

    companion object {
        /**
         * The app's DI and Rx set-up are per process, and every Robolectric test starts the app:
         * each test forgets them, so the next one starts a fresh app.
         */
        fun resetApp() {
            // Toothpick.reset drops every scope, and RxJavaPlugins.reset clears scheduler handlers
            // that tests install, such as a TestScheduler.
            Toothpick.reset()
            RxJavaPlugins.reset()
            // Clearing DI's private initialized flag makes the next app start run the DI set-up
            // again.
            DI::class.java.getDeclaredField("initialized").apply { isAccessible = true }
                .let { (it.get(null) as AtomicBoolean).set(false) }
        }

        /** An NV21 frame: white, with a QR code of [code] near the top left corner when given. */
        fun frame(width: Int, height: Int, code: String?): ByteArray {
            // NV21 holds width*height luma bytes followed by width*height/2 interleaved chroma
            // bytes. -1 is luma 255 (white) and -128 is chroma 128 (no colour). Example: 640x480
            // gives 460800 bytes, of which 307200 are luma.
            val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) -1 else -128 }
            if (code != null) {
                // The QR side is three quarters of the shorter edge, for example 360 for 640x480.
                val side = minOf(width, height) * 3 / 4
                val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
                // Dark modules set luma to 0, offset 20 pixels from the top and the left. side +
                // 20 fits inside the shorter edge h only when 3h/4 + 20 <= h, that is when h is at
                // least 80.
                for (y in 0 until side) for (x in 0 until side) if (matrix[x, y]) frame[(y + 20) * width + x + 20] = 0
            }
            return frame
        }

        /**
         * Depth-first, in child order. A hidden view drops its whole subtree, and blank texts are
         * left out.
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
