/*
 * Checks the words pager in MainActivity: how many pages it has, which one is current, and how
 * navigation keeps the session's current date in step. Pages start 30 days before first use, but
 * never further back than a year, and run through today plus one extra page after it. With first
 * use over a year back, that extra page switches to the all-opened variant. Page arrows, the
 * toolbar's random and today actions, and goToDate all move the pager. The second test checks that
 * pages restored after recreation still drive the pager and are removed when leaving the screen.
 */
package com.norlerio.wordoftheday.view.screen.word

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Day, month and year with Russian month names. Page headers omit the year, so callers drop it
     * with substringBeforeLast(' ').
     */
    private val ru = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Shifts now by whole years and then by days; for example, day(1, -1) is the day after this
     * date last year.
     */
    private fun day(days: Int, years: Int = 0) =
        ru.format(Calendar.getInstance().apply { add(Calendar.YEAR, years); add(Calendar.DATE, days) }.time)

    @Test
    fun pagesDays() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        fun pager() = a.findViewById<ViewPager>(R.id.pager)!!
        fun page(i: Int = pager().currentItem) =
            (pager().adapter!!.instantiateItem(pager(), i) as Fragment).requireView()
        fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
        fun View.date() = findViewById<TextView>(R.id.tvCalendarButtonsText)!!.text.toString()
        // The date the app session currently holds.
        fun session() = ru.format(App.getSession(app).currentDate)
        fun click(id: Int) = page().findViewById<View>(id)!!.performClick().also { idle() }

        // first use today: 30 days before it, today, tomorrow's locked page
        assertTrue(System.currentTimeMillis() - App.getStorage(app).getStartUsingDate() < 60_000)
        // 30 earlier days, today and tomorrow make 32 pages, with today at index 30.
        assertEquals(32, pager().adapter!!.count)
        assertEquals(30, pager().currentItem)
        with(page()) {
            assertEquals(day(0).substringBeforeLast(' '), date())
            assertTrue(shown(R.id.layoutWordContent) && shown(R.id.fab) && shown(R.id.tvCalendarButtonsLarr))
            assertTrue(!shown(R.id.tvCalendarButtonsRarr) && !shown(R.id.layoutFuture))
        }
        // The last page is tomorrow: locked, with no content, no favourite button and no forward
        // arrow.
        with(page(31)) {
            assertEquals(day(1).substringBeforeLast(' '), date())
            assertTrue(shown(R.id.layoutFuture) && !shown(R.id.layoutFutureAllOpened))
            assertTrue(!shown(R.id.layoutWordContent) && !shown(R.id.fab) && !shown(R.id.tvCalendarButtonsRarr))
        }

        // The left arrow goes back one day and updates the session date to match.
        click(R.id.tvCalendarButtonsLarr)
        assertEquals(29, pager().currentItem)
        assertEquals(day(-1), session())
        assertTrue(page().shown(R.id.tvCalendarButtonsRarr))
        click(R.id.tvCalendarButtonsRarr)
        assertEquals(30, pager().currentItem)
        assertEquals(day(0), session())

        val menu = a.findViewById<Toolbar>(R.id.toolbar)!!.menu
        menu.performIdentifierAction(R.id.menu_words_random, 0)
        idle()
        val random = pager().currentItem
        // Random lands on an opened day other than today; index i is i - 30 days from today.
        assertTrue(random in 0..29)
        assertEquals(day(random - 30), session())
        menu.performIdentifierAction(R.id.menu_words_today, 0)
        idle()
        assertEquals(30, pager().currentItem)
        assertEquals(day(0), session())
        // Setting currentItem directly also updates the session and the page shown.
        pager().currentItem = 0
        idle()
        assertEquals(day(-30).substringBeforeLast(' '), page().date())
        // The first page has no back arrow.
        assertTrue(!page().shown(R.id.tvCalendarButtonsLarr))

        // first use over a year ago: a year of days and the all-opened page
        App.getStorage(app).saveStartUsingDate(System.currentTimeMillis() - 400 * 86_400_000L)
        // After goToDate the pager reflects the new start date.
        a.goToDate(Date())
        idle()
        val count = pager().adapter!!.count
        // Today stays second to last, and the last page is now the all-opened one.
        assertEquals(count - 2, pager().currentItem)
        assertTrue(page(count - 1).shown(R.id.layoutFutureAllOpened) && !page(count - 1).shown(R.id.layoutFuture))
        pager().currentItem = 0
        idle()
        // The oldest page is the day after this date last year.
        assertEquals(day(1, -1), session())
        assertTrue(!page().shown(R.id.tvCalendarButtonsLarr))
    }

    @Test
    fun pagesBelongToTheWordsScreen() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // A page restored with the screen still turns the pager
        c.recreate()
        idle()
        val a = c.get()
        val pager = a.findViewById<ViewPager>(R.id.pager)!!
        // Picks the child whose left edge equals the scroll position, which is the page on screen,
        // and presses its back arrow.
        pager.children.first { it.left == pager.scrollX }.findViewById<View>(R.id.tvCalendarButtonsLarr)!!.performClick()
        idle()
        // Moving from 30 to 29 shows the restored page drove the current pager.
        assertEquals(29, pager.currentItem)
        // and leaves with it
        a.findViewById<View>(R.id.main_drawer_calendar)!!.performClick()
        idle()
        // After switching to the calendar, no WordFragment remains in the activity's fragment
        // manager.
        assertTrue(a.supportFragmentManager.fragments.none { it is WordFragment })
    }
}
