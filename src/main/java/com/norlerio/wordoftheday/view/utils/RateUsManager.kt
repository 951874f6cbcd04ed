/*
 * Decides when to offer a rating prompt, using three values kept in `Storage`: the last answer,
 * the date of the last offer and a launch count. An offer needs a status that was never shown or
 * is LATER, enough launches and enough days since the stored date. `incLaunchesCount` counts
 * launches up to 1000, and `processOffer` resets the count and the date so both thresholds start
 * over. `openMarket` opens this app's store listing.
 */
package com.norlerio.wordoftheday.view.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.data.storage.Storage

class RateUsManager(private val storage: Storage, private val params: Params) {

    companion object {
        private const val MAX_LAUNCHES_COUNT = 1000L

        fun openMarket(context: Context?) {
            // A null context throws here because of `!!`.
            val uri = Uri.parse("market://details?id=" + context!!.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Checking for a handler first avoids `ActivityNotFoundException` on devices with no
            // store app; in that case a toast is shown instead.
            val hasAppToDoAction =
                context.packageManager.queryIntentActivities(goToMarket, 0).isNotEmpty()
            if (hasAppToDoAction) {
                context.startActivity(goToMarket)
            } else {
                Toast.makeText(context, R.string.rate_no_market, Toast.LENGTH_LONG).show()
            }
        }
    }

    class Params(val launchesUntilOffer: Int, val daysUntilOffer: Int)

    fun canShowOffer(): Boolean {
        val userResult = RateUsStatus.getByValue(storage.getLastReviewOfferResult())
        var offerDate = storage.getLastReviewOfferDate()
        val launchesCount = storage.getLaunchesCount()

        // First check: start counting days from now
        if (offerDate <= 0) {
            // Storing the date is a side effect of a query method: the first check starts the day
            // countdown.
            offerDate = System.currentTimeMillis()
            storage.saveLastReviewOfferDate(offerDate)
        }

        /**
         * With 5 launches and 3 days, this needs a launch count of at least 5 and at least
         * 259200000 ms since the offer date. The `24L` makes the product a Long.
         */
        return (userResult == RateUsStatus.HAVE_NOT_BEEN_SHOWN || userResult == RateUsStatus.LATER)
                && launchesCount >= params.launchesUntilOffer
                && System.currentTimeMillis() >= offerDate + params.daysUntilOffer * 24L * 60 * 60 * 1000
    }

    fun saveStatus(status: RateUsStatus) {
        storage.saveLastReviewOfferResult(status.value)
    }

    fun incLaunchesCount() {
        val launchesCount = storage.getLaunchesCount()
        if (launchesCount < MAX_LAUNCHES_COUNT) {
            storage.saveLaunchesCount(launchesCount + 1)
        }
    }

    /**
     * Leaves the stored answer unchanged, so a LATER answer can become eligible again.
     */
    fun processOffer() {
        storage.saveLaunchesCount(0)
        storage.saveLastReviewOfferDate(System.currentTimeMillis())
    }
}
