/*
 * Runs the app once for a look at it: it starts a ShopServer, opens MainActivity from the launch
 * intent and waits for the home list to fill. It then prints every text on the first screen and
 * saves a PNG of it. Native graphics mode makes drawing the decor view produce real pixels.
 */
package com.garmetro.mall

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the shop server stand-in, opens MainActivity as the launcher
 * does, pointed at the stand-in, prints the texts of the first screen and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = TestSupport.startServer()
        println("shop server stand-in: ${server.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // visible() attaches the window so views are measured and laid out, which gives the decor
        // view the width and height the bitmap needs.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        val home = activity.findViewById<RecyclerView>(R.id.rcv)
        // The adapter may be null before the home list is set up; that counts as zero rows and
        // keeps the wait going.
        TestSupport.waitUntil(what = "the home screen's goods") { (home.adapter?.itemCount ?: 0) > 0 }
        println("== texts of the first screen ==")
        TestSupport.texts(activity).forEach { println(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Resolved against the working directory, so the file lands in target under wherever the
        // test runs.
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path}")
        TestSupport.stop(server)
    }
}
