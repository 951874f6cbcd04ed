/*
 * Shows a dialog offering two widget themes, each as a preview and a radio button, and reports the
 * chosen one back. The theme passed to create is read in onCreate and decides which radio button
 * starts checked. Tapping either a preview or a radio button calls onThemeSelected, which notifies
 * the target fragment when it implements the listener and then dismisses. Cancel only cancels, so
 * no theme is reported.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norlerio.wordoftheday.R

class WidgetThemeDialogFragment : DialogFragment() {

    private var widgetTheme: WidgetTheme? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept nullable; a missing value is later treated like NEW when the radio buttons are
        // checked.
        widgetTheme = requireArguments().getSerializable(ARG_THEME) as WidgetTheme?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.layout_settings_widget_theme_dialog, null)

        val widgetNew = dialogView.findViewById<View>(R.id.widget_new)!!
        widgetNew.findViewById<TextView>(R.id.tvWordNew)?.text = SettingsFragment.DEFAULT_WIDGET_TEXT
        // Each preview view holds both widget layouts, so hiding the old one leaves only the new
        // style visible and clickable.
        widgetNew.findViewById<View>(R.id.layoutWidgetOld)?.visibility = View.GONE
        widgetNew.findViewById<View>(R.id.layoutWidgetNew)?.setOnClickListener { onThemeSelected(WidgetTheme.NEW) }

        val widgetOld = dialogView.findViewById<View>(R.id.widget_old)!!
        widgetOld.findViewById<TextView>(R.id.tvWordOld)?.text = SettingsFragment.DEFAULT_WIDGET_TEXT
        widgetOld.findViewById<View>(R.id.layoutWidgetNew)?.visibility = View.GONE
        widgetOld.findViewById<View>(R.id.layoutWidgetOld)?.setOnClickListener { onThemeSelected(WidgetTheme.OLD) }

        val themeNew: RadioButton? = dialogView.findViewById(R.id.settings_widget_theme_new)
        themeNew?.setOnClickListener { onThemeSelected(WidgetTheme.NEW) }

        val themeOld: RadioButton? = dialogView.findViewById(R.id.settings_widget_theme_old)
        themeOld?.setOnClickListener { onThemeSelected(WidgetTheme.OLD) }

        // Any value other than OLD, including null, checks the new-theme button.
        if (widgetTheme == WidgetTheme.OLD) {
            themeOld?.isChecked = true
        } else {
            themeNew?.isChecked = true
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.settings_widget_theme_caption)
            .setView(dialogView)
            .setNegativeButton(R.string.settings_dialog_cancel) { dialog, _ -> dialog.cancel() }
            .create()

        return dialog
    }

    private fun onThemeSelected(theme: WidgetTheme) {
        (targetFragment as? WidgetThemeDialogFragmentListener)?.onThemeSelected(theme)
        this.dismiss()
    }

    interface WidgetThemeDialogFragmentListener {
        fun onThemeSelected(theme: WidgetTheme)
    }

    companion object {
        private const val ARG_THEME = "ARG_THEME"
        /**
         * Use this factory, because onCreate calls requireArguments and throws when no arguments
         * were set.
         */
        fun create(theme: WidgetTheme): DialogFragment {
            val fragment = WidgetThemeDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_THEME, theme)
            fragment.arguments = bundle
            return fragment
        }
    }
}
