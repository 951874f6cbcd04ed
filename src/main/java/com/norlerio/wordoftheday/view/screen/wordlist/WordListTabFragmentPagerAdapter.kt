package com.norlerio.wordoftheday.view.screen.wordlist

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.view.screen.wordlist.all.WordListAllFragment
import com.norlerio.wordoftheday.view.screen.wordlist.selected.WordListSelectedFragment

/**
 * Адаптер вкладок All Words и Selected Words
 */
internal class WordListTabFragmentPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val tabs: Array<WordListFragment.WordListTab>
) : FragmentPagerAdapter(fm), WordListAllFragment.WordListAllFragmentListener {

    /**
     * allWordsFragment is replaced each time getItem builds a page. instantiateItem sets
     * selectedWordsFragment for every page, built or restored by the fragment manager; it is null
     * until that tab is instantiated, so earlier toggles are dropped.
     */
    private lateinit var allWordsFragment: WordListAllFragment
    private var selectedWordsFragment: WordListSelectedFragment? = null

    override fun getItem(position: Int) =
        when (tabs[position].viewMode) {
            WordListFragment.ViewMode.ALL_WORDS -> {
                allWordsFragment = WordListAllFragment.create()
                allWordsFragment
            }
            WordListFragment.ViewMode.SELECTED_WORDS -> WordListSelectedFragment.create()
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            when (it) {
                // Toggles on the all-words page are routed through this adapter to the
                // selected-words page.
                is WordListAllFragment -> it.setListener(this)
                is WordListSelectedFragment -> selectedWordsFragment = it
            }
        }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int) = context.getString(tabs[position].titleResourceId)

    override fun onWordSelectionChanged(word: WordListItem) {
        selectedWordsFragment?.onWordSelectionChanged(word)
    }

}
