/*
 * Places a widget using the NEW theme with the transparency setting at 1, then checks the view it
 * renders. The new layout must be visible and the old one gone, and the word must be today's word
 * formatted with its stress mark. The background must have the transparent colour, and a click
 * must start MainActivity. The settings are saved before the widget is created, since its view is
 * built then.
 */
package com.norlerio.wordoftheday.view.widget

import android.appwidget.AppWidgetManager
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.screen.settings.WidgetTheme
import com.norlerio.wordoftheday.view.utils.WordFormatter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {
    @Test
    fun placedWidgetShowsTodaysWordAndOpensApp() {
        val app = RuntimeEnvironment.getApplication() as App
        App.getSettingsStorage(app).saveWidgetTheme(WidgetTheme.NEW)
        App.getSettingsStorage(app).saveTransparency(1)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget runs the provider for a new widget with the widget_combined layout, and
        // getViewFor returns the view built from what it set.
        val view = widgets.getViewFor(widgets.createWidget(WidgetProvider::class.java, R.layout.widget_combined))
        val layout = view.findViewById<View>(R.id.layoutWidgetNew)!!
        // The expected word is taken from the data source for the current date and formatted the
        // same way.
        val word = WordFormatter.getFormattedName(App.getDataSource(app).getWord(Date()).text).toString()
        assertEquals(word, view.findViewById<TextView>(R.id.tvWordNew)!!.text.toString())
        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutWidgetOld)!!.visibility)
        // widget_background_transparent: #66000000
        assertEquals(0x66000000, (layout.background as GradientDrawable).color!!.defaultColor)

        // The click fires the widget's pending intent; idling lets the activity start be recorded.
        layout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
