/*
 * Shows one month of words as a seven-column grid, with arrows that move a month back or forward.
 * onCreate reads the session's date, the stored start-of-use date and the data source.
 * onViewCreated builds the grid and calls fillCalendar, which rebuilds the items through
 * CalendarUtils and updates the header and arrows. The arrow handlers move currentDate by a month
 * and refill, while selectedDate stays at the date the fragment was created with, so the
 * highlighted day does not follow browsing. Tapping a usable day stores it in the session and asks
 * MainActivity to open it.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.application.Config
import com.norlerio.wordoftheday.data.datasource.DataSource
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.databinding.FragmentCalendarBinding
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.ToolbarHelper
import java.util.Calendar
import java.util.Date

class CalendarFragment : Fragment() {

    private lateinit var binding: FragmentCalendarBinding
    private lateinit var adapter: CalendarAdapter
    private lateinit var dataSource: DataSource
    /**
     * Day highlighted in the grid; it is set once in onCreate and not changed afterwards.
     */
    private lateinit var selectedDate: Date
    private lateinit var startUsingDate: Date
    /**
     * Any day within the month being shown; the arrow handlers move it.
     */
    private lateinit var currentDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storage = App.getStorage(requireActivity())
        currentDate = App.getSession(requireActivity()).currentDate
        // A separate Date object, so selectedDate does not share the session's instance.
        selectedDate = currentDate.clone() as Date
        startUsingDate = Date(storage.getStartUsingDate())
        dataSource = App.getDataSource(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCalendarBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper.initToolbar(requireActivity(), view, R.id.toolbar)
        requireActivity().setTitle(R.string.calendar_title)

        val rv = binding.gvSounds
        rv.setHasFixedSize(true)
        rv.layoutManager = GridLayoutManager(activity, COLUMN_COUNT)
        val listener = object : CalendarAdapter.CalendarAdapterListener {
            override fun onClick(calendarDataItem: CalendarDataItem) {
                // The adapter reports taps on every cell, so days before the start of use or after
                // today are filtered out here.
                if (calendarDataItem.isClickable) {
                    App.getSession(requireActivity()).currentDate = calendarDataItem.date
                    if (activity is MainActivity) {
                        val activity = activity as MainActivity
                        activity.goToDate(DateTimeUtils.getFullDate(calendarDataItem.date))
                    }
                }
            }
        }
        adapter = CalendarAdapter(requireActivity(), listener)
        rv.adapter = adapter

        binding.tvCalendarHeaderLarr.setOnClickListener {
            onLarrClick()
        }
        binding.tvCalendarHeaderRarr.setOnClickListener {
            onRarrClick()
        }

        fillCalendar(currentDate)
    }

    private fun fillCalendar(date: Date) {

        val calendarData = CalendarUtils.getCalendarData(dataSource, date, startUsingDate, selectedDate)

        val cal = Calendar.getInstance()
        cal.time = date

        val startCal = Calendar.getInstance()
        startCal.time = DateTimeUtils.getStartCalendarDate(startUsingDate, Config.CALENDAR_DAYS_BEFORE_START_USING)

        val todayCal = Calendar.getInstance()

        // Going back is blocked at the month holding the first calendar day derived from the
        // start-of-use date, and going forward is blocked at the real current month.
        binding.tvCalendarHeaderLarr.visibility =
            if (
                (cal.get(Calendar.MONTH) == startCal.get(Calendar.MONTH)) &&
                (cal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR))
            )
                View.INVISIBLE else View.VISIBLE
        binding.tvCalendarHeaderRarr.visibility =
            if (
                (cal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)) &&
                (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR))
            )
                View.INVISIBLE else View.VISIBLE

        // Calendar.MONTH is zero-based, so March arrives here as 2 and is passed on as 3.
        val monthName: String = DateTimeUtils.getMonthName(cal.get(Calendar.MONTH) + 1)
        binding.tvCalendarHeader.text = monthName

        adapter.setItems(calendarData)
    }

    private fun onLarrClick() {
        val fc = Calendar.getInstance()
        fc.time = currentDate
        // Calendar.add clamps the day to the new month's length, so 31 March becomes 28 or 29
        // February; the grid is unaffected because CalendarUtils starts from the 1st.
        fc.add(Calendar.MONTH, -1)
        currentDate = Date(fc.timeInMillis)
        fillCalendar(currentDate)
    }

    private fun onRarrClick() {
        val fc = Calendar.getInstance()
        fc.time = currentDate
        fc.add(Calendar.MONTH, 1)
        currentDate = Date(fc.timeInMillis)
        fillCalendar(currentDate)
    }

    companion object {
        const val COLUMN_COUNT = 7
        fun create(): CalendarFragment {
            return CalendarFragment()
        }
    }
}
