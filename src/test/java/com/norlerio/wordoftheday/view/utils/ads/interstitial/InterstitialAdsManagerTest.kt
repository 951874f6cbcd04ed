/*
 * Checks when InterstitialAdsManager shows an ad. In the app, a page change shows one only once 30
 * s have passed since the last show. Used directly, the manager prefers AdMob's ad and falls back
 * to Yandex's only when AdMob has none ready, shows nothing while disabled or within its interval,
 * and retries a failed load after 30 s. Loads finish on the main looper, so each step idles it
 * before checking, and shows and loads are counted through log lines.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InterstitialAdsManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Counts lines under the tag that start with the prefix; the counts add up over the whole
     * test.
     */
    private fun logs(tag: String, start: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(start) }

    @Test fun pageChangeShowsAdOnlyAfterInterval() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        val pager = a.requireViewById<ViewPager>(R.id.pager)
        // Moving the pager one page back makes the manager try to show an ad.
        pager.currentItem -= 1; looper.idle()
        assertEquals(0, logs("InterstitialAd", "Showing ad")) // the start was less than 30 s ago
        // 30 s pass
        InterstitialAdsManager::class.java.getDeclaredField("lastShowTime")
            .apply { isAccessible = true }.setLong(App.getInterstitialAdsManager(a), Date().time - 30_000)
        // With the last show set 30 s back exactly one ad is shown, and that show restarts the
        // interval, so the next page change shows none.
        pager.currentItem -= 1; looper.idle()
        assertEquals(1, logs("InterstitialAd", "Showing ad"))
        pager.currentItem -= 1; looper.idle()
        assertEquals(1, logs("InterstitialAd", "Showing ad"))
    }

    @Test fun admobFirstThenYandexNeverWhileDisabled() {
        val admob = AdmobInterstitialAds(app, "admob")
        val yandex = YandexInterstitialAds(app, "yandex")
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An interval of 0 lets this manager show whenever an ad is ready.
        val m = InterstitialAdsManager(0, admob, yandex)
        m.requestNewAd(); looper.idle()
        // While disabled nothing is shown, so both ads stay available.
        m.setAdDisabled(true); m.showAdIfPossible(a)
        InterstitialAdsManager(30, admob, yandex).showAdIfPossible(a) // within its interval
        assertTrue(admob.isAdAvailable() && yandex.isAdAvailable())
        m.setAdDisabled(false); m.showAdIfPossible(a)
        // AdMob's ad is used first.
        assertTrue(!admob.isAdAvailable() && yandex.isAdAvailable())
        m.showAdIfPossible(a) // AdMob's next ad is still loading
        // With AdMob's ad gone, Yandex's is used.
        assertFalse(yandex.isAdAvailable())
        looper.idle() // both load a new ad after showing
        assertTrue(admob.isAdAvailable() && yandex.isAdAvailable())
    }

    @Test fun failedLoadRetriedAfter30s() {
        val loads = { logs("InterstitialAd", "Loading ad") + logs("YandexInterstitialAd", "Loading ad") }
        // Both unit ids are blank, so both loads fail and each failure schedules another load.
        InterstitialAdsManager(0, AdmobInterstitialAds(app, ""), YandexInterstitialAds(app, " ")).requestNewAd()
        looper.idle()
        // One load per network.
        assertEquals(2, loads())
        looper.idleFor(Duration.ofMillis(29_999))
        assertEquals(2, loads())
        looper.idleFor(Duration.ofMillis(1))
        // At exactly 30 s both networks load again, making 4.
        assertEquals(4, loads())
    }
}
