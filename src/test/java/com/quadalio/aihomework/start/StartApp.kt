package com.quadalio.aihomework.start

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches the app as the phone would and prints what shows.
 * System properties start.action, start.data and start.extras (key=value,key=value) add to the
 * launch intent, as the system would deliver a push or deep link. The camera takes a plain picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val intent = PhoneLaunch.launcherIntent()
        System.getProperty("start.action")?.takeIf { it.isNotBlank() }?.let { intent.action = it }
        System.getProperty("start.data")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        PhoneLaunch.plainPicture()
        val launch = PhoneLaunch(intent).run()
        val png = launch.screenshot(File("target/start/screen.png"))
        println("== activity: ${launch.top.javaClass.name}")
        println("== fragments:")
        launch.fragmentTree().forEach { println("  $it") }
        println("== texts:")
        launch.texts().forEach { println("  $it") }
        println("== screenshot: ${png.path}")
        println("== server (${launch.server.baseUrl}) received:")
        launch.server.received.toList().forEach { println("  ${it.method} ${it.path}") }
    }
}
