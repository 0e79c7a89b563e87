package com.quadalio.aihomework.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.launch.AppPreferences
import com.quadalio.aihomework.standin.StandInServer
import com.quadalio.aihomework.utils.WebViewPool
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Starts the app as the phone's launcher would: the manifest's launcher activity with the launch
 * intent, then each activity it starts in turn, letting the main looper run in between, until no
 * more activities are started. Activities that finished along the way are left behind.
 */
class PhoneLaunch(private val launchIntent: Intent = launcherIntent()) {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // Activities an earlier test left open in this process are gone, as on a fresh start: none keeps
        // observing the app's shared state. Their stop is not counted, as the earlier app never went away.
        val earlier = launched.filter { it.get().application !== RuntimeEnvironment.getApplication() }
        earlier.filter { !it.get().isDestroyed }.forEach { runCatching { it.destroy() } }
        if (earlier.isNotEmpty()) {
            launched -= earlier.toSet()
            // the web views their pages took or handed back belong to the earlier app
            WebViewPool.cachedViews.clear()
            WebViewPool.busyViews.clear()
            // a new process starts cold: the earlier app's trip to the background does not make this start a hot one
            AppPreferences.defaultEnabled = true
            app.launch.ActivityTracker.foregroundActCount = 0
        }
        // the user has allowed the camera (and notifications) on this phone, so no system prompt covers the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        // the phone is online: its network reaches the internet. The app's network watcher reads it as it starts; one
        // started earlier in this process reads it again and listens to this phone, as a new process's would
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, shadowOf(connectivity.getNetworkCapabilities(network)).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET))
        com.quadalio.aihomework.utils.NetworkObserver.shared?.start()
    }

    /**
     * The app's backend stand-in on this machine; the app's base-URL setting points at it. The start.server setting may
     * name a JSON file of its answers: `isNewUser` (1 or 0) and `initConfig`, entries of the start configuration.
     */
    val server: StandInServer = StandInServer().start().also {
        AppPreferences.currentBusinessDomain = it.baseUrl
        System.getProperty("start.server")?.takeIf { path -> path.isNotBlank() }?.let { path ->
            val answers = com.google.gson.JsonParser.parseString(File(path).readText()).asJsonObject
            answers.get("isNewUser")?.let { value -> it.isNewUser = value.asInt }
            answers.getAsJsonObject("initConfig")?.entrySet()?.forEach { (key, value) -> it.initConfig[key] = value }
        }
    }

    /** The activities the launch started, in turn, those that finished on the way included. */
    val activities: List<Activity> get() = controllers.map { it.get() }

    /** The activity showing once the launch flow has settled. */
    lateinit var top: Activity
        private set

    /** Runs the launch; run again, it runs what the showing activity started since, as a link sent while the app runs. */
    fun run(maxSteps: Int = 10): PhoneLaunch {
        var next: Intent? = if (controllers.isEmpty()) launchIntent else awaitNextStarted()
        var steps = 0
        while (next != null && steps++ < maxSteps) {
            // An activity that starts another goes behind it.
            controllers.lastOrNull { it.get() === top }?.pause()
            // A single-task activity that is running takes the intent: those above it close and it comes back with it.
            val kind = activityClass(next)
            val running = if (launchMode(next) != ActivityInfo.LAUNCH_SINGLE_TASK) null
                else controllers.lastOrNull { it.get().javaClass == kind && !it.get().isFinishing }
            if (running != null) controllers.drop(controllers.indexOf(running) + 1).forEach { it.get().finish() }
            val controller = running?.newIntent(next)?.resume()
                ?: Robolectric.buildActivity(kind, next).setup().also { controllers += it; launched += it }
            top = controller.get()
            next = awaitNextStarted()
        }
        settle()
        // The system stops and destroys the activities that finished on the way.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.stop().destroy() }
        // The last activity that is not finishing is the one on screen.
        top = controllers.map { it.get() }.lastOrNull { !it.isFinishing } ?: top
        return this
    }

    /**
     * Lets the main looper run until the showing activity starts another one or the launch flow
     * settles; the flow's requests run on background threads, so real time is given to them too.
     */
    private fun awaitNextStarted(timeoutMs: Long = 20_000): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            settle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(top).nextStartedActivity
            if (next != null || top.isFinishing) return next
            Thread.sleep(100)
        } while (System.currentTimeMillis() < end && top !is com.quadalio.aihomework.ui.MainActivity)
        return null
    }

    /** Sends the showing activity to the background and brings it back, as the home key and the recent apps do. */
    fun toBackgroundAndBack() {
        val controller = controllers.last { it.get() === top }
        controller.pause().stop()
        settle()
        controller.restart().resume()
    }

    /** Closes the activities the launch started, as leaving the app does, so that none keeps observing the app's shared state. */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        settle()
    }

    fun settle() {
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    /**
     * Settles, giving the background threads real time too, until [done] holds; fails when it does not
     * within [timeoutMs], however loaded the machine is.
     */
    fun settleUntil(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within ${timeoutMs / 1000} s: $what")
            settle()
            Thread.sleep(50)
        }
    }

    /** A finger put down and lifted at the middle of [view], in its own window (the showing activity's or a dialog's), as the screen delivers it. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
        }
        settle()
    }

    /** Fragments that are added and visible, from the activity down, indented by depth. */
    fun fragmentTree(): List<String> {
        val lines = mutableListOf<String>()
        fun walk(fragments: List<Fragment>, depth: Int) {
            for (f in fragments) {
                if (!f.isAdded) continue
                lines += "  ".repeat(depth) + f.javaClass.name + if (f.isVisible) "" else " (hidden)"
                walk(f.childFragmentManager.fragments, depth + 1)
            }
        }
        (top as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments, 0) }
        return lines
    }

    fun visibleFragments(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fragments: List<Fragment>) {
            for (f in fragments) {
                if (!f.isAdded || !f.isVisible) continue
                out += f
                walk(f.childFragmentManager.fragments)
            }
        }
        (top as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) }
        return out
    }

    /** Texts of the visible TextViews on screen. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(top.window.decorView)
        return out
    }

    fun screenshot(file: File): File {
        val root = top.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        /** The activities of every launch in this process, for the next test's launch to end. */
        private val launched = mutableListOf<ActivityController<out Activity>>()

        /**
         * A plain picture of a question page, [question] written on white paper (none when it is empty), which the camera
         * device stand-in takes through the camera.picture setting. It is drawn outside Android's graphics, whose
         * legacy mode draws no text.
         */
        fun plainPicture(width: Int = 400, height: Int = 300, question: String = QUESTION): File {
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "camera_picture.jpg")
            val page = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
            page.createGraphics().apply {
                color = java.awt.Color.WHITE
                fillRect(0, 0, width, height)
                color = java.awt.Color.BLACK
                font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, width / 12)
                if (question.isNotEmpty()) drawString(question, width / 10, height / 2)
                dispose()
            }
            javax.imageio.ImageIO.write(page, "jpg", file)
            System.setProperty("camera.picture", file.path)
            return file
        }

        /** The question the plain picture shows. */
        const val QUESTION = "What is 12 + 30"

        fun launcherIntent(): Intent {
            val context = RuntimeEnvironment.getApplication()
            val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            val info = context.packageManager.queryIntentActivities(query, PackageManager.MATCH_ALL).first().activityInfo
            return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        private fun launchMode(intent: Intent): Int =
            RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode

        @Suppress("UNCHECKED_CAST")
        private fun activityClass(intent: Intent): Class<out Activity> =
            Class.forName(intent.component!!.className) as Class<out Activity>
    }
}
