package com.zenrevo.mh_ark

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.navigation.NavigationBarView
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program as the system does: the application, then the launcher activity of the
 * manifest (the splash screen), which runs the start-up work and opens the main screen.
 * With -Dscreenshot=FILE.png the screen then shown is saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {

    @Test
    fun startsFromLauncherActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.zenrevo.mh_ark.App", app.javaClass.name)

        // The launcher activity, resolved from the manifest like the system's home screen does.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        val launcherClass = launch!!.component!!.className
        val launcher = loadActivity(launcherClass)
        assertNotNull("$launcherClass is not in the build", launcher)

        val splash = Robolectric.buildActivity(launcher!!, launch).setup()
        var shown: ActivityController<out Activity> = splash

        // The start-up work runs off the main thread; the splash then starts the main screen.
        val next = nextStarted()
        assertTrue("the launcher activity did not finish", splash.get().isFinishing)
        val nextClass = next.component!!.className
        val main = loadActivity(nextClass)
        if (main != null) {
            shown = Robolectric.buildActivity(main, next).setup()
            // The pages load their lists off the main thread; give them a moment to show.
            idle(50)
        }

        System.getProperty("screenshot")?.takeIf { it.isNotBlank() }?.let { save(shown.get(), File(it)) }
        assertNotNull("$nextClass is not in the build", main)
        assertTrue(!shown.get().isFinishing)
        // The bottom navigation switches between the HOME and TAB pages.
        val navigation = shown.get().findViewById<NavigationBarView>(R.id.bottom_navigation_v)!!
        assertNotNull(navigation.menu.findItem(R.id.navigation_home))
        assertNotNull(navigation.menu.findItem(R.id.navigation_tab))
        // The app's objects outlast this test; an activity left open would share their observers.
        shown.pause().stop().destroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadActivity(name: String): Class<out Activity>? =
        try {
            Class.forName(name) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            null
        }

    /** Draws the activity's window as it is now shown into a PNG file. */
    private fun save(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        if (root.width == 0 || root.height == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot of ${activity.javaClass.name} saved to ${file.absolutePath}")
    }
}
