/*
 * Walks the settings screen end to end: the notification switch with its runtime permission flow,
 * the time picker, widget transparency and widget theme. After each step it checks storage,
 * alarms, the in-screen preview and a hosted widget. The combined widget is registered with the
 * shadow AppWidgetManager before the activity starts, so every settings change shows up in its
 * rendered views. The permission starts out denied, so the first toggle goes through the system
 * request, which answerPermission answers by hand. The steps build on each other: the time row is
 * visible only once notifications are on, and the old theme hides the transparency row.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.WordFormatter
import com.norlerio.wordoftheday.view.widget.WidgetProvider
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Reads the fill colour of a GradientDrawable background; any other background type makes the
     * cast throw.
     */
    private fun bg(v: View) = (v.background as GradientDrawable).color!!.defaultColor

    // Answers the system's permission dialog as Android does: a result to the request intent
    private fun answerPermission(a: Activity, result: Int) {
        // The request arrives as an activity started for a result, and its intent names the
        // permissions asked for.
        val request = shadowOf(a).nextStartedActivityForResult.intent
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        assertEquals(listOf(POST_NOTIFICATIONS), request.getStringArrayExtra(names)!!.toList())
        // Names and results are parallel arrays, with one result per name.
        val data = Intent().putExtra(names, arrayOf(POST_NOTIFICATIONS))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        // RESULT_OK is sent whether the permission was granted or refused; the verdict lies in the
        // results extra.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data)
        looper.idle()
    }

    @Test
    fun settingsChangesAreStoredAndUpdateWidgets() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Registered before the activity starts so widget updates triggered by settings reach it.
        val wid = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_combined)
        fun widget(id: Int) = widgets.getViewFor(wid).findViewById<View>(id)!!
        // Denied first so that turning notifications on must ask.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun v(id: Int) = a.findViewById<View>(id)!!
        fun text(id: Int) = (v(id) as TextView).text.toString()
        fun click(id: Int) { v(id).performClick(); looper.idle() }
        fun preview(id: Int) = v(R.id.settings_widget).findViewById<View>(id)!!
        val storage = App.getSettingsStorage(app)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Captured before any setting changes, so the transparency change can be detected later.
        val opaque = bg(widget(R.id.layoutWidgetNew))
        click(R.id.main_drawer_settings)
        // Initial state with nothing stored: notifications off, the time row hidden, 12:00 shown
        // as the time, and the new theme previewed with the default text.
        assertEquals(app.getString(R.string.settings_widget_transparency_off), text(R.id.settings_notification_value))
        assertEquals(View.GONE, v(R.id.settings_notification_time_container).visibility)
        assertEquals("12:00", text(R.id.settings_notification_time_value))
        assertEquals(SettingsFragment.DEFAULT_WIDGET_TEXT, (preview(R.id.tvWordNew) as TextView).text.toString())
        assertEquals(View.GONE, preview(R.id.layoutWidgetOld).visibility)

        // Refused: a dialog leads to the app's system settings
        click(R.id.settings_notification_container)
        answerPermission(a, PERMISSION_DENIED)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        looper.idle()
        // The dialog's positive button opens this package's details page through a package: URI.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + app.packageName, started.dataString)
        // A refusal leaves everything off: nothing stored, the switch unchecked and no alarm.
        assertFalse(storage.isNotificationEnabled())
        assertFalse((v(R.id.settings_notification_switch) as CompoundButton).isChecked)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // Granted: no dialog, the alarm is scheduled
        val dialogs = ShadowDialog.getShownDialogs().size
        // The shown-dialog count was taken before this click, so a new refusal dialog would raise
        // it.
        click(R.id.settings_notification_container)
        // Granted in the shadow as well, so a later permission check agrees with the answered
        // result.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        answerPermission(a, PERMISSION_GRANTED)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(storage.isNotificationEnabled())
        assertTrue((v(R.id.settings_notification_switch) as CompoundButton).isChecked)
        assertEquals(View.VISIBLE, v(R.id.settings_notification_time_container).visibility)
        // Enabling leaves exactly one alarm.
        assertEquals(1, alarms.scheduledAlarms.size)

        // Time picker: stored, shown and the alarm moved
        click(R.id.settings_notification_time_container)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets the picker as a user would before confirming.
        picker.updateTime(7, 5)
        picker.getButton(BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(7, storage.getNotificationTime().hour)
        assertEquals(5, storage.getNotificationTime().minute)
        // Hours and minutes are zero-padded to two digits.
        assertEquals("07:05", text(R.id.settings_notification_time_value))
        // single() shows the alarm was moved rather than joined by a second one.
        val at = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        assertEquals(listOf(7, 5), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))

        // Transparency: stored, preview and widget translucent
        click(R.id.settings_widget_transparency_container)
        // One click stores a transparency of 1.
        assertEquals(1, storage.getTransparency())
        val translucent = bg(widget(R.id.layoutWidgetNew))
        // The widget background must differ from the colour captured at the start, and the preview
        // must match the widget exactly.
        assertTrue(translucent != opaque)
        assertEquals(translucent, bg(preview(R.id.layoutWidgetNew)))

        // Theme dialog: the old theme is stored, previewed and on the widget
        click(R.id.settings_widget_theme_container)
        val themes = ShadowDialog.getLatestDialog()
        // Picking a theme closes the dialog.
        themes.findViewById<View>(R.id.settings_widget_theme_old)!!.performClick()
        looper.idle()
        assertFalse(themes.isShowing)
        assertEquals(WidgetTheme.OLD, storage.getWidgetTheme())
        assertEquals(app.getString(R.string.settings_widget_theme_old), text(R.id.settings_widget_theme_value))
        // The transparency row hides when the old theme is chosen.
        assertEquals(View.GONE, v(R.id.settings_widget_transparency_container).visibility)
        assertEquals(View.VISIBLE, preview(R.id.layoutWidgetOld).visibility)
        assertEquals(View.GONE, preview(R.id.layoutWidgetNew).visibility)
        assertEquals(View.VISIBLE, widget(R.id.layoutWidgetOld).visibility)
        assertEquals(View.GONE, widget(R.id.layoutWidgetNew).visibility)
        // The old layout on the widget shows today's word, formatted the same way as elsewhere.
        val word = WordFormatter.getFormattedName(App.getDataSource(app).getWord(Date()).text).toString()
        assertEquals(word, (widget(R.id.tvWordOld) as TextView).text.toString())
    }
}
