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
     * Both fields are replaced each time getItem builds a page; instantiateItem also sets the
     * listener and selectedWordsFragment on pages that the fragment manager restores.
     * selectedWordsFragment is null until that tab is built, so earlier toggles are dropped.
     */
    private lateinit var allWordsFragment: WordListAllFragment
    private var selectedWordsFragment: WordListSelectedFragment? = null

    override fun getItem(position: Int) =
        when (tabs[position].viewMode) {
            WordListFragment.ViewMode.ALL_WORDS -> {
                allWordsFragment = WordListAllFragment.create()
                // Toggles on the all-words page are routed through this adapter to the
                // selected-words page.
                allWordsFragment.setListener(this)
                allWordsFragment
            }
            WordListFragment.ViewMode.SELECTED_WORDS -> {
                selectedWordsFragment = WordListSelectedFragment.create()
                selectedWordsFragment as WordListSelectedFragment
            }
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            when (it) {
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
