/*
 * Compile-time constants used by App's ad and rate-us managers and by DbDataSource's word-list
 * range.
 */
package com.norlerio.wordoftheday.application

object Config {
    /**
     * Applied to the stored start-using date to set how far back the word list reaches.
     */
    const val CALENDAR_DAYS_BEFORE_START_USING = 30
    const val DISABLE_ADS_IN_APP_SKU = "wotd_disable_ads"

    object AdsConfig {
        const val ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
        const val YANDEX_INTERSTITIAL_UNIT_ID = "YOUR_YANDEX_INTERSTITIAL_UNIT_ID"

        const val SHOW_INTERSTITIAL_AD_INTERVAL_IN_SEC = 30
    }

    object RateUsConfig {
        const val LAUNCHES_UNTIL_OFFER = 10
        const val DAYS_UNTIL_OFFER = 5
    }
}
