/*
 * Lists every opened word, loaded from the App data source each time the view is created. A row
 * click asks MainActivity to show the word's date. A heart click flips the word's selection, saves
 * it, redraws that row, tells the outside listener and shows a Snackbar. The outside listener is
 * supplied through setListener and may be null, in which case selection changes stay local.
 */
package com.norlerio.wordoftheday.view.screen.wordlist.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.databinding.FragmentWordListBinding
import com.norlerio.wordoftheday.view.screen.main.MainActivity

/**
 * Список всех открытых слов
 */
class WordListAllFragment : Fragment(), WordListAllAdapter.WordListItemAdapterListener {

    companion object {
        fun create() = WordListAllFragment()
    }

    interface WordListAllFragmentListener {
        fun onWordSelectionChanged(word: WordListItem)
    }

    private lateinit var binding: FragmentWordListBinding
    private lateinit var adapter: WordListAllAdapter
    /**
     * This stays null until setListener is called. While it is null, selection changes are not
     * forwarded.
     */
    private var listener: WordListAllFragmentListener? = null

    fun setListener(listener: WordListAllFragmentListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWordListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(context)

        // The data is read each time the view is created, so a re-created page shows current data.
        val allWords = App.getDataSource(requireActivity()).getAllOpenedWords()

        // The fragment is the adapter's click listener, which routes the row and icon taps back
        // into onWordClick and onSelectedClick.
        adapter = WordListAllAdapter(requireActivity(), this).apply {
            setItems(allWords)
        }
        binding.list.adapter = adapter
    }

    override fun onWordClick(word: WordListItem) {
        (activity as? MainActivity)?.goToDate(DateTimeUtils.getFullDate(word.date))
    }

    override fun onSelectedClick(word: WordListItem) {
        // The flag is flipped on the shared item first, so the adapter's copy already holds the
        // new value. The data source, the row, the listener and the message all then use the same
        // state. For example, false becomes true, updateWordSelection stores true, and the
        // Snackbar shows word_selected.
        word.isSelected = !word.isSelected
        App.getDataSource(requireActivity()).updateWordSelection(word.wordID, word.isSelected)
        adapter.toggleAddToSelectedButton(word.wordID, word.isSelected)
        listener?.onWordSelectionChanged(word)
        Snackbar
            .make(binding.list,
                if (word.isSelected) R.string.word_selected else R.string.word_unselected,
                Snackbar.LENGTH_LONG
            )
            .show()
    }

}
