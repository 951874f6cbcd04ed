/*
 * Checks that InterstitialAdsManager_Factory, both through get() on providers and through
 * newInstance, builds a manager that loads from both ad networks and shows AdMob's ad first. Each
 * round requests ads, idles the main looper so that the posted loads finish, and shows once. It
 * then idles again so that AdMob's replacement has loaded before the second manager runs on the
 * same admob and yandex objects.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity
import android.os.Looper
import javax.inject.Provider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdsManagerFactoryTest {

    @Test
    fun factoryBuildsManagersThatLoadAndShowAds() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val admob = AdmobInterstitialAds(context, "admob-unit")
        val yandex = YandexInterstitialAds(context, "yandex-unit")
        // The first provider supplies 0 as the interval, so a show is allowed at once.
        val factory = InterstitialAdsManager_Factory.create(Provider { 0 }, Provider { admob }, Provider { yandex })
        for (manager in listOf(factory.get(), InterstitialAdsManager_Factory.newInstance(0, admob, yandex))) {
            manager.requestNewAd()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(admob.isAdAvailable() && yandex.isAdAvailable())
            manager.showAdIfPossible(activity)
            // AdMob's ad is shown first and a new one is requested; Yandex's stays ready
            assertFalse(admob.isAdAvailable())
            assertTrue(yandex.isAdAvailable())
            // Lets AdMob's new ad load, so the next round starts with both ads ready.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
