/*
 * Settings screen where the user turns the daily notification on or off, picks its time, and
 * chooses the home-screen widget's theme and transparency, with a live widget preview.
 * onViewCreated reads each value from SettingsStorage and shows it through the apply* methods
 * before the switch listeners are attached, so restoring state does not run the handlers. Each
 * handler saves to SettingsStorage first, then calls the matching apply* method, which updates the
 * views and, for widget options, refreshes the installed widgets. Turning notifications on goes
 * through a runtime permission check before NotificationAlarmHelper schedules the alarm.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.storage.SettingsStorage
import com.norlerio.wordoftheday.databinding.FragmentSettingsBinding
import com.norlerio.wordoftheday.view.utils.ToolbarHelper
import com.norlerio.wordoftheday.view.widget.WidgetProvider
import timber.log.Timber

class SettingsFragment : Fragment(), WidgetThemeDialogFragment.WidgetThemeDialogFragmentListener {


    /* ---------- Configuration ---------- */

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>


    /* ---------- Helpers ---------- */

    private lateinit var settingsStorage: SettingsStorage
    private lateinit var notificationAlarmHelper: NotificationAlarmHelper


    /* ---------- View ---------- */

    private lateinit var binding: FragmentSettingsBinding


    /* ---------- Data ---------- */

    private lateinit var notificationTime: SettingsStorage.NotificationTime


    /* ---------- Lifecycle ---------- */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper.initToolbar(requireActivity(), view, R.id.toolbar)
        requireActivity().setTitle(R.string.settings_title)

        notificationAlarmHelper = NotificationAlarmHelper(requireActivity())
        settingsStorage = App.getSettingsStorage(requireActivity())

        // Both preview layouts get the same fixed word, so text shows whichever theme is visible.
        binding.settingsWidget.apply {
            tvWordNew.text = DEFAULT_WIDGET_TEXT
            tvWordOld.text = DEFAULT_WIDGET_TEXT
        }

        // Shown as on only when the stored flag is set and the system still allows the app's
        // notifications. For example, a stored true with notifications blocked in system settings
        // shows off.
        val isNotificationEnabled = settingsStorage.isNotificationEnabled() &&
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.settingsNotificationSwitch.isChecked = isNotificationEnabled
        // The switch is set before its change listener is attached below, so this restore does not
        // run onNotificationStatusChanged or reschedule anything.
        applyNotificationStatus(isNotificationEnabled)

        notificationTime = settingsStorage.getNotificationTime()
        applyNotificationTime(notificationTime)

        applyTheme(settingsStorage.getWidgetTheme())

        // Transparency is stored as an int. onTransparencySelected writes 1 or 0, and any value
        // above 0 counts as enabled.
        val widgetTransparencyEnabled = settingsStorage.getTransparency() > 0
        binding.settingsWidgetTransparencySwitch.isChecked = widgetTransparencyEnabled
        applyTransparency(widgetTransparencyEnabled)

        // Tapping the whole row forwards to the switch, so the row and the switch share one
        // handler path.
        binding.settingsNotificationContainer.setOnClickListener {
            binding.settingsNotificationSwitch.performClick()
        }

        binding.settingsNotificationSwitch.setOnCheckedChangeListener { _, isActive ->
            onNotificationStatusChanged(isActive)
        }

        binding.settingsNotificationTimeContainer.setOnClickListener {
            onNotificationTimeContainerClick()
        }

        binding.settingsWidgetThemeContainer.setOnClickListener {
            onWidgetThemeClick()
        }

        binding.settingsWidgetTransparencyContainer.setOnClickListener {
            binding.settingsWidgetTransparencySwitch.performClick()
        }

        binding.settingsWidgetTransparencySwitch.setOnCheckedChangeListener { _, selected ->
            onTransparencySelected(selected)
        }

        // Registered while the view is created, which is before the fragment reaches STARTED, as
        // the Activity Result API requires.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onNotificationPermissionResult(isGranted)
            }
    }


    /* ---------- Event handlers ---------- */

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        Timber.d("[notification] Permission result granted = $isGranted")

        // The result is applied either way. A grant saves and schedules, while a denial saves
        // disabled, cancels the alarm and unchecks the switch.
        setupNotification(isGranted)

        // If permission is denied, show alert dialog, suggesting opening settings
        if (!isGranted) {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.settings_notification_permission_title)
                .setMessage(R.string.settings_notification_permission_message)
                .setPositiveButton(R.string.settings_notification_permission_settings_button) { _, _ ->
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .also {
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // The package URI opens this app's details page in system
                                // settings, where notifications can be allowed by hand.
                                it.data = Uri.fromParts("package", requireContext().packageName, null)
                            }
                    )
                }
                .setNegativeButton(R.string.settings_dialog_cancel) { dialog, _ ->
                    dialog?.cancel()
                }
                .create()
                .show()
        }
    }

    private fun onNotificationStatusChanged(isActive: Boolean) {
        if (isActive) {
            val permission = Manifest.permission.POST_NOTIFICATIONS

            // If the permission is already held, notifications are enabled at once. Otherwise the
            // request runs asynchronously and enabling waits for onNotificationPermissionResult.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                Timber.d("[notification] Permission granted")
                setupNotification(isActive)
            } else {
                Timber.d("[notification] Permission NOT granted, asking for permission")
                requestPermissionLauncher.launch(permission)
            }
        } else {
            setupNotification(isActive)
        }
    }

    /**
     * Saves the flag, refreshes the views, then keeps the alarm in step. Scheduling reads the
     * stored time, and cancelling needs none.
     */
    private fun setupNotification(isActive: Boolean) {
        settingsStorage.saveNotificationEnabled(isActive)
        applyNotificationStatus(isActive)

        if (isActive) {
            notificationAlarmHelper.scheduleNotification(settingsStorage.getNotificationTime())
        } else {
            notificationAlarmHelper.cancelNotification()
        }
    }

    private fun applyNotificationStatus(isActive: Boolean) {
        binding.settingsNotificationValue.setText(
            if (isActive) R.string.settings_widget_transparency_on else R.string.settings_widget_transparency_off
        )
        // The time row can only be reached while notifications are on.
        binding.settingsNotificationTimeContainer.isVisible = isActive
        // Setting isChecked fires the switch listener only when the value changes. For example,
        // after a denied permission the switch goes from checked to unchecked and
        // onNotificationStatusChanged(false) runs the disable path again.
        binding.settingsNotificationSwitch.isChecked = isActive
    }

    private fun onNotificationTimeContainerClick() {
        // The last argument, true, selects 24-hour mode, matching the HH:mm text built in
        // applyNotificationTime.
        TimePickerDialog(
            requireActivity(), timeSetListener,
            notificationTime.hour, notificationTime.minute, true
        )
            .show()
    }

    private fun applyNotificationTime(notificationTime: SettingsStorage.NotificationTime) {
        // Each part is padded to two digits, so hour 7 and minute 5 show "07:05".
        binding.settingsNotificationTimeValue.text =
            String.format("%02d:%02d", notificationTime.hour, notificationTime.minute)
    }

    private fun onWidgetThemeClick() {
        val dialog = WidgetThemeDialogFragment.create(settingsStorage.getWidgetTheme())
            .apply {
                // The dialog gets this fragment as its target, and the chosen theme comes back
                // through onThemeSelected.
                setTargetFragment(this@SettingsFragment, 1)
            }
        dialog.show(fragmentManager!!, "WidgetThemeDialogFragment")
    }

    override fun onThemeSelected(theme: WidgetTheme) {
        settingsStorage.saveWidgetTheme(theme)
        applyTheme(theme)
    }

    private fun applyTheme(theme: WidgetTheme) {

        when (theme) {

            // NA, the fallback for an unknown stored id, is shown the same as NEW.
            WidgetTheme.NA,
            WidgetTheme.NEW -> {
                binding.settingsWidgetThemeValue.setText(R.string.settings_widget_theme_new)
                binding.settingsWidgetTransparencyContainer.isVisible = true
                binding.settingsWidget.layoutWidgetNew.isVisible = true
                binding.settingsWidget.layoutWidgetOld.isVisible = false
            }

            WidgetTheme.OLD -> {
                binding.settingsWidgetThemeValue.setText(R.string.settings_widget_theme_old)
                // Transparency only changes the background of the new-style layout, so its option
                // is hidden for OLD.
                binding.settingsWidgetTransparencyContainer.isVisible = false
                binding.settingsWidget.layoutWidgetNew.isVisible = false
                binding.settingsWidget.layoutWidgetOld.isVisible = true
            }

            else -> null
        }

        // This runs for every theme and also during the first restore in onViewCreated, so
        // installed widgets are refreshed each time the screen opens.
        updateWidget()
    }

    private fun applyTransparency(isSelected: Boolean) {
        // Only the new-style preview layout gets the transparent background. The old layout is not
        // touched.
        binding.settingsWidget.layoutWidgetNew.setBackgroundResource(
            if (isSelected) R.drawable.widget_background_transparent else R.drawable.widget_background
        )
        binding.settingsWidgetTransparencyValue.setText(
            if (isSelected) R.string.settings_widget_transparency_on else R.string.settings_widget_transparency_off
        )
        updateWidget()
    }

    private fun onTransparencySelected(isSelected: Boolean) {
        settingsStorage.saveTransparency(if (isSelected) 1 else 0)
        applyTransparency(isSelected)
    }

    /**
     * In 24-hour mode, h is 0 to 23 and m is 0 to 59. The cached field is kept in step so the
     * picker reopens at the chosen time.
     */
    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, h, m ->
        // Save notification time
        val notificationTime = SettingsStorage.NotificationTime(h, m)
        this.notificationTime = notificationTime
        settingsStorage.saveNotificationTime(notificationTime)

        applyNotificationTime(notificationTime)

        // The alarm is moved only while notifications are on. Otherwise the new time is just
        // stored and used once they are enabled.
        if (settingsStorage.isNotificationEnabled()) {
            notificationAlarmHelper.scheduleNotification(notificationTime)
        }
    }

    /**
     * Asks WidgetProvider to redraw the home-screen widgets so they show the theme or transparency
     * just saved.
     */
    private fun updateWidget() {
        WidgetProvider.update(requireContext())
    }


    /* ---------- Support ---------- */

    companion object {

        fun create(): SettingsFragment = SettingsFragment()

        /**
         * Text that onViewCreated puts in both preview word fields.
         */
        const val DEFAULT_WIDGET_TEXT = "Попули́зм"
    }
}
