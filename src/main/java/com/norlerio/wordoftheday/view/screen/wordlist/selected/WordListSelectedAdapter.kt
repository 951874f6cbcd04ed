/*
 * Shows a list of WordListItem rows whose titles pass through WordFormatter, and sends row taps to
 * an optional listener. The adapter keeps its own copy of the items. setItems replaces that copy,
 * addItems appends to it and remove drops a single entry by wordID. The first two redraw every
 * row, while remove animates only the affected row.
 */
package com.norlerio.wordoftheday.view.screen.wordlist.selected

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.databinding.LayoutWordListItemBinding
import com.norlerio.wordoftheday.view.utils.WordFormatter

class WordListSelectedAdapter(private val listener: WordListItemAdapterListener?) :
  RecyclerView.Adapter<WordListSelectedAdapter.ViewHolder>() {

  /**
   * Callers' elements are copied into this list, so later changes to a caller's list show only
   * after another setItems or addItems.
   */
  private val items = mutableListOf<WordListItem>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding =
        LayoutWordListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

  override fun getItemCount(): Int = items.size

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(items: List<WordListItem>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun addItems(items: List<WordListItem>) {
    this.items += items
    notifyDataSetChanged()
  }

  /**
   * Scans in order and stops at the first wordID match, so at most one row goes, and nothing
   * happens if no id matches; removeAt and notifyItemRemoved use the same index so the view stays
   * in step with the data.
   */
  fun remove(word: WordListItem) {
    for (index in items.indices) {
      if (items[index].wordID == word.wordID) {
        items.removeAt(index)
        notifyItemRemoved(index)
        break
      }
    }
  }

  interface WordListItemAdapterListener {

    fun onWordClick(word: WordListItem)
  }

  inner class ViewHolder(val binding: LayoutWordListItemBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(word: WordListItem) {
      binding.wordListItemTitle.text = WordFormatter.getFormattedName(word.text)
      // Set on every bind because holders are recycled and must capture the word now shown; with a
      // null listener, taps do nothing.
      binding.wordListItemRoot.setOnClickListener { listener?.onWordClick(word) }
      binding.wordListItemIcon.visibility = View.GONE
    }
  }
}
