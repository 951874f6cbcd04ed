/*
 * Checks the Yandex SDK's BannerHeightCalculator over a set of widths under two screen densities.
 * Heights grow with the width in bands, are capped at 0.15 × the density's dpi and never fall
 * below 50. Each width gets a new calculator and the application context, whose density follows
 * the @Config qualifiers.
 */
package com.yandex.mobile.ads.impl

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BannerHeightCalculatorTest {

    private fun heights(vararg widths: Int) =
        widths.map { BannerHeightCalculator().calculateHeight(RuntimeEnvironment.getApplication(), it) }

    @Test
    @Config(qualifiers = "xxxhdpi")
    fun heightFollowsTheWidthBandsUpToTheDensityCap() {
        // 640 dpi caps the height at 0.15 * 640 = 96
        assertEquals(listOf(50, 63, 68, 77, 81, 87, 96), heights(200, 400, 450, 600, 640, 700, 1000))
    }

    @Test
    @Config(qualifiers = "mdpi")
    fun heightIsAtLeastFiftyWhenTheCapIsLower() {
        // mdpi is 160 dpi, and 0.15 × 160 = 24 is below 50, so the floor wins for a narrow width
        // and a wide one alike.
        assertEquals(listOf(50, 50), heights(100, 1000))
    }
}
