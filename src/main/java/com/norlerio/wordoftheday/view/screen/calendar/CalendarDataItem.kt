/*
 * Holds one calendar cell's date, its display flags and the word shown for that day.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import java.util.Date

data class CalendarDataItem(
    var date: Date,
    var isToday: Boolean,
    var isCurrentMonth: Boolean,
    var isClickable: Boolean,
    var isCurrentDay: Boolean,
    var word: String?,
    var isSelected: Boolean
)
