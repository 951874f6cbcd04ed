/*
 * Picks a banner height for a given width from piecewise bands, capped by a density-derived
 * maximum and never below 50.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import kotlin.math.roundToInt

class BannerHeightCalculator : BannerSizeCalculator {

    override fun calculateHeight(context: Context, width: Int): Int {
        val density = DisplayMetricsUtils.getDensity(context)
        val maxHeight = 100f.coerceAtMost(0.15f * density)

        // Scales from the standard banner sizes 728x90, 468x60 and 320x50
        val height = when {
            width > 655 -> (width / 728.0 * 90.0).roundToInt()
            width > 632 -> 81
            width > 526 -> (width / 468.0 * 60.0).roundToInt()
            width > 432 -> 68
            else -> (width / 320.0 * 50.0).roundToInt()
        }
        // The floor is applied last, so it wins over a smaller cap; for example, width 200 scales
        // to 31 and returns 50.
        return height.coerceAtMost(maxHeight.toInt()).coerceAtLeast(50)
    }
}
