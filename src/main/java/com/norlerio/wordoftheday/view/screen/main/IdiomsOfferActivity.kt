/*
 * Shows an offer screen whose buttons open, copy or share two fixed store links and open one more
 * web link, logging an analytics event before each action. onCreate sets up the binding and
 * toolbar, then routes every click to one of three helpers. openUrl hands the link to the system,
 * copyToClipboard puts it on the clipboard with a toast, and shareLink opens a chooser.
 */
package com.norlerio.wordoftheday.view.screen.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import com.norlerio.wordoftheday.databinding.ActivityIdiomsOfferBinding
import com.norlerio.wordoftheday.view.utils.AnalyticsHelper
import com.norlerio.wordoftheday.view.utils.ToolbarHelper

class IdiomsOfferActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate, before any listener can read it.
     */
    private lateinit var binding: ActivityIdiomsOfferBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdiomsOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarHelper.initToolbar(this, binding.toolbar.id)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Cleared after initToolbar so the toolbar shows no title; if no action bar is set, this
        // does nothing.
        supportActionBar?.title = null

        // Each handler logs its event before acting, so the event is sent even when the action
        // that follows fails.
        binding.idiomsGooglePlay.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_open_google_play_clicked")
            openUrl(GOOGLE_PLAY_LINK)
        }
        binding.idiomsCopyGooglePlay.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_copy_google_play_clicked")
            copyToClipboard(GOOGLE_PLAY_LINK)
        }
        binding.idiomsShareGooglePlay.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_share_google_play_clicked")
            shareLink(GOOGLE_PLAY_LINK)
        }
        binding.idiomsAppStore.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_open_app_store_clicked")
            openUrl(APP_STORE_LINK)
        }
        binding.idiomsCopyAppStore.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_copy_app_store_clicked")
            copyToClipboard(APP_STORE_LINK)
        }
        binding.idiomsShareAppStore.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_share_app_store_clicked")
            shareLink(APP_STORE_LINK)
        }
        binding.idiomsDzen.setOnClickListener {
            AnalyticsHelper.logEvent("idioms_offer_open_dzen_clicked")
            openUrl("https://dzen.ru/samplechannel")
        }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Declared as a Context extension inside the activity, so calls here use the activity as
     * receiver. If the clipboard service is unavailable, the copy is skipped but the toast still
     * shows.
     */
    fun Context.copyToClipboard(text: CharSequence) {
        ContextCompat.getSystemService(this, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(this, "Ссылка скопирована в буфер обмена", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the link as plain text through the system chooser.
     */
    fun Context.shareLink(text: String) {
        ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setChooserTitle("Share link")
            .setText(text)
            .startChooser()
    }

    companion object {
        private const val GOOGLE_PLAY_LINK =
            "https://play.google.com/store/apps/details?id=com.example.sampleapp"
        private const val APP_STORE_LINK =
            "https://apps.apple.com/app/sample-app/id0000000000"
    }
}
