package com.prisazo.wie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start command: runs the app in its host, Robolectric, with the stub server. It starts the
 * application and the launcher activity from the manifest, runs the main looper, prints which screen shows and
 * its texts, and writes a PNG screenshot under target/. Each argument `click=<text>` is a typed step: it taps the
 * visible view showing that text (or, as `click=@id/<name>`, the view with that id), then follows the screen the app
 * opens. After the launch, each step and each screen opened, about two seconds of real time pass with the main
 * looper run, so that the app's requests answer before the screen is printed.
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        // Robolectric loads the app's classes again in its own class loader: the steps go through a system property.
        System.setProperty("launcher.steps", args.joinToString("\n"))
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Run {
        @Test
        fun run() {
            Host.server()
            var activity = Host.launch()
            activity = follow(activity)
            show(activity, 0)
            val steps = System.getProperty("launcher.steps", "").split("\n").filter { it.isNotEmpty() }
            steps.forEachIndexed { i, step ->
                val text = step.removePrefix("click=")
                val view = if (!text.startsWith("@id/")) find(activity.window.decorView, text)
                    else activity.findViewById(activity.resources.getIdentifier(text.removePrefix("@id/"), "id", activity.packageName))
                view?.performClick() ?: println("no view shows \"$text\"")
                activity = follow(activity)
                show(activity, i + 1)
            }
        }

        /**
         * Runs the main looper for about two seconds of real time, moving its clock as they pass, so that the app's
         * requests answer; then starts the screen the app opened, if any, and does the same for it.
         */
        private fun follow(activity: android.app.Activity): android.app.Activity {
            repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            return Host.next()?.let { follow(it) } ?: activity
        }

        private fun find(v: View, text: String): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
            return null
        }

        private fun show(activity: android.app.Activity, n: Int) {
            val root = activity.window.decorView
            println("screen: ${activity.javaClass.simpleName}")
            Host.texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$n.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        }
    }
}
