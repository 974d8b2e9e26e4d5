/*
 * Runs the single start test through JUnitCore from main. A plain JVM process therefore gets the
 * same Robolectric set-up as the tests, and it exits with 0 only if the run succeeded.
 */
package io.welsalio.kuko

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's launcher (`mvn -Pstart`, not a test): starts the backend stand-in, launches
 * MainActivity under Robolectric, lets the first screen load, prints the texts on screen and writes
 * target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test fun start() {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        // Waiting until the first row's main image has a drawable means the screenshot shows a
        // loaded card; 20 is this wait's limit, passed to waitUntil.
        waitUntil("the first card's image", 20) {
            list.getChildAt(0)?.findViewById<ImageView>(R.id.uiview_feed_image_main)?.drawable != null
        }
        val root = activity.window.decorView.rootView
        texts(root).filter { it.isNotBlank() }.forEach(::println)
        // The NATIVE graphics mode set on the class is what lets draw render real pixels into this
        // bitmap, which has the root view's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screenshots when it is missing; for PNG the quality of 100 is
        // ignored, since the format is lossless.
        val out = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
