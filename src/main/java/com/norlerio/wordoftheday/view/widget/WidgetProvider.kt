/*
 * Renders the current word into every placed home-screen widget of this provider. onUpdate walks
 * the given widget ids and passes each to updateWidget. updateWidget reads the widget theme and
 * transparency from settings storage, fetches the word for the current date, fills one of two
 * alternative layouts and installs a tap that opens MainActivity. The companion update lets other
 * code refresh all instances outside the system's own update broadcasts.
 */
package com.norlerio.wordoftheday.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.screen.settings.PendingIntentUtils
import com.norlerio.wordoftheday.view.screen.settings.WidgetTheme
import com.norlerio.wordoftheday.view.utils.WordFormatter

import java.util.Date

import timber.log.Timber

class WidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Timber.d("[widget] onUpdate")
        // An empty id array, as when no widget is placed, leaves every widget untouched.
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass call dispatches widget broadcasts such as updates to onUpdate; this
        // override only adds logging.
        super.onReceive(context, intent)
        Timber.d("[widget] onReceive")
    }

    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int
    ) {
        Timber.d("[widget] updateWidget $widgetId")
        val settingsStorage = App.getSettingsStorage(context)
        val currentDate = Date()
        val word = App.getDataSource(context).getWord(currentDate)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_combined)
        // Both layouts live in widget_combined and the theme decides which one is visible; any
        // theme other than OLD gets the new layout.
        when (settingsStorage.getWidgetTheme()) {
            WidgetTheme.OLD -> {
                remoteViews.setTextViewText(
                    R.id.tvWordOld,
                    WordFormatter.getFormattedName(word.text)
                )
                remoteViews.setViewVisibility(R.id.layoutWidgetNew, View.GONE)
                remoteViews.setViewVisibility(R.id.layoutWidgetOld, View.VISIBLE)
            }
            else -> {
                remoteViews.setTextViewText(
                    R.id.tvWordNew,
                    WordFormatter.getFormattedName(word.text)
                )
                remoteViews.setViewVisibility(R.id.layoutWidgetNew, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.layoutWidgetOld, View.GONE)
            }
        }
        setBackgroundTransparency(remoteViews, settingsStorage.getTransparency())
        val intent = MainActivity.createIntent(context)
        // Request code 0 with the same intent gives every widget the same PendingIntent; it is
        // attached to both layouts so a tap works whichever one is visible.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntentUtils.getPendingIntentFlags()
        )
        remoteViews.setOnClickPendingIntent(R.id.layoutWidgetNew, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.layoutWidgetOld, pendingIntent)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    private fun setBackgroundTransparency(remoteViews: RemoteViews, transparent: Int) {
        // Any positive setting, such as 1, picks the transparent drawable, while 0 or a negative
        // value keeps the opaque one; only the new layout's background is set here.
        val backgroundResourceId = if (transparent > 0) {
            R.drawable.widget_background_transparent
        } else {
            R.drawable.widget_background
        }
        remoteViews.setInt(
            R.id.layoutWidgetNew,
            "setBackgroundResource",
            backgroundResourceId
        )
    }

    companion object {

        fun update(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, WidgetProvider::class.java)
            val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
            // A fresh instance is enough because updating reads no fields of the provider.
            WidgetProvider().onUpdate(context, appWidgetManager, widgetIds)
        }
    }
}
