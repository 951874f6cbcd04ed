/*
 * Drives the idioms offer entry in MainActivity's drawer from a remote config, then checks the
 * entry and the offer screen it opens. The config is a temporary JSON file whose path is placed in
 * a system property. drawer() writes the file, sets the property before the activity is built and
 * reads back four view values; clear() removes the property after each test so it cannot leak into
 * the next. One test follows the button into IdiomsOfferActivity and its link, share and copy
 * actions. The other covers disabled, partial, malformed and empty offers.
 */
package com.norlerio.wordoftheday.view.screen.main

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.norlerio.wordoftheday.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IdiomsOfferTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun clear() { System.clearProperty("wordoftheday.remoteconfig") }

    /** Starts MainActivity with this remote idioms_offer; gives the entry's visibility, text, button visibility and text. */
    private fun drawer(offer: String): Pair<MainActivity, List<Any>> {
        // deleteOnExit removes the file only when the JVM ends, not when the test does.
        val file = File.createTempFile("remote", ".json").apply { deleteOnExit() }
        // The offer goes in as a string value, not a nested object, so malformed JSON can be
        // written as it stands.
        file.writeText(JSONObject().put("idioms_offer", offer).toString())
        // The property is set before the activity is built, so setup already sees the file.
        System.setProperty("wordoftheday.remoteconfig", file.path)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted main-thread work so the config has taken effect before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = a.requireViewById<TextView>(R.id.idioms_offer_text)
        val button = a.requireViewById<TextView>(R.id.idioms_offer_button)
        return a to listOf(a.requireViewById<View>(R.id.idioms_offer).visibility, text.text.toString(), button.visibility, button.text.toString())
    }

    @Test fun offerShownAndItsButtonsWork() {
        val (a, seen) = drawer("""{"enabled":true,"drawerText":"Idioms!","drawerButtonText":"Go"}""")
        assertEquals(listOf(View.VISIBLE, "Idioms!", View.VISIBLE, "Go"), seen)
        a.requireViewById<View>(R.id.idioms_offer_button).performClick()
        // nextStartedActivity removes the start it returns, so each click's intent is read once.
        val start = shadowOf(app).nextStartedActivity
        assertEquals(IdiomsOfferActivity::class.java.name, start.component!!.className)

        // The captured intent starts the offer screen, carrying whatever MainActivity put in it.
        val o = Robolectric.buildActivity(IdiomsOfferActivity::class.java, start).setup().get()
        fun click(id: Int): Intent? { o.requireViewById<View>(id).performClick(); return shadowOf(app).nextStartedActivity }
        val gp = "https://play.google.com/store/apps/details?id=com.example.sampleapp"
        val views = mapOf(R.id.idioms_google_play to gp, R.id.idioms_app_store to "https://apps.apple.com/app/sample-app/id0000000000",
            R.id.idioms_dzen to "https://dzen.ru/samplechannel")
        // Each link button starts ACTION_VIEW on its own URL.
        for ((id, url) in views) click(id)!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(url, it.dataString) }
        val share = click(R.id.idioms_share_google_play)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Sharing wraps an inner intent in a chooser, and the link travels as that inner intent's
        // EXTRA_TEXT.
        assertEquals(gp, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Copying starts no activity, so null comes back. Instead the link lands on the clipboard
        // and a toast reports it.
        assertEquals(null, click(R.id.idioms_copy_google_play))
        assertEquals(gp, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Ссылка скопирована в буфер обмена", ShadowToast.getTextOfLatestToast())
    }

    @Test fun remoteConfigHidesWordsOrIsIgnored() {
        val text = app.getString(R.string.drawer_idioms_offer_text)
        val button = app.getString(R.string.drawer_idioms_offer_button)
        // With enabled false the entry is hidden, yet the given texts are still applied and the
        // button stays visible.
        assertEquals(listOf(View.GONE, "Off", View.VISIBLE, "B"), drawer("""{"enabled":false,"drawerText":"Off","drawerButtonText":"B"}""").second)
        // When the texts are missing, the string resources stay in place and the button is hidden.
        assertEquals(listOf(View.VISIBLE, text, View.GONE, button), drawer("""{"enabled":true}""").second)
        // A malformed offer, or none at all, leaves the entry as the layout has it
        for (bad in listOf("""{"enabled":tru""", ""))
            // With the layout's own state, the entry is hidden and the button is shown.
            assertEquals(listOf(View.GONE, text, View.VISIBLE, button), drawer(bad).second)
    }
}
