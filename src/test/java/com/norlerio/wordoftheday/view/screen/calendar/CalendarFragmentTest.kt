/*
 * Drives MainActivity's drawer to CalendarFragment and checks the month grid. It checks the header
 * month and which arrows show, and the colours of the selected day and of today. It also checks
 * the favourite icon, and that each word appears without its '*' stress marks. Days before the
 * first opened day have no word and do nothing when tapped. A tap on an opened day switches to
 * WordsFragment showing that day's word. A second test checks that the rows of cells split the
 * grid height evenly. Each action is followed by idling the main looper so views reflect it before
 * assertions.
 */
package com.norlerio.wordoftheday.view.screen.calendar

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.screen.word.WordsFragment
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = App.getDataSource(app)
    private lateinit var a: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Looks under the window's decor view unless a parent is given, and fails with a
     * NullPointerException if the view is absent.
     */
    private fun <T : View> v(id: Int, p: View = a.window.decorView) = p.findViewById<T>(id)!!
    private fun click(v: View) = v.performClick().also { idle() }
    /**
     * Shifts the current date by a number of months, then sets the day of the month; cal(-1, 15)
     * is the 15th of last month.
     */
    private fun cal(months: Int, day: Int) = Calendar.getInstance().apply { add(MONTH, months); set(DAY_OF_MONTH, day) }

    // The cell of day c in the grid of c's month, its weeks starting on Monday
    private fun cell(c: Calendar): View {
        val first = (c.clone() as Calendar).apply { set(DAY_OF_MONTH, 1) }
        // (DAY_OF_WEEK + 5) % 7 counts the blank cells before day 1 in a grid whose weeks start on
        // Monday. Example: a month starting on Wednesday (4) has (4+5)%7 = 2 blanks, so its 10th
        // is at position 11.
        val i = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + c.get(DAY_OF_MONTH) - 1
        val rv = v<RecyclerView>(R.id.gvSounds)
        // Cells off screen have no view holder, so the grid is scrolled to the position and laid
        // out before the holder is read.
        rv.scrollToPosition(i)
        idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView.also { assertEquals("${c.get(DAY_OF_MONTH)}", text(it, R.id.calendar_item_date)) }
    }

    private fun text(p: View, id: Int) = v<TextView>(id, p).text.toString()
    private fun color(p: View) = (p.background as? ColorDrawable)?.color
    /**
     * Expects the nominative Russian month name, indexed by Calendar's 0-based MONTH.
     */
    private fun header(c: Calendar) = assertEquals("Январь Февраль Март Апрель Май Июнь Июль Август Сентябрь Октябрь Ноябрь Декабрь".split(" ")[c.get(MONTH)], text(a.window.decorView, R.id.tvCalendarHeader))
    /**
     * Compares the visibilities of the left and right header arrows as a pair.
     */
    private fun arrows(left: Int, right: Int) = assertEquals(listOf(left, right), listOf(R.id.tvCalendarHeaderLarr, R.id.tvCalendarHeaderRarr).map { v<View>(it).visibility })

    @Test
    fun calendar() {
        // Days are opened from the 15th three months ago (30 days before first use) to today
        val first = cal(-3, 15).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }
        // The start-using date is saved before the activity is built, so the activity reads it
        // when it starts.
        App.getStorage(app).saveStartUsingDate((first.clone() as Calendar).apply { add(Calendar.DATE, 30) }.timeInMillis)
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val today = Calendar.getInstance()
        val todayWord = db.getWord(today.time)
        // Today's word is made a favourite, so its cell must later show the selected icon.
        db.updateWordSelection(todayWord.wordID, true)
        // The user has paged to the 15th of last month
        val sel = cal(-1, 15)
        // The calendar opens on the month of the session's current date, so this is set before the
        // drawer item is tapped.
        App.getSession(app).currentDate = sel.time
        click(v(R.id.main_drawer_calendar))

        header(sel)
        arrows(View.VISIBLE, View.VISIBLE)
        assertEquals(app.getColor(R.color.calendar_current_day_color), color(cell(sel)))
        assertEquals(View.GONE, v<View>(R.id.calendar_item_selected_icon, cell(sel)).visibility)

        click(v(R.id.tvCalendarHeaderRarr))
        header(today)
        // The right arrow becomes invisible on the current month, since later months are not
        // offered.
        arrows(View.VISIBLE, View.INVISIBLE)
        val t = cell(today)
        assertEquals(app.getColor(R.color.calendar_today_color), color(t))
        assertEquals(View.VISIBLE, v<View>(R.id.calendar_item_selected_icon, t).visibility)
        assertEquals(todayWord.text.replace("*", ""), text(t, R.id.calendar_item_word))

        // Three steps back from the current month reach the month of first, where the left arrow
        // must disappear.
        repeat(3) { click(v(R.id.tvCalendarHeaderLarr)) }
        header(first)
        arrows(View.INVISIBLE, View.VISIBLE)
        // The 1st is before the first opened day: no word, a tap does nothing
        val closed = cell(cal(-3, 1))
        assertEquals("", text(closed, R.id.calendar_item_word))
        click(closed)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.main_content) is CalendarFragment)
        // The tap on a closed day must leave both the fragment and the session date unchanged.
        assertEquals(sel.time, App.getSession(app).currentDate)

        val word = db.getWord(first.time).text
        val open = cell(first)
        assertEquals(word.replace("*", ""), text(open, R.id.calendar_item_word))
        click(open)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.main_content) is WordsFragment)
        val p = v<ViewPager>(R.id.pager)
        // The pager page in view is the child whose left edge equals the pager's scrollX; its
        // label shows the word with '*' turned into the combining acute accent.
        assertEquals(word.replace('*', '\u0301'), text(p.children.first { it.left == p.scrollX }, R.id.lblWord))
    }

    @Test
    fun rowsShareTheGridHeight() {
        // A start in January 2025 means February and March 2026 both come after the start date.
        App.getStorage(app).saveStartUsingDate(GregorianCalendar(2025, 0, 1).timeInMillis)
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // February 2026 takes five weeks, March 2026 six
        App.getSession(app).currentDate = GregorianCalendar(2026, 1, 10).time
        click(v(R.id.main_drawer_calendar))
        val rv = v<RecyclerView>(R.id.gvSounds)
        for (rows in listOf(5, 6)) {
            // February 2026 starts on a Sunday: 6 blanks + 28 days = 34 cells, filled to 35, or 5
            // rows. March starts on a Sunday too: 6 + 31 = 37 cells, filled to 42, or 6 rows.
            assertEquals(rows * 7, rv.adapter!!.itemCount)
            // Every cell's minimum height equals the grid height divided by the row count using
            // integer division, so the rows fill the grid between them.
            assertTrue(rv.children.all { it.minimumHeight == rv.height / rows })
            click(v(R.id.tvCalendarHeaderRarr))
        }
    }
}
