/*
 * Starts MainActivity from the package's launch intent under Robolectric, idles the main looper,
 * and checks what a first launch leaves behind. It checks that a CrashReportingTree is the last
 * Timber tree, that YandexMetrica received the application, and the launch count. It also checks
 * the session date, the remote-config fetch interval and the activity title. Finally it checks
 * that the current pager page shows the DB_WORDS word for today's month and day.
 */
package com.norlerio.wordoftheday.application

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.data.datasource.db.DB_WORDS
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.CrashReportingTree
import com.yandex.metrica.YandexMetrica
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startShowsTodaysWord() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val a = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Idling runs the work posted to the main looper during setup, so the pager page and its
        // views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Timber.forest().last() is CrashReportingTree)
        assertSame(app, YandexMetrica.activatedContext)
        assertSame(app, YandexMetrica.autoTrackedApplication)
        // One launch counted, up from the unset -1
        assertEquals(0, App.getStorage(app).getLaunchesCount())
        val md = SimpleDateFormat("MM-dd")
        // Only month and day are compared, so the year stored in the session date does not affect
        // this check.
        assertEquals(md.format(Date()), md.format(App.getSession(app).currentDate))

        assertEquals(3600L, Firebase.remoteConfig.configSettings.minimumFetchIntervalInSeconds)
        assertEquals("Слово дня", a.title)
        val pager = a.findViewById<ViewPager>(R.id.pager)!!
        // The adapter is asked for the fragment at the current position, and requireView() fails
        // if that fragment has no view yet.
        val page = (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).requireView()
        val word = DB_WORDS.first { it[0] == md.format(Date()) }[1]
        // Each '*' in the stored word becomes U+0301, the combining acute accent, placed after the
        // stressed letter; the label must show the word in that form.
        assertEquals(word.replace('*', '\u0301'), page.findViewById<TextView>(R.id.lblWord)!!.text.toString())
    }
}
