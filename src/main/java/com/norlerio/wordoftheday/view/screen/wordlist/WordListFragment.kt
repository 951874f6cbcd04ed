/*
 * Hosts a two-page ViewPager that switches between the all-words list and the selected-words list,
 * with a tab strip above it. The create factory stores the starting ViewMode in the arguments, and
 * onCreate reads it back, so the mode survives re-creation of the fragment. onViewCreated sets up
 * the toolbar, the pager adapter and the tabs. It then registers a page listener that tells
 * MainActivity which list is showing, and jumps to the selected page when needed. binding and
 * adapter are lateinit, so they must not be touched before onCreateView and onViewCreated have
 * run.
 */
package com.norlerio.wordoftheday.view.screen.wordlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.databinding.FragmentWordListHostBinding
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.ToolbarHelper

/**
 * Хост для вкладок All Words и Selected Words
 */
class WordListFragment : Fragment() {

    /**
     * Both public factories go through create, so every instance made this way carries
     * ARG_VIEW_MODE in its arguments.
     */
    companion object {
        private const val ARG_VIEW_MODE = "ARG_VIEW_MODE"

        fun createAllWords() = create(ViewMode.ALL_WORDS)
        fun createSelectedWords() = create(ViewMode.SELECTED_WORDS)

        private fun create(mode: ViewMode): WordListFragment {
            val fragment = WordListFragment()
            val bundle = Bundle()
            // Enum constants are Serializable, which lets the mode travel in the Bundle; onCreate
            // casts it back.
            bundle.putSerializable(ARG_VIEW_MODE, mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentWordListHostBinding
    private lateinit var viewMode: ViewMode
    private lateinit var adapter: WordListTabFragmentPagerAdapter
    /**
     * The array order fixes the page positions: index 0 is ALL_WORDS and index 1 is
     * SELECTED_WORDS. The pager adapter and onPageSelected both index this array, and the jump to
     * item 1 below relies on this order.
     */
    private val tabs =
        arrayOf(
            WordListTab(
                ViewMode.ALL_WORDS,
                R.string.word_list_tab_all_words
            ), WordListTab(ViewMode.SELECTED_WORDS, R.string.word_list_tab_selected)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment has no arguments or no mode in them, so instances must come
        // from the factories.
        viewMode = requireArguments().getSerializable(ARG_VIEW_MODE) as ViewMode
        requireActivity().setTitle(R.string.word_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWordListHostBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper.initToolbar(requireActivity(), view, R.id.toolbar)
        // childFragmentManager nests the page fragments inside this fragment's lifecycle.
        adapter = WordListTabFragmentPagerAdapter(childFragmentManager, requireActivity(), tabs)
        binding.pager.adapter = adapter
        // The tab labels come from the adapter's getPageTitle, which resolves each tab's
        // titleResourceId.
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This maps the position to a mode through tabs. For example, position 1 gives
                // SELECTED_WORDS, which calls setSelectedWordsSelected. The safe cast skips the
                // call when the host is not MainActivity.
                when (tabs[position].viewMode) {
                    ViewMode.ALL_WORDS -> (activity as? MainActivity)?.setAllWordsSelected()
                    ViewMode.SELECTED_WORDS -> (activity as? MainActivity)?.setSelectedWordsSelected()
                    else -> {
                        // Nothing to do here
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Position 1 is the SELECTED_WORDS entry in tabs. ALL_WORDS needs no jump because the
        // pager starts at 0.
        if (viewMode == ViewMode.SELECTED_WORDS) {
            binding.pager.currentItem = 1
        }
    }

    /**
     * This holds one page's mode and its title string resource.
     */
    inner class WordListTab(val viewMode: ViewMode, val titleResourceId: Int)

    enum class ViewMode {
        ALL_WORDS, SELECTED_WORDS
    }

}
