/*
 * Converts between calendar days, list positions and text. The index helpers treat position
 * count-2 as today. The start-date helpers measure and clamp how far back a range reaches, to
 * about a year. The format helpers write and read month-day text and build Russian date labels.
 * Calendar works in the default time zone, and day counts come from truncating division by
 * 86,400,000 ms.
 */
package com.norlerio.wordoftheday.data.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    private val DATE_FORMAT: SimpleDateFormat =
        SimpleDateFormat("MM-dd")
    private val DATE_FORMAT_FULL: SimpleDateFormat =
        SimpleDateFormat("MM-dd-yyyy")

    fun getDateByIndex(index: Int, count: Int): Date {
        val c = Calendar.getInstance()
        // Index count-2 is today, count-1 is tomorrow, and lower indexes are earlier days at the
        // current time of day. For example, count 10 and index 5 add -3 days.
        c.add(Calendar.DATE, -(count - 2 - index))
        return Date(c.timeInMillis)
    }

    fun getIndexByDate(date: Date, count: Int): Int {
        // This is the inverse of getDateByIndex: whole elapsed days are subtracted from count-2. A
        // date just over 3 days old with count 10 gives 10-2-3 = 5.
        return count - 2 - ((Calendar.getInstance().timeInMillis - date.time) / (24 * 60 * 60 * 1000)).toInt()
    }

    fun getDaysCountToStartDate(startUsingDate: Date): Int {
        val currentDate: Date = resetTime(Date())
        val c: Calendar = Calendar.getInstance()
        c.time = currentDate
        // The difference is measured from midnight today. A start at midnight 10 days earlier
        // gives 10, then 12 after the +2; 365 days or more gives 367.
        val milliseconds = c.timeInMillis - startUsingDate.time
        val challengeDays = milliseconds / (24 * 60 * 60 * 1000)
        var days: Int = if (challengeDays < 365) {
            challengeDays.toInt()
        } else {
            365
        }
        days += 2
        return days
    }

    fun getFullDate(date: Date): Date {
        val c = Calendar.getInstance()
        c.time = date
        val current = Calendar.getInstance()
        // Moves the month and day into the current year, and into the previous year if that would
        // land after now, so the result is the latest such date that is not in the future.
        c[Calendar.YEAR] = current[Calendar.YEAR]
        if (c.after(current)) {
            c[Calendar.YEAR] = current[Calendar.YEAR] - 1
        }
        return Date(c.timeInMillis)
    }

    fun applyDaysBeforeStart(date: Date, daysBeforeStartUsing: Int): Date {
        val c: Calendar = Calendar.getInstance()
        c.time = date
        c.add(Calendar.DATE, -daysBeforeStartUsing)
        return Date(c.timeInMillis)
    }


    fun getStartCalendarDate(startUsingDate: Date, daysBeforeStartUsing: Int): Date {
        var date: Date
        var currentDate = Date()

        date = applyDaysBeforeStart(startUsingDate, daysBeforeStartUsing)

        // This is the number of whole days from the shifted start to now. Above 365, the start
        // becomes one year ago plus one day; a start 400 days back is clamped that way before
        // resetTime drops the time of day.
        var diff = TimeUnit.MILLISECONDS.toSeconds(currentDate.time - date.time)
        diff /= 60 * 60 * 24
        if (diff > 365) {
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            calendar.add(Calendar.YEAR, -1)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            date = calendar.time
        }

        return resetTime(date)
    }


    fun resetTime(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.MILLISECOND] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.HOUR_OF_DAY] = 0
        return Date(cal.timeInMillis)
    }

    fun formatDate(date: Date): String {
        return DATE_FORMAT.format(date)
    }

    fun parseDate(date: String): Date? {
        return try {
            // Within a leap year, so that "02-29" stays 29 February rather than 1 March of 1970
            DATE_FORMAT_FULL.parse("$date-2000")
        } catch (e: ParseException) {
            Log.e(
                "PARSING", "Unable to parse date $date", e
            )
            // Text that cannot be parsed is logged and gives null instead of an exception.
            null
        }
    }

    fun parseDateFull(date: String?): Date? {
        return try {
            DATE_FORMAT_FULL.parse(date)
        } catch (ignored: ParseException) {
            null
        }
    }


    fun getDateAsString(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        var value = ""
        // Writes the day number, then the Russian month name in genitive form. Calendar months
        // count from zero, hence the +1, so the fifth of March gives "5 марта".
        value += c[Calendar.DATE].toString() + " "
        value += when (c[Calendar.MONTH] + 1) {
            1 -> "января"
            2 -> "февраля"
            3 -> "марта"
            4 -> "апреля"
            5 -> "мая"
            6 -> "июня"
            7 -> "июля"
            8 -> "августа"
            9 -> "сентября"
            10 -> "октября"
            11 -> "ноября"
            12 -> "декабря"
            else -> ""
        }
        return value
    }

    fun getMonthName(month: Int): String {
        // Takes a month counted from 1 and returns its nominative Russian name; numbers outside 1
        // to 12 give an empty string.
        return when (month) {
            1 -> "Январь"
            2 -> "Февраль"
            3 -> "Март"
            4 -> "Апрель"
            5 -> "Май"
            6 -> "Июнь"
            7 -> "Июль"
            8 -> "Август"
            9 -> "Сентябрь"
            10 -> "Октябрь"
            11 -> "Ноябрь"
            12 -> "Декабрь"
            else -> ""
        }
    }
}
