/*
 * Drives MainActivity under Robolectric to check the word-list pages: the all-words list, the
 * favourites list, and how the drawer, the tabs and the pager stay in step while words are toggled
 * and opened. start() backdates the first-use date and builds the activity. The helpers then find
 * the pager child that shows a given page and read the row titles its RecyclerView has laid out.
 * Every click goes through click(), which runs the main looper for a second of simulated time so
 * that posted work settles before the asserts. Selections are written to the same data source that
 * db reads, so the tests can check what a click stored.
 */
package com.norlerio.wordoftheday.view.screen.wordlist

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import java.time.Duration
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WordListFragmentTest {
    /**
     * Cast to App so the App.getDataSource and App.getStorage helpers can be given this context.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = App.getDataSource(app)
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var a: MainActivity
    // Every word of the database, in the order the list shows them
    private val all = (0 until 366).map { db.getWord(GregorianCalendar(2024, 0, 1 + it).time) }.sortedBy { it.text }
    /**
     * The expected row texts: '*' marks the stress and the list shows the combining acute accent
     * U+0301 in its place, so "Аде*пт" is expected as "Аде́пт".
     */
    private val titles = all.map { it.text.replace('*', '\u0301') }

    /**
     * Must run before any view helper, since it sets the lateinit c and a; the date has to be
     * saved before setup() so the screen is built with every word open.
     */
    private fun start() {
        // First used over a year ago: every word is opened
        App.getStorage(app).saveStartUsingDate(System.currentTimeMillis() - 400 * 86400000L)
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        a = c.get()
    }

    /**
     * Runs queued main-looper tasks up to one simulated second ahead, so delayed posts within that
     * second also run before the caller asserts.
     */
    private fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Looks the id up under p, the whole window by default; a missing view fails at once through
     * the !!.
     */
    private fun click(id: Int, p: View = a.window.decorView) = click(p.findViewById<View>(id)!!)

    private fun pager() = a.findViewById<ViewPager>(R.id.pager)!!

    // The pager's child that shows page pos
    private fun page(pos: Int) = pager().let { p -> p.children.first { it.left - p.scrollX == (pos - p.currentItem) * p.width } }

    /**
     * page(pos) uses the pager's layout, where page n sits at n × width: with width 480,
     * currentItem 1 and scrollX 480, page 0 has left 0 and 0 − 480 = (0 − 1) × 480. Only pages the
     * pager has attached can be found, and first throws for any other.
     */
    private fun list(pos: Int) = page(pos).findViewById<RecyclerView>(R.id.list)!!

    /**
     * Reads only the rows the RecyclerView has laid out, not all 366, which is why the check below
     * compares with a prefix of titles.
     */
    private fun rows(pos: Int) = list(pos).children.map { it.findViewById<TextView>(R.id.word_list_item_title)!!.text.toString() }.toList()

    private fun shownWord() = page(pager().currentItem).findViewById<TextView>(R.id.lblWord)!!.text.toString()

    /**
     * Each drawer entry's background must be a ColorDrawable, or the cast throws; an entry counts
     * as selected when its colour equals drawer_selected_item_back_color.
     */
    private fun selected(id: Int) = (a.findViewById<View>(id)!!.background as ColorDrawable).color == app.getColor(R.color.drawer_selected_item_back_color)

    /**
     * FIND_VIEWS_WITH_TEXT matches any view in the window whose text contains the string, ignoring
     * case.
     */
    private fun shows(text: Int) = ArrayList<View>().also { a.window.decorView.findViewsWithText(it, app.getString(text), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun allWords() {
        start()
        click(R.id.main_drawer_all_words)
        assertTrue(selected(R.id.main_drawer_all_words))
        // The adapter holds every word, even though only a few rows are laid out.
        assertEquals(366, list(0).adapter!!.itemCount)
        val shown = rows(0)
        assertEquals(titles.take(shown.size), shown)

        // Child index 1 is adapter position 1 only while the list is still scrolled to the top.
        click(R.id.word_list_item_icon, list(0).getChildAt(1))
        assertEquals(listOf(all[1].wordID), db.getSelectedWords().map { it.wordID })
        assertTrue(shows(R.string.word_selected))
        val icon = list(0).getChildAt(1).findViewById<ImageView>(R.id.word_list_item_icon)!!
        assertEquals(R.drawable.ic_favorite_selected_24px, shadowOf(icon.drawable).createdFromResId)
        // The favourites page, pager position 1, now lists exactly that word.
        assertEquals(listOf(titles[1]), rows(1))

        // Tabs keep the drawer in step
        val tabs = (a.findViewById<ViewGroup>(R.id.tab_layout)!!.getChildAt(0) as ViewGroup)
        // The tab strip is the tab layout's first child; tab 1 is the favourites page and tab 0
        // the all-words page.
        click(tabs.getChildAt(1))
        assertTrue(selected(R.id.main_drawer_selected) && !selected(R.id.main_drawer_all_words))
        click(tabs.getChildAt(0))
        assertTrue(selected(R.id.main_drawer_all_words) && !selected(R.id.main_drawer_selected))

        // Tapping a row outside the icon opens that word on the main page and moves the drawer
        // selection to the main entry.
        click(list(0).getChildAt(2))
        assertEquals(titles[2], shownWord())
        assertTrue(selected(R.id.main_drawer_main))
    }

    @Test
    fun favourites() {
        start()
        // The selection is written straight to db before the list opens, so the favourites page
        // has to read it from there.
        db.updateWordSelection(all[0].wordID, true)
        click(R.id.main_drawer_selected)
        assertTrue(selected(R.id.main_drawer_selected))
        assertEquals(1, pager().currentItem)
        // The same view instance is kept and checked after each toggle, so the asserts see its
        // live visibility.
        val empty = page(1).findViewById<View>(R.id.empty_list_message)!!
        assertEquals(listOf(titles[0]), rows(1))
        assertEquals(View.GONE, empty.visibility)

        // Toggled off and on again from the all-words tab
        click(R.id.word_list_item_icon, list(0).getChildAt(0))
        // Removing the only favourite from page 0 empties page 1 without any navigation.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, list(1).adapter!!.itemCount)
        click(R.id.word_list_item_icon, list(0).getChildAt(0))
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf(titles[0]), rows(1))

        // Tabs restored with the screen are still joined
        c.recreate()
        // recreate() builds a new activity, so a must be read again or the helpers would search
        // the old one's views.
        a = c.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.word_list_item_icon, list(0).getChildAt(0))
        // A toggle on the restored page 0 still reaches the restored page 1.
        assertEquals(0, list(1).adapter!!.itemCount)
        // Selects the word again so that the favourites list has a row to tap below.
        click(R.id.word_list_item_icon, list(0).getChildAt(0))

        click(list(1).getChildAt(0))
        assertEquals(titles[0], shownWord())
    }
}
