/*
 * Checks CalendarUtils.getCalendarData against the app's data source: the shape of a month grid
 * and the flags on each cell. The first test walks month after month and requires each grid to run
 * Monday to Sunday over consecutive days, with isCurrentMonth set only for the month shown. The
 * second marks one word selected in the shared db, then checks which cells are clickable and
 * labelled, and which are today, current or selected. Dates are compared through day(), an integer
 * key, so the time of day never matters.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import com.norlerio.wordoftheday.application.App
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarUtilsTest {
    private val db = App.getDataSource(RuntimeEnvironment.getApplication())

    private fun cal(d: Date) = Calendar.getInstance().apply { time = d }
    /**
     * Packs a date into one sortable integer with Calendar's zero-based month. For example, 15
     * March 2020 gives 2020*10000 + 2*100 + 15 = 20200215. Keys order the same way days do, so the
     * tests can use them for inclusive range checks.
     */
    private fun day(d: Date) = cal(d).run { get(Calendar.YEAR) * 10000 + get(Calendar.MONTH) * 100 + get(DATE) }
    /**
     * The current moment shifted back n days, with the time of day kept.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(DATE, -n) }.time

    @Test
    fun monthGridIsWholeWeeks() {
        val sizes = mutableSetOf<Int>()
        // A mid-month day at noon. The same instant is passed as all three date arguments.
        val month = GregorianCalendar(2010, 0, 10, 12, 0)
        // Fifteen years of months are enough for grids of four, five and six weeks all to occur;
        // the final assert requires exactly those three sizes.
        repeat(15 * 12) {
            val items = CalendarUtils.getCalendarData(db, month.time, month.time, month.time)
            sizes += items.size
            assertEquals(Calendar.MONDAY, cal(items.first().date).get(Calendar.DAY_OF_WEEK))
            assertEquals(Calendar.SUNDAY, cal(items.last().date).get(Calendar.DAY_OF_WEEK))
            // Consecutive days; the first and the last week hold days of the month
            val c = cal(items[0].date)
            items.forEach {
                assertEquals(day(c.time), day(it.date))
                // Padding days taken from the neighbouring months must be flagged false.
                assertEquals(c.get(Calendar.MONTH) == month.get(Calendar.MONTH), it.isCurrentMonth)
                c.add(DATE, 1)
            }
            // No week may lie wholly outside the month, so a month starting on Monday gets no
            // padding week before it.
            assertTrue(items.take(7).any { it.isCurrentMonth } && items.takeLast(7).any { it.isCurrentMonth })
            month.add(Calendar.MONTH, 1)
        }
        // 28 cells occur only when a 28-day February starts on Monday; 42 occur when the month
        // spills into a sixth week.
        assertEquals(setOf(28, 35, 42), sizes)
    }

    @Test
    fun openedDaysAndMarks() {
        val now = Date()
        // First used 10 days ago: days open from 40 days ago to today
        val first = daysAgo(40)
        // Selecting the word of the first open day is what should make that single cell
        // isSelected.
        db.updateWordSelection(db.getWord(first).wordID, true)
        // The month 40 days back is always an earlier month than this one, since no month is that
        // long, so two different grids are checked.
        for (month in listOf(now, first)) {
            CalendarUtils.getCalendarData(db, month, daysAgo(10), first).forEach {
                // The open range is inclusive at both ends; padding cells after today are closed.
                val open = day(it.date) in day(first)..day(now)
                assertEquals(open, it.isClickable)
                // Open cells carry the day's word with asterisks stripped, and closed cells carry
                // null.
                assertEquals(if (open) db.getWord(it.date).text.replace("*", "") else null, it.word)
                assertEquals(day(it.date) == day(now), it.isToday)
                assertEquals(day(it.date) == day(first), it.isCurrentDay)
                assertEquals(day(it.date) == day(first), it.isSelected)
            }
        }
        // Used for years: only the last year stays open
        val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
        // The cell on this same date last year stays closed, because the check is a strict
        // greater-than.
        CalendarUtils.getCalendarData(db, yearAgo, GregorianCalendar(2020, 0, 1).time, now).forEach {
            assertEquals(day(it.date) > day(yearAgo), it.isClickable)
        }
    }
}
