/*
 * Shows a month grid of CalendarDataItem cells in a RecyclerView, with each cell giving the day
 * number, the word for that day and a mark when that word is selected. setItems replaces the whole
 * list and redraws it. onCreateViewHolder records the parent's measured height, and
 * onBindViewHolder divides that height among the rows so the grid fills it. Taps on any cell go to
 * the optional listener, which decides what a tap means.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.databinding.LayoutCalendarItemBinding
import java.util.Calendar

class CalendarAdapter(private val context: Activity, private val listener: CalendarAdapterListener?) :
    RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    interface CalendarAdapterListener {
        fun onClick(calendarDataItem: CalendarDataItem)
    }

    /**
     * Backing list, replaced wholesale by setItems; the row height calculation assumes its size is
     * a whole number of seven-day weeks.
     */
    private val items: MutableList<CalendarDataItem> = ArrayList()
    /**
     * Height of the RecyclerView in pixels, measured when the latest holder was created; it is 0
     * until then.
     */
    private var gridHeight = 0

    inner class ViewHolder(val binding: LayoutCalendarItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CalendarDataItem) {
            val cal = Calendar.getInstance()
            cal.time = item.date
            binding.calendarItemRoot.setOnClickListener { listener?.onClick(item) }
            // isToday is checked before isCurrentDay, so if the selected day is also today it gets
            // the today colour.
            binding.calendarItemRoot.setBackgroundResource(
                when {
                    item.isToday -> R.color.calendar_today_color
                    item.isCurrentDay -> R.color.calendar_current_day_color
                    else -> R.drawable.calendar_item_background
                }
            )
            // Days outside the usable range are greyed out first; the other-month colour is only
            // considered for usable days.
            binding.calendarItemDate.setTextColor(
                ContextCompat.getColor(
                    context, when {
                        (!item.isClickable) -> R.color.calendar_unselectable_color
                        !item.isCurrentMonth -> R.color.calendar_another_month_color
                        else -> R.color.calendar_color
                    }
                )
            )
            binding.calendarItemDate.text = cal.get(Calendar.DAY_OF_MONTH).toString()
            binding.calendarItemWord.text = item.word
            binding.calendarItemSelectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutCalendarItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        gridHeight = parent.measuredHeight
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each row of seven days shares the available height equally. Set on every bind, as
        // holders made for a five-row month are reused for a six-row one.
        val minHeight: Int = gridHeight / (items.size / CalendarFragment.COLUMN_COUNT)
        // For example, a 600 pixel grid with 42 items gives 6 rows, each at least 100 pixels high.
        holder.binding.root.minimumHeight = minHeight
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<CalendarDataItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
