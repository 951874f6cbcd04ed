/*
 * Checks that each click on the idioms offer logs one analytics event named
 * idioms_offer_<action>_clicked, in click order: first the drawer entry, then every open, copy and
 * share button on the offer screen. The count taken before the clicks keeps events logged by
 * earlier setup out of the comparison.
 */
package com.norlerio.wordoftheday.view.utils

import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.view.screen.main.IdiomsOfferActivity
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {
    @Test fun offerClicksAreEvents() {
        // A lambda, so each call reads the names logged so far.
        val events = { Firebase.analytics.loggedEvents.map { it.name } }
        val before = events().size
        Robolectric.buildActivity(MainActivity::class.java).setup().get().requireViewById<View>(R.id.idioms_offer).performClick()
        val offer = Robolectric.buildActivity(IdiomsOfferActivity::class.java).setup().get()
        listOf(R.id.idioms_google_play, R.id.idioms_copy_google_play, R.id.idioms_share_google_play, R.id.idioms_app_store,
            R.id.idioms_copy_app_store, R.id.idioms_share_app_store, R.id.idioms_dzen).forEach { offer.requireViewById<View>(it).performClick() }
        val names = listOf("drawer", "open_google_play", "copy_google_play", "share_google_play", "open_app_store",
            "copy_app_store", "share_app_store", "open_dzen")
        // "copy_google_play", for example, is expected as "idioms_offer_copy_google_play_clicked";
        // the lists must match exactly, so any extra event after the clicks fails.
        assertEquals(names.map { "idioms_offer_${it}_clicked" }, events().drop(before))
    }
}
