/*
 * Checks the DateTimeUtils date arithmetic that maps pager indexes to days. It covers the first
 * day offered to the user and how many pages follow from it. It also covers resolving a year-less
 * "MM-dd" date to a full date, and the Russian date and month names. midnight() builds today
 * shifted by days and years with the time cleared, which most expected values compare against.
 */
package com.norlerio.wordoftheday.data.utils

import com.norlerio.wordoftheday.data.utils.DateTimeUtils.getDaysCountToStartDate
import com.norlerio.wordoftheday.data.utils.DateTimeUtils.getStartCalendarDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {

    private fun midnight(days: Int, years: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.YEAR, years); add(Calendar.DATE, days)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun indexAndDate() {
        // With a count of 32, index 30 is today, index 31 is tomorrow and index 0 is 30 days ago,
        // so the last index is one day ahead.
        assertEquals(midnight(0), DateTimeUtils.resetTime(DateTimeUtils.getDateByIndex(30, 32)))
        assertEquals(midnight(1), DateTimeUtils.resetTime(DateTimeUtils.getDateByIndex(31, 32)))
        assertEquals(midnight(-30), DateTimeUtils.resetTime(DateTimeUtils.getDateByIndex(0, 32)))
        // Any time of day maps to the same index: now and today's midnight both give 30.
        assertEquals(30, DateTimeUtils.getIndexByDate(Date(), 32))
        assertEquals(30, DateTimeUtils.getIndexByDate(midnight(0), 32))
        assertEquals(29, DateTimeUtils.getIndexByDate(midnight(-1), 32))
        // All 32 indexes survive the trip index → date → index unchanged.
        for (i in 0..31) assertEquals(i, DateTimeUtils.getIndexByDate(DateTimeUtils.getDateByIndex(i, 32), 32))
    }

    @Test
    fun startDateAndDaysCount() {
        // first use today: the pages start 30 days before
        assertEquals(midnight(-30), getStartCalendarDate(Date(), 30))
        // A first use 335 days ago puts the start 365 days ago, which is 335 plus 30.
        assertEquals(midnight(-365), getStartCalendarDate(midnight(-335), 30))
        // more than a year back: a year ago plus a day
        assertEquals(midnight(1, -1), getStartCalendarDate(midnight(-336), 30))

        // A start date of today gives 2 pages, and each earlier day adds one: 30 days back gives
        // 32. The count stops at 367, so 365 and 400 days back give the same result.
        assertEquals(2, getDaysCountToStartDate(midnight(0)))
        assertEquals(32, getDaysCountToStartDate(midnight(-30)))
        assertEquals(366, getDaysCountToStartDate(midnight(-364)))
        assertEquals(367, getDaysCountToStartDate(midnight(-365)))
        assertEquals(367, getDaysCountToStartDate(midnight(-400)))
    }

    @Test
    fun fullDateAcrossYearEnd() {
        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        val lastDay = now[Calendar.MONTH] == Calendar.DECEMBER && now[Calendar.DATE] == 31
        // getFullDate places a year-less date on the most recent occurrence not after today: 1
        // January always falls in the current year.
        assertEquals(GregorianCalendar(year, 0, 1).time, DateTimeUtils.getFullDate(DateTimeUtils.parseDate("01-01")!!))
        assertEquals(
            GregorianCalendar(if (lastDay) year else year - 1, 11, 31).time,
            DateTimeUtils.getFullDate(DateTimeUtils.parseDate("12-31")!!)
        )
        // 29 February must parse and format back unchanged even though "MM-dd" carries no year.
        assertEquals("02-29", DateTimeUtils.formatDate(DateTimeUtils.parseDate("02-29")!!))
    }

    @Test
    fun monthAndDateNames() {
        val date = SimpleDateFormat("d MMMM", Locale("ru"))
        val month = SimpleDateFormat("LLLL", Locale("ru"))
        for (m in 0..11) {
            // Day 1 + m*2 gives a different day in each month, from 1 January to 23 December 2024.
            val d = GregorianCalendar(2024, m, 1 + m * 2).time
            assertEquals(date.format(d), DateTimeUtils.getDateAsString(d))
            // The month name must equal the standalone Russian form with its first letter in upper
            // case; month 13 gives an empty string.
            assertEquals(month.format(d).replaceFirstChar { it.uppercase() }, DateTimeUtils.getMonthName(m + 1))
        }
        assertEquals("", DateTimeUtils.getMonthName(13))
    }
}
