/*
 * Declares persistence for usage records: the first-use date, when a review was last offered and
 * its result, and a launch count.
 */
package com.norlerio.wordoftheday.data.storage

interface Storage {
    fun getStartUsingDate(): Long
    fun saveStartUsingDate(date: Long)

    fun getLastReviewOfferDate(): Long
    fun saveLastReviewOfferDate(date: Long)

    fun getLastReviewOfferResult(): Int

    fun saveLastReviewOfferResult(result: Int)

    fun getLaunchesCount(): Int
    fun saveLaunchesCount(count: Int)
}
