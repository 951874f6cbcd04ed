/*
 * Shows one word page per calendar day in a swipeable pager and moves between the days. onCreate
 * reads the date to open from the arguments. onViewCreated works out the calendar start and the
 * page count, attaches the adapter, jumps to that date and may offer the rate-us dialog. Selecting
 * a page stores its date in the session and gives the interstitial ads manager a chance to show an
 * ad. The inner adapter builds each day's WordFragment and acts as its listener for previous and
 * next moves.
 */
package com.norlerio.wordoftheday.view.screen.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.application.Config
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.databinding.FragmentWordsBinding
import com.norlerio.wordoftheday.view.screen.rateus.RateUsDialogFragment
import com.norlerio.wordoftheday.view.utils.RateUsManager
import com.norlerio.wordoftheday.view.utils.ToolbarHelper
import com.norlerio.wordoftheday.view.utils.ads.interstitial.InterstitialAdsManager
import java.util.Date
import java.util.Random

class WordsFragment : Fragment() {
    private lateinit var binding: FragmentWordsBinding
    private lateinit var interstitialAdsManager: InterstitialAdsManager
    private lateinit var rateUsManager: RateUsManager
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Date to open first. It is read in onCreate and used only once, by the goToDate call in
     * onViewCreated.
     */
    private lateinit var currentDate: Date
    /**
     * Start of the calendar in epoch milliseconds. It is passed to every WordFragment the adapter
     * creates.
     */
    private var startCalendarDate: Long = 0
    /**
     * Serves as the adapter's page count, so it must be set before the adapter is attached.
     */
    private var daysBeforeToday = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentDate = requireArguments().getSerializable(ARG_DATE) as Date
        interstitialAdsManager = App.getInterstitialAdsManager(requireContext())
        requireActivity().setTitle(R.string.word_title)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWordsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarHelper.initToolbar(requireActivity(), view, R.id.toolbar)
        val storage = App.getStorage(requireActivity())
        // A stored value of zero or less means no start date has been saved yet. On that first run
        // the current time is saved, so later launches keep the same start.
        var startUsingDate = storage.getStartUsingDate()
        if (startUsingDate <= 0) {
            startUsingDate = System.currentTimeMillis()
            storage.saveStartUsingDate(startUsingDate)
        }
        val startCalendar =
            DateTimeUtils.getStartCalendarDate(DateTimeUtils.resetTime(Date(startUsingDate)), Config.CALENDAR_DAYS_BEFORE_START_USING)
        startCalendarDate = startCalendar.time
        daysBeforeToday = DateTimeUtils.getDaysCountToStartDate(startCalendar)
        pagerAdapter = WordPagerAdapter(childFragmentManager)
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // The pager calls this on swipes and on setCurrentItem calls alike. goToDate runs
            // after this listener is added, so the first jump also lands here when it moves off
            // page 0.
            override fun onPageSelected(position: Int) {
                App.getSession(requireActivity()).currentDate =
                    DateTimeUtils.getDateByIndex(position, pagerAdapter.count)
                interstitialAdsManager.showAdIfPossible(requireActivity())
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        goToDate(currentDate)
        rateUsManager = App.getRateUsManager(requireContext())
        // processOffer runs right after the dialog is shown, so the manager can record that the
        // offer was made.
        if (rateUsManager.canShowOffer()) {
            RateUsDialogFragment().show(childFragmentManager, "")
            rateUsManager.processOffer()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.words, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_words_today -> goToDate(Date())
            R.id.menu_words_random -> {
                var index: Int
                do {
                    // The bound excludes the last page, so only indices 0 to daysBeforeToday - 2
                    // can be picked. With 10 pages, that is indices 0 to 8. The loop draws again
                    // until the index differs from the current page, so the pager always moves.
                    index = Random().nextInt(daysBeforeToday - 1)
                } while (binding.pager.currentItem == index)
                binding.pager.currentItem = index
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goToDate(date: Date) {
        // The page index comes from DateTimeUtils using the same count that getItem uses to turn a
        // position back into a date.
        binding.pager.currentItem = DateTimeUtils.getIndexByDate(date, pagerAdapter.count)
    }

    private inner class WordPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm),
        WordFragment.WordFragmentListener {
        override fun getItem(position: Int): Fragment {
            val date = DateTimeUtils.getDateByIndex(position, count).time
            // Only the final position gets this flag. With 30 pages, that is position 29.
            val isLastDate = position + 1 == count
            // True once the calendar holds more than a year of pages.
            val isLargeCount = count > 365
            val fragment = WordFragment.create(
                date,
                startCalendarDate,
                isLastDate,
                isLargeCount
            )
            return fragment
        }

        // Every page passes through here, whether getItem builds it or the fragment manager
        // restores it, so this is where it gets the listener
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { (it as WordFragment).setListener(this) }

        override fun getCount(): Int {
            return daysBeforeToday
        }

        /**
         * ViewPager clamps the target index to the page range. On the first or last page, this
         * call therefore does not move the pager.
         */
        override fun onGoToPrevDate() {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
        }

        override fun onGoToNextDate() {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    companion object {
        private const val ARG_DATE = "ARG_DATE"
        /**
         * If no date is given, the current moment is used, so the pager opens on today's page.
         */
        fun create(date: Date? = Date()): WordsFragment {
            val fragment = WordsFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_DATE, date)
            fragment.arguments = bundle
            return fragment
        }
    }
}
