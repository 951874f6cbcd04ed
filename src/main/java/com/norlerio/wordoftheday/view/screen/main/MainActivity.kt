/*
 * Runs the app's main screen: a side drawer whose rows all go through onNavigationItemSelected,
 * which either swaps the fragment in the content area or starts a one-off action such as a
 * purchase, a store page or a link. One shared field, selectedDrawerItem, decides which row is
 * highlighted and what back does, and it is saved and restored across recreation. Billing results
 * arrive through a listener that shows or hides the disable-ads row and switches interstitial ads
 * on or off. On create it also fetches a remotely configured idioms offer for the drawer, and it
 * stores the user's answers from the rate-us dialog.
 */
package com.norlerio.wordoftheday.view.screen.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.model.EnglishIdiomsOffer
import com.norlerio.wordoftheday.databinding.ActivityMainBinding
import com.norlerio.wordoftheday.view.screen.calendar.CalendarFragment
import com.norlerio.wordoftheday.view.screen.rateus.RateUsDialogFragment
import com.norlerio.wordoftheday.view.screen.settings.SettingsFragment
import com.norlerio.wordoftheday.view.screen.word.WordsFragment
import com.norlerio.wordoftheday.view.screen.wordlist.WordListFragment
import com.norlerio.wordoftheday.view.utils.AnalyticsHelper
import com.norlerio.wordoftheday.view.utils.InAppPurchasesManager
import com.norlerio.wordoftheday.view.utils.RateUsManager
import com.norlerio.wordoftheday.view.utils.RateUsStatus
import com.norlerio.wordoftheday.view.utils.ads.interstitial.InterstitialAdsManager
import com.norlerio.wordoftheday.view.widget.WidgetProvider
import java.util.Date
import timber.log.Timber

