/*
 * Persists usage records through PreferencesManager in a preferences file separate from the
 * settings file. Dates are kept as Long values, and the review result and launch count as Int,
 * each under its own short key. Every getter returns -1 when nothing has been saved, so an unset
 * value is told apart from a real one.
 */
package com.norlerio.wordoftheday.data.storage.preferences

import android.content.Context
import com.norlerio.wordoftheday.data.storage.Storage

class PreferencesStorage(private val mContext: Context) : Storage {

    companion object {
        private const val FILE_NAME = "norlerio_wotd_prefs"

        private const val KEY_START_DATE = "sd"
        private const val KEY_LAST_RATE_DATE = "lr"
        private const val KEY_RATE_RESULT = "rr"
        private const val KEY_LAUNCHES_COUNT = "lc"
    }

    override fun getStartUsingDate() = getLong(KEY_START_DATE, -1L)

    override fun saveStartUsingDate(date: Long) = putLong(KEY_START_DATE, date)

    override fun getLastReviewOfferDate() = getLong(KEY_LAST_RATE_DATE, -1L)

    override fun saveLastReviewOfferDate(date: Long) = putLong(KEY_LAST_RATE_DATE, date)

    override fun getLastReviewOfferResult() = getInt(KEY_RATE_RESULT, -1)

    override fun saveLastReviewOfferResult(result: Int) = putInt(KEY_RATE_RESULT, result)

    /**
     * Before the first save this returns -1, not 0.
     */
    override fun getLaunchesCount() = getInt(KEY_LAUNCHES_COUNT, -1)

    override fun saveLaunchesCount(count: Int) = putInt(KEY_LAUNCHES_COUNT, count)

    private fun getInt(key: String, default: Int): Int =
        PreferencesManager.getInt(mContext, FILE_NAME, key, default)

    private fun putInt(key: String, value: Int) =
        PreferencesManager.putValue(mContext, FILE_NAME, key, value)

    private fun getLong(key: String, default: Long): Long =
        PreferencesManager.getLong(mContext, FILE_NAME, key, default)

    private fun putLong(key: String, value: Long) =
        PreferencesManager.putValue(mContext, FILE_NAME, key, value)
}
