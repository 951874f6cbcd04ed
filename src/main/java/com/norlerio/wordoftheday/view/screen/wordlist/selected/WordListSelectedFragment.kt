/*
 * Lists the user's selected words from the app's data source, and shows an empty-list message
 * instead when there are none. onViewCreated loads the words into a fragment-owned list and gives
 * a copy to the adapter. After that, onWordSelectionChanged must update both the list and the
 * adapter, then refresh visibility. Because words is lateinit, that method may only run after the
 * view has been created. Tapping a word asks MainActivity to open that word's date.
 */
package com.norlerio.wordoftheday.view.screen.wordlist.selected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.databinding.FragmentWordListBinding
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.screen.wordlist.selected.WordListSelectedAdapter.WordListItemAdapterListener

class WordListSelectedFragment : Fragment(), WordListItemAdapterListener {

  companion object {

    fun create(): WordListSelectedFragment = WordListSelectedFragment()
  }

  private lateinit var binding: FragmentWordListBinding
  private lateinit var adapter: WordListSelectedAdapter

  /**
   * Kept apart from the adapter's copy; every change here needs a matching adapter call, or the
   * row count and the empty-state check disagree.
   */
  private lateinit var words: MutableList<WordListItem>

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentWordListBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.list.setHasFixedSize(true)
    binding.list.layoutManager = LinearLayoutManager(context)
    adapter = WordListSelectedAdapter(this)
    binding.list.adapter = adapter

    // Copied into a mutable list so words selected or cleared later can be added or removed here.
    words = App.getDataSource(requireActivity()).getSelectedWords().toMutableList()
    adapter.setItems(words)

    toggleViews()
  }

  /**
   * Example: after the last selected word is cleared, size is 0, so the list is hidden and the
   * message shown.
   */
  private fun toggleViews() {
    if (words.size > 0) {
      binding.list.visibility = View.VISIBLE
      binding.emptyListMessage.visibility = View.GONE
    } else {
      binding.list.visibility = View.GONE
      binding.emptyListMessage.visibility = View.VISIBLE
    }
  }

  fun onWordSelectionChanged(word: WordListItem) {
    if (word.isSelected) {
      // contains uses equality; removal below matches by wordID, like adapter.remove.
      if (!words.contains(word)) {
        words.add(word)
        // Sorting by text puts the new word in alphabetical place, and because its position can be
        // anywhere, the adapter is given the whole list again rather than one insert.
        words.sortBy { it.text }
        adapter.setItems(words)
      }
    } else {
      // The item from the other tab is not the loaded object and its flag differs, so match by id.
      words.removeAll { it.wordID == word.wordID }
      // The adapter drops only its first row with this wordID.
      adapter.remove(word)
    }

    toggleViews()
  }

  /**
   * The safe cast makes taps a no-op when the host activity is not MainActivity; the word's date
   * is turned into a full date before navigation.
   */
  override fun onWordClick(word: WordListItem) {
    (activity as? MainActivity)?.goToDate(DateTimeUtils.getFullDate(word.date))
  }
}
