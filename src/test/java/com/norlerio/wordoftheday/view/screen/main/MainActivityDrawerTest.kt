/*
 * Exercises MainActivity's navigation drawer under Robolectric. Each entry either swaps the
 * fragment in main_content or starts an outside activity, and exactly one screen entry carries the
 * selected background. Each test owns a single controller, and a is a getter, so after recreate()
 * it returns the new activity instance. The second test follows back presses from the calendar:
 * the first closes the open drawer, the next returns to the words screen, and the last finishes
 * the activity.
 */
package com.norlerio.wordoftheday.view.screen.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.view.screen.calendar.CalendarFragment
import com.norlerio.wordoftheday.view.screen.settings.SettingsFragment
import com.norlerio.wordoftheday.view.screen.word.WordsFragment
import com.norlerio.wordoftheday.view.screen.wordlist.WordListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityDrawerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val a get() = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) { a.requireViewById<View>(id).performClick(); idle() }
    private fun screen() = a.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass
    /**
     * An entry counts as marked only if its background is a ColorDrawable of the selected colour.
     * Any other drawable makes the cast throw and fails the test.
     */
    private fun marked(id: Int) =
        (a.requireViewById<View>(id).background as ColorDrawable).color == app.getColor(R.color.drawer_selected_item_back_color)

    @Test fun entriesOpenTheirScreensAndLinks() {
        idle()
        // Two entries open the same fragment class, so only the mark tells them apart. The words
        // screen comes last and moves the mark back.
        val entries = listOf(R.id.main_drawer_all_words to WordListFragment::class.java,
            R.id.main_drawer_selected to WordListFragment::class.java, R.id.main_drawer_calendar to CalendarFragment::class.java,
            R.id.main_drawer_settings to SettingsFragment::class.java, R.id.main_drawer_main to WordsFragment::class.java)
        for ((id, screen) in entries) {
            click(id)
            assertEquals(screen, screen())
            // Exactly one entry may be marked: the one just clicked.
            assertEquals(listOf(id), entries.map { it.first }.filter(::marked))
        }
        // Each outside entry starts a view intent whose id query parameter names the target
        // package.
        for ((id, pkg) in listOf(R.id.main_drawer_wiw to "wiw", R.id.main_drawer_pdd to "pdd", R.id.main_drawer_ortho to "ortho")) {
            click(id)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("com.example.$pkg", intent.data!!.getQueryParameter("id"))
        }
        click(R.id.main_drawer_review) // no store here: a toast says so
        assertEquals(app.getString(R.string.rate_no_market), ShadowToast.getTextOfLatestToast())
    }

    @Test fun backAndRecreation() {
        idle()
        click(R.id.main_drawer_calendar)
        // Recreation must restore both the shown fragment and the mark.
        controller.recreate()
        idle()
        assertEquals(CalendarFragment::class.java, screen())
        assertTrue(marked(R.id.main_drawer_calendar))
        val drawer = a.requireViewById<DrawerLayout>(R.id.drawer_layout)
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false)
        // The first back press only closes the drawer; the screen stays.
        a.onBackPressed()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the drawer slides shut, as a draw pass would see
        // computeScroll moves the closing slide along to the advanced clock, and idle runs what
        // that posts.
        drawer.computeScroll(); idle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertEquals(CalendarFragment::class.java, screen())
        // Back from a drawer screen returns to the words screen and moves the mark with it.
        a.onBackPressed(); idle()
        assertEquals(WordsFragment::class.java, screen())
        assertTrue(marked(R.id.main_drawer_main) && !marked(R.id.main_drawer_calendar))
        assertFalse(a.isFinishing)
        // Back on the words screen finishes the activity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