class MainActivity : AppCompatActivity(), NavigationDrawerActivity,
    RateUsDialogFragment.RateUsListener {

    /**
     * Only CURRENT_WORD, ALL_WORDS, FAVOURITE, CALENDAR and SETTINGS map to a fragment and a
     * highlightable drawer view; the other values start actions and leave the selection unchanged.
     */
    enum class NavigationDrawerItem {
        CURRENT_WORD, ALL_WORDS, FAVOURITE, CALENDAR, TELEGRAM,
        INSTAGRAM, SETTINGS, DISABLE_ADS, REVIEW, OTHER_APPS_WIW, OTHER_APPS_PDD, OTHER_APPS_ORTHO
    }

    private lateinit var binding: ActivityMainBinding

    private lateinit var rateUsManager: RateUsManager
    private lateinit var interstitialAdsManager: InterstitialAdsManager
    private lateinit var inAppPurchasesManager: InAppPurchasesManager

    /**
     * Null until the first selection in onCreate. onBackPressed and onNavigationItemSelected
     * compare against it, and setMenuItemSelected reads it to find the row to un-highlight.
     */
    private var selectedDrawerItem: NavigationDrawerItem? = null

    /**
     * Billing outcomes set both the drawer row and ad behaviour. When billing is unavailable or
     * the product is missing, the row is hidden and ads stay on, and only a loaded, unpurchased
     * product shows the row.
     */
    private val inAppPurchasesManagerListener: InAppPurchasesManager.InAppPurchasesManagerListener =
        object : InAppPurchasesManager.InAppPurchasesManagerListener {
            override fun onBillingUnavailable() {
                Timber.d("[in-app] onBillingUnavailable")
                toggleDisableAdsMenuItem(false)
                toggleAds(true)
            }

            // isPurchased inverts both toggles: a purchased product hides the row and disables
            // ads, and an unpurchased one shows the row and requests an ad.
            override fun onSkuDataLoaded(isPurchased: Boolean) {
                Timber.d("[in-app] onSkuDataLoaded isPurchased = $isPurchased")
                toggleDisableAdsMenuItem(!isPurchased)
                toggleAds(!isPurchased)
            }

            override fun onSkuNotFound() {
                Timber.d("[in-app] onSkuNotFound")
                toggleDisableAdsMenuItem(false)
                toggleAds(true)
            }

            // Only a dialog is shown here; this callback does not call toggleAds or
            // toggleDisableAdsMenuItem itself.
            override fun onPurchaseSuccess() {
                Timber.d("[in-app] onPurchaseSuccess")
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(R.string.in_app_success_title)
                    .setMessage(R.string.in_app_success_message)
                    .setPositiveButton(R.string.in_app_ok, null)
                    .create()
                    .show()
            }

            override fun onPurchaseError() {
                Timber.d("[in-app] onPurchaseError")
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(R.string.in_app_error_title)
                    .setMessage(R.string.in_app_error_message)
                    .setPositiveButton(R.string.in_app_ok, null)
                    .create()
                    .show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Assigned before the purchase manager is built, because that manager's callbacks reach
        // toggleAds, which uses this field.
        interstitialAdsManager = App.getInterstitialAdsManager(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every drawer row passes its enum value to onNavigationItemSelected, so the per-row
        // behaviour lives in that one method.
        binding.mainDrawerMain.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.CURRENT_WORD) }
        binding.mainDrawerAllWords.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.ALL_WORDS) }
        binding.mainDrawerSelected.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.FAVOURITE) }
        binding.mainDrawerCalendar.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.CALENDAR) }
        binding.mainDrawerSettings.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.SETTINGS) }
        binding.mainDrawerDisableAds.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.DISABLE_ADS) }
        binding.mainDrawerReview.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.REVIEW) }
        binding.mainDrawerWiw.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.OTHER_APPS_WIW) }
        binding.mainDrawerPdd.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.OTHER_APPS_PDD) }
        binding.mainDrawerOrtho.setOnClickListener { onNavigationItemSelected(NavigationDrawerItem.OTHER_APPS_ORTHO) }
        // The offer card and its button open the same screen.
        binding.idiomsOffer.setOnClickListener { openIdiomsOfferScreen() }
        binding.idiomsOfferButton.setOnClickListener { openIdiomsOfferScreen() }

        // A fresh start shows the current word. After recreation only the highlight is reapplied,
        // because the fragment manager restores the displayed fragment itself.
        if (savedInstanceState == null) {
            selectFirstItem()
        } else {
            selectedDrawerItem = savedInstanceState
                .getSerializable(KEY_SELECTED_DRAWER_ITEM) as NavigationDrawerItem
            // The field is assigned first, so inside setMenuItemSelected the "previous" and "new"
            // lookups hit the same view, and that view ends up with the selected colour.
            setMenuItemSelected(selectedDrawerItem!!)
        }

        // The row starts hidden and is shown only when onSkuDataLoaded reports the product as not
        // purchased.
        toggleDisableAdsMenuItem(false)

        rateUsManager = App.getRateUsManager(this)

        // This product id must match the one passed to purchase in onNavigationItemSelected.
        inAppPurchasesManager = InAppPurchasesManager(applicationContext, "wotd_disable_ads", inAppPurchasesManagerListener)

        // Done only on a fresh start, so a rotation neither resets the ad timer nor refreshes the
        // widget again.
        if (savedInstanceState == null) {
            interstitialAdsManager.resetLastShowTime()
            WidgetProvider.update(this)
        }

        // Fetched on every create, so drawer views inflated after a configuration change get the
        // offer too
        run {
            val remoteConfigSettings = remoteConfigSettings(MainActivityOnCreateConfigSettingsClosure)
            val remoteConfig = Firebase.remoteConfig.apply {
                setConfigSettingsAsync(remoteConfigSettings)
            }
            // The idioms offer in the drawer is configured remotely as JSON
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, {
                Timber.d("[remote-config] addOnCompleteListener task: ${it.isComplete}")
                if (it.isSuccessful) {
                    try {
                        val json = remoteConfig.getString("idioms_offer")
                        Timber.d("[remote-config] json = $json")
                        // JSON that fails to parse, or a field access that throws, lands in the
                        // catch below and leaves the drawer as it was inflated.
                        val offer = Gson().fromJson(json, EnglishIdiomsOffer::class.java)
                        binding.idiomsOffer.visibility = if (offer.enabled) VISIBLE else GONE
                        // Missing or empty texts keep the layout's defaults. The button appears
                        // only when a button text is supplied; for example, enabled true with no
                        // drawerButtonText shows the card without a button.
                        if (!offer.drawerText.isNullOrEmpty()) {
                            binding.idiomsOfferText.text = offer.drawerText
                        }
                        if (!offer.drawerButtonText.isNullOrEmpty()) {
                            binding.idiomsOfferButton.text = offer.drawerButtonText
                        }
                        binding.idiomsOfferButton.visibility =
                            if (!offer.drawerButtonText.isNullOrEmpty()) VISIBLE else GONE
                    } catch (e: Exception) {
                        Timber.d("[remote-config] Unable to process json $e")
                    }
                }
            })
        }
    }

    /**
     * Closes the drawer after starting the screen, so returning from it shows the content rather
     * than an open drawer.
     */
    private fun openIdiomsOfferScreen() {
        AnalyticsHelper.logEvent("idioms_offer_drawer_clicked")
        startActivity(Intent(this, IdiomsOfferActivity::class.java))
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a purchase state that changed while the activity was in the
        // background updates the row and the ads.
        inAppPurchasesManager.checkPurchase()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Enum values are Serializable, so the item round-trips through the bundle and is cast
        // back in onCreate.
        outState.putSerializable(KEY_SELECTED_DRAWER_ITEM, selectedDrawerItem)
    }

    private fun selectFirstItem() {
        onNavigationItemSelected(NavigationDrawerItem.CURRENT_WORD)
    }

    /**
     * Implements NavigationDrawerActivity so that a screen with its own toolbar can attach the
     * drawer toggle; syncState makes the icon match the drawer's current open state.
     */
    override fun setupDrawer(toolbar: Toolbar) {
        val drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        )

        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }

    /**
     * The disabled flag is passed to the manager first, and a new ad is requested only when ads
     * are on.
     */
    private fun toggleAds(showAds: Boolean) {
        interstitialAdsManager.setAdDisabled(!showAds)
        if (showAds) {
            interstitialAdsManager.requestNewAd()
        }
    }

    private fun toggleDisableAdsMenuItem(show: Boolean) {
        binding.mainDrawerDisableAds.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Back first closes an open drawer, then returns any other section to the current word, and
     * exits only from the current word.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            if (selectedDrawerItem != NavigationDrawerItem.CURRENT_WORD) {
                selectFirstItem()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Action items (purchase, store, links) leave the selection unchanged and return false after
     * closing the drawer. Section items return true only when a new fragment is installed.
     */
    private fun onNavigationItemSelected(item: NavigationDrawerItem): Boolean {
        if (item == NavigationDrawerItem.DISABLE_ADS) {
            inAppPurchasesManager.purchase(this, "wotd_disable_ads")
        } else if (item == NavigationDrawerItem.REVIEW) {
            RateUsManager.openMarket(this)
        } else if (item == NavigationDrawerItem.TELEGRAM) {
            openUrl(getString(R.string.telegram_link))
        } else if (item == NavigationDrawerItem.INSTAGRAM) {
            openUrl(getString(R.string.instagram_link))
        } else if (item == NavigationDrawerItem.OTHER_APPS_WIW) {
            openUrl(WIW_URL)
        } else if (item == NavigationDrawerItem.OTHER_APPS_PDD) {
            openUrl(PDD_URL)
        } else if (item == NavigationDrawerItem.OTHER_APPS_ORTHO) {
            openUrl(ORTHO_URL)
        } else {
            // Re-selecting the shown section only closes the drawer. For example, tapping
            // ALL_WORDS while the list is shown returns false without rebuilding it.
            if (selectedDrawerItem == item) {
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }
                return false
            }
            // The highlight moves before the field changes, because setMenuItemSelected reads the
            // old selectedDrawerItem to clear its background.
            setMenuItemSelected(item)
            selectedDrawerItem = item
            val fragment: Fragment? = when (item) {
                NavigationDrawerItem.CURRENT_WORD -> WordsFragment.create()
                NavigationDrawerItem.ALL_WORDS -> WordListFragment.createAllWords()
                NavigationDrawerItem.FAVOURITE -> WordListFragment.createSelectedWords()
                NavigationDrawerItem.CALENDAR -> CalendarFragment.create()
                NavigationDrawerItem.SETTINGS -> SettingsFragment.create()
                else -> null
            }
            // fragment is null only for values outside the five sections; that case falls through
            // to the drawer close at the end.
            if (fragment != null) {
                replaceFragment(fragment)
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START)
                }
                return true
            }
        }
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
        return false
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // No back-stack entry is added, so system back is handled by onBackPressed's
        // return-to-current-word rule rather than by fragment history.
        fragmentTransaction.replace(R.id.main_content, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Unlike onNavigationItemSelected, this rebuilds WordsFragment even when the current word is
     * already shown, and it passes date through unchanged, null included.
     */
    fun goToDate(date: Date?) {
        setMenuItemSelected(NavigationDrawerItem.CURRENT_WORD)
        selectedDrawerItem = NavigationDrawerItem.CURRENT_WORD
        replaceFragment(WordsFragment.create(date))
    }

    /**
     * Updates the highlight and the stored item without replacing the fragment.
     */
    fun setAllWordsSelected() {
        setMenuItemSelected(NavigationDrawerItem.ALL_WORDS)
        selectedDrawerItem = NavigationDrawerItem.ALL_WORDS
    }

    fun setSelectedWordsSelected() {
        setMenuItemSelected(NavigationDrawerItem.FAVOURITE)
        selectedDrawerItem = NavigationDrawerItem.FAVOURITE
    }

    /**
     * Clears the background of the row for the currently stored item, then colours the row for
     * item. Values without a drawer view are skipped by the null-safe calls.
     */
    private fun setMenuItemSelected(item: NavigationDrawerItem) {
        val currentSelected = getDrawerView(selectedDrawerItem)
        currentSelected?.setBackgroundResource(R.color.drawer_not_selected_item_back_color)

        val newSelected = getDrawerView(item)
        newSelected?.setBackgroundResource(R.color.drawer_selected_item_back_color)
    }

    /**
     * Returns null for action values and for null; the null case occurs on the very first
     * selection.
     */
    private fun getDrawerView(item: NavigationDrawerItem?) = when (item) {
        NavigationDrawerItem.CURRENT_WORD -> binding.mainDrawerMain
        NavigationDrawerItem.ALL_WORDS -> binding.mainDrawerAllWords
        NavigationDrawerItem.FAVOURITE -> binding.mainDrawerSelected
        NavigationDrawerItem.CALENDAR -> binding.mainDrawerCalendar
        NavigationDrawerItem.SETTINGS -> binding.mainDrawerSettings
        else -> null
    }

    /**
     * Only the OK answer also opens the store. Closing the dialog is saved as LATER, the same as
     * choosing later.
     */
    override fun onOk() {
        rateUsManager.saveStatus(RateUsStatus.YES)
        RateUsManager.openMarket(this)
    }

    override fun onLater() {
        rateUsManager.saveStatus(RateUsStatus.LATER)
    }

    override fun onNo() {
        rateUsManager.saveStatus(RateUsStatus.NO)
    }

    override fun onClose() {
        rateUsManager.saveStatus(RateUsStatus.LATER)
    }

    companion object {

        /**
         * Bundle key under which onSaveInstanceState writes selectedDrawerItem and onCreate reads
         * it back.
         */
        private const val KEY_SELECTED_DRAWER_ITEM = "MainActivity.KEY_SELECTED_DRAWER_ITEM"

        /**
         * Store pages opened by the three OTHER_APPS drawer rows.
         */
        private const val WIW_URL = "https://play.google.com/store/apps/details?id=com.example.wiw&referrer=utm_source%3Dwotdapp%26utm_medium%3Ddrawer"
        private const val PDD_URL = "https://play.google.com/store/apps/details?id=com.example.pdd&referrer=utm_source%3Dwotdapp%26utm_medium%3Ddrawer"
        private const val ORTHO_URL = "https://play.google.com/store/apps/details?id=com.example.ortho&referrer=utm_source%3Dwotdapp%26utm_medium%3Ddrawer"

        /**
         * CLEAR_TOP brings an existing MainActivity forward and finishes the activities above it;
         * NEW_TASK allows the intent to be started from a context that is not an activity.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
