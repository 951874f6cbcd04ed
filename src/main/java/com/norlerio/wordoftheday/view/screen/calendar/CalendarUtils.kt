/*
 * Builds the cells for one month's grid. The grid runs from the Monday on or before the 1st up to,
 * but not including, the Monday after the month's last day, so the list is always a whole number
 * of weeks. Each cell gets flags for today, for the selected date, for membership in the month and
 * for whether it may be opened. Only openable days query the data source for a word.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import com.norlerio.wordoftheday.application.Config
import com.norlerio.wordoftheday.data.datasource.DataSource
import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.view.utils.WordFormatter
import java.util.Calendar
import java.util.Date

object CalendarUtils {

    fun getCalendarData(dataSource: DataSource, date: Date, startUsingDate: Date, selectedDate: Date): List<CalendarDataItem> {

        val list = ArrayList<CalendarDataItem>()
        val today = Date()
        val todayCal = Calendar.getInstance()
        val selectedCal = Calendar.getInstance()
        selectedCal.time = selectedDate
        val startUsingCal = DateTimeUtils.getStartCalendarDate(startUsingDate, Config.CALENDAR_DAYS_BEFORE_START_USING)
        val cal = Calendar.getInstance()
        cal.time = date
        // cal keeps the time of day of date, so every cell's Date carries that same time.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        val currentMonthCalFrom = Date(cal.timeInMillis)

        val calendarStartDate =
            if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                // Calendar numbers Sunday as 1 and Monday as 2, so Sunday is treated as 8 to step
                // six days back; a Wednesday (4) steps back 2 days.
                val daysOfWeekCount = if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) 8 else cal.get(Calendar.DAY_OF_WEEK)
                val daysOfWeekToMonday = daysOfWeekCount - Calendar.MONDAY
                cal.add(Calendar.DAY_OF_MONTH, -daysOfWeekToMonday)
                val startDate = Date(cal.timeInMillis)
                // Step forward again so cal is back on the 1st for the month-end arithmetic below.
                cal.add(Calendar.DAY_OF_MONTH, daysOfWeekToMonday)
                startDate
            } else {
                Date(cal.timeInMillis) // start month is on Monday
            }

        cal.add(Calendar.MONTH, 1)
        // The 1st plus one month, minus one day, is the last day of this month.
        cal.add(Calendar.DAY_OF_MONTH, -1)
        val currentMonthCalTo = Date(cal.timeInMillis)

        // Exclusive end: the Monday after the week containing the last day of the month
        val calendarEndDate =
            if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // From a Wednesday (4) this is 1 + 8 - 4 = 5 days, which reaches the following
                // Monday.
                val daysOfWeekToSunday = Calendar.SUNDAY + 8 - cal.get(Calendar.DAY_OF_WEEK)
                cal.add(Calendar.DAY_OF_MONTH, daysOfWeekToSunday)
                Date(cal.timeInMillis)
            } else {
                cal.add(Calendar.DAY_OF_MONTH, 1)
                Date(cal.timeInMillis) // end month is on Sunday
            }

        var currDate = calendarStartDate
        while (currDate.before(calendarEndDate)) {
            cal.time = currDate
            // Both bounds are inclusive: a cell is openable from the adjusted start date through
            // the present instant, compared using the cell's full timestamp.
            val isClickable = !currDate.before(startUsingCal) && !currDate.after(today)
            val word: Word? = if (isClickable) dataSource.getWord(currDate) else null
            val isCurrentMonth = (!currDate.before(currentMonthCalFrom) && !currDate.after(currentMonthCalTo))
            val isToday = (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) && (cal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)) && (cal.get(Calendar.DAY_OF_MONTH) == todayCal.get(Calendar.DAY_OF_MONTH))
            val isCurrentDay = (cal.get(Calendar.YEAR) == selectedCal.get(Calendar.YEAR)) && (cal.get(Calendar.MONTH) == selectedCal.get(Calendar.MONTH)) && (cal.get(Calendar.DAY_OF_MONTH) == selectedCal.get(Calendar.DAY_OF_MONTH))

            list.add(
                CalendarDataItem(
                    currDate,
                    isToday,
                    isCurrentMonth,
                    isClickable,
                    isCurrentDay,
                    word?.let { WordFormatter.removeStress(it.text) },
                    word?.isSelected ?: false
                )
            )

            cal.add(Calendar.DAY_OF_MONTH, 1)
            currDate = Date(cal.timeInMillis)
        }

        return list
    }
}
