/*
 * Checks when the rate-us dialog is offered and what each answer stores. An offer needs at least
 * 10 launches (the counter stops at 1000), at least 5 days since the stored offer date, and a
 * status of HAVE_NOT_BEEN_SHOWN or LATER; showing it resets the launch count. Later and cancel
 * store LATER, no stores NO, and ok stores YES and either opens the store page or shows a toast
 * when nothing handles it. The storage is the app's, so each test saves the values it relies on
 * before acting.
 */
package com.norlerio.wordoftheday.view.utils

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.screen.rateus.RateUsDialogFragment
import com.norlerio.wordoftheday.view.utils.RateUsStatus.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateUsManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = App.getStorage(app)
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24 * 3600_000L

    /**
     * Idles after setup so that posted work, such as showing the rate-us dialog, has run.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { looper.idle() }
    private fun click(d: Dialog, id: Int) = d.requireViewById<View>(id).performClick()

    @Test fun offerAfterLaunchesAndDaysOkWithoutStore() {
        // 10 launches and 5 days are the smallest values that allow an offer, as the next test
        // shows.
        storage.saveLaunchesCount(10)
        storage.saveLastReviewOfferDate(System.currentTimeMillis() - 5 * day)
        main()
        val d = ShadowDialog.getLatestDialog()!!
        assertTrue(d.isShowing)
        assertEquals(0, storage.getLaunchesCount()) // counting starts again
        // With nothing to handle the store intent, ok still stores YES but ends in the
        // rate_no_market toast.
        click(d, R.id.ok); looper.idle()
        assertFalse(d.isShowing)
        assertEquals(YES.value, storage.getLastReviewOfferResult())
        assertEquals(app.getString(R.string.rate_no_market), ShadowToast.getTextOfLatestToast())
    }

    @Test fun offerNeedsLaunchesDaysAndNoFinalAnswer() {
        val m = App.getRateUsManager(app)
        val now = System.currentTimeMillis()
        storage.saveLaunchesCount(999)
        // 999 + 1 reaches 1000 and the second increment is ignored.
        m.incLaunchesCount(); m.incLaunchesCount()
        assertEquals(1000, storage.getLaunchesCount()) // capped
        assertFalse(m.canShowOffer()) // the first check starts counting the days
        // That check saved the current time as the offer date.
        assertTrue(storage.getLastReviewOfferDate() >= now)
        // One minute short of 5 days is still refused.
        storage.saveLastReviewOfferDate(now - 5 * day + 60_000)
        assertFalse(m.canShowOffer())
        storage.saveLastReviewOfferDate(now - 5 * day)
        storage.saveLaunchesCount(9)
        // Exactly 5 days with 9 launches is refused; the increment below makes 10.
        assertFalse(m.canShowOffer())
        m.incLaunchesCount()
        // YES and NO are final answers; only HAVE_NOT_BEEN_SHOWN and LATER allow an offer.
        for (s in RateUsStatus.values()) {
            m.saveStatus(s)
            assertEquals(s == HAVE_NOT_BEEN_SHOWN || s == LATER, m.canShowOffer())
        }
    }

    @Test fun answersStoredOkOpensStore() {
        val a = main()
        // Resets the stored result to -1 first, so an answer that writes nothing shows up as -1
        // and not as the previous answer.
        fun answer(act: (Dialog) -> Unit): Int {
            storage.saveLastReviewOfferResult(-1)
            RateUsDialogFragment().show(a.supportFragmentManager, null); looper.idle()
            act(ShadowDialog.getLatestDialog()); looper.idle()
            return storage.getLastReviewOfferResult()
        }
        assertEquals(LATER.value, answer { click(it, R.id.later) })
        assertEquals(NO.value, answer { click(it, R.id.no) })
        // Cancelling the dialog counts as LATER.
        assertEquals(LATER.value, answer { it.cancel() })
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // Registering an activity for the market intent makes ok start it instead of showing the
        // toast.
        shadowOf(app.packageManager).addResolveInfoForIntent(market,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        assertEquals(YES.value, answer { click(it, R.id.ok) })
        // The started intent carries the market URI with the app's own package name.
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
    }
}
