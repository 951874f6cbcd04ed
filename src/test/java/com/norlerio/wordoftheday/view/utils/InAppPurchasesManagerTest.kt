/*
 * Checks the behaviour when store billing can't be reached. The disable-ads drawer entry stays
 * hidden, interstitial ads keep being requested after each failed retry, and the manager retries
 * connecting after delays that double from 1 s and stop growing at 900 s. Time is moved on the
 * paused main looper, so each retry fires at an exact simulated moment.
 */
package com.norlerio.wordoftheday.view.utils

import android.os.Looper
import android.view.View
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InAppPurchasesManagerTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test fun noStoreKeepsEntryHiddenAndAdsOn() {
        // AdMob's "Loading ad" log lines serve as the count of ad requests.
        val adLoads = { ShadowLog.getLogsForTag("InterstitialAd").count { it.msg.startsWith("Loading ad") } }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        assertEquals(View.GONE, a.requireViewById<View>(R.id.main_drawer_disable_ads).visibility)
        val loads = adLoads()
        assertTrue(loads > 0)
        looper.idleFor(Duration.ofSeconds(1)) // the retry finds billing unavailable again and requests ads again
        // Exactly one more request within that second.
        assertEquals(loads + 1, adLoads())
        assertEquals(View.GONE, a.requireViewById<View>(R.id.main_drawer_disable_ads).visibility)
    }

    @Test fun retriesWithDoublingDelayUpTo15Minutes() {
        var unavailable = 0
        // Fails the test on any callback but onBillingUnavailable, so only unavailability may be
        // reported.
        InAppPurchasesManager(RuntimeEnvironment.getApplication(), "wotd_disable_ads",
            object : InAppPurchasesManager.InAppPurchasesManagerListener {
                override fun onBillingUnavailable() { unavailable++ }
                override fun onPurchaseSuccess() = fail()
                override fun onPurchaseError() = fail()
                override fun onSkuDataLoaded(isPurchased: Boolean) = fail()
                override fun onSkuNotFound() = fail()
            })
        looper.idle()
        // The first connection attempt reports once the looper is idled.
        assertEquals(1, unavailable)
        // Each delay is checked from both sides: after the third report (i = 2), 3.999 s leaves
        // the count at 3 and the next 1 ms raises it to 4. The next step after 512 would be 1024,
        // so both of the last two waits are 900 s.
        for ((i, sec) in listOf(1L, 2, 4, 8, 16, 32, 64, 128, 256, 512, 900, 900).withIndex()) {
            looper.idleFor(Duration.ofMillis(sec * 1000 - 1))
            assertEquals(i + 1, unavailable)
            looper.idleFor(Duration.ofMillis(1))
            assertEquals(i + 2, unavailable)
        }
    }
}
