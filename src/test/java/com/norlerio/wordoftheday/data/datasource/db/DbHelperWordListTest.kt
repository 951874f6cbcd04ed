/*
 * Tests DbHelper.getAllWordListItems(start, today, onlySelected), which lists words for the days
 * between two dates, matched by month and day. Each result is checked to be sorted by word text
 * and, when filtered, to hold only favourites. The test then reduces it to a sorted list of
 * "MM-dd" strings.
 */
package com.norlerio.wordoftheday.data.datasource.db

import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbHelperWordListTest {
    private val db = DbHelper(RuntimeEnvironment.getApplication())

    /**
     * Months are passed 1-based and converted to Calendar's 0-based months, so d(2026, 3, 1) is 1
     * March 2026.
     */
    private fun d(y: Int, m: Int, day: Int) = GregorianCalendar(y, m - 1, day).time
    /**
     * Example: days(12, 30..31) gives ["12-30", "12-31"].
     */
    private fun days(m: Int, r: IntRange) = r.map { "%02d-%02d".format(m, it) }

    // The "MM-dd" days listed, checking the list is ordered by text
    private fun listed(start: Date, today: Date, onlySelected: Boolean = false) =
        db.getAllWordListItems(start, today, onlySelected).also { l ->
            assertEquals(l.sortedBy { it.text }, l)
            if (onlySelected) assertTrue(l.all { it.isSelected })
        }.map { SimpleDateFormat("MM-dd").format(it.date) }.sorted()

    @Test
    fun wordsFromStartToToday() {
        assertEquals(days(3, 1..31), listed(d(2026, 3, 1), d(2026, 3, 31)))
        // A range across the new year lists 20–31 December and 1–10 January, which is 22 days.
        // Sorting the strings puts the January days first, hence the order of the sum.
        assertEquals(days(1, 1..10) + days(12, 20..31), listed(d(2025, 12, 20), d(2026, 1, 10)))
        // Over a year: every word
        assertEquals(366, listed(d(2025, 1, 5), d(2026, 1, 10)).size)
        // Over two years the result is still 366, so no month-day is listed twice.
        assertEquals(366, listed(d(2023, 12, 20), d(2026, 1, 10)).size)
    }

    @Test
    fun onlyFavourites() {
        // Only 25 December and 1 June are marked as favourites; the checks below depend on which
        // date window contains them.
        for (day in listOf(d(2025, 12, 25), d(2025, 6, 1))) db.updateWordSelection(db.getWord(day)!!.wordID, true)
        assertEquals(listOf("12-25"), listed(d(2025, 12, 20), d(2026, 1, 10), true))
        assertEquals(listOf<String>(), listed(d(2026, 3, 1), d(2026, 3, 31), true))
        assertEquals(listOf("06-01", "12-25"), listed(d(2023, 12, 20), d(2026, 1, 10), true))
        // Marking favourites must not change the unfiltered listing, which still holds the 22
        // days.
        assertEquals(22, listed(d(2025, 12, 20), d(2026, 1, 10)).size)
    }
}
