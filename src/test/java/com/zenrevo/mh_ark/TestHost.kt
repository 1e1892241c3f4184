package com.zenrevo.mh_ark

import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host's side that the test classes share: the main looper, started activities, views. */
object TestHost {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper [times] rounds with a short real sleep between (the app's work runs off the main thread). */
    fun idle(times: Int = 25) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Runs the main looper until [check] holds, for up to about a minute of rounds (the clock is Robolectric's). */
    fun waitFor(what: String, check: () -> Boolean) {
        var rounds = 0
        while (!check() && rounds++ < 3000) idle(1)
        assertTrue(what, check())
    }

    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("no activity was started") { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** The package's signing certificate, which a real install always has and MHView hands to its engine. */
    fun giveSigningCertificate() {
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(Signature("0a0b0c")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    }

    fun findView(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The view of a row that takes its taps (the card inside the row). */
    fun clickable(view: View): View? = findView(view) { it.hasOnClickListeners() }

    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
