/*
 * Shows word rows in a RecyclerView from its own mutable list. setItems replaces the list's
 * contents, addItems appends to it, and toggleAddToSelectedButton changes one row's selection flag
 * and redraws only that row. Each bound row shows the formatted word text and a heart icon whose
 * image and tint follow isSelected. Row clicks and icon clicks are forwarded to the optional
 * listener; a null listener makes both clicks do nothing.
 */
package com.norlerio.wordoftheday.view.screen.wordlist.all

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.databinding.LayoutWordListItemBinding
import com.norlerio.wordoftheday.view.utils.WordFormatter

/**
 * Адаптер со всеми открытыми словами
 */
class WordListAllAdapter(
    private val context: Context,
    private val listener: WordListItemAdapterListener?
) : RecyclerView.Adapter<WordListAllAdapter.ViewHolder>() {

    /**
     * This list holds the same WordListItem objects the caller passed in. A change to an item's
     * isSelected made elsewhere therefore shows up here on the next bind.
     */
    private val items = mutableListOf<WordListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutWordListItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false
        ))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * This clears the list before adding, so the result is exactly the given list, and then
     * rebinds every row.
     */
    fun setItems(items: List<WordListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * This appends without checking for duplicates, so the same wordID can appear twice.
     */
    fun addItems(items: List<WordListItem>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * This scans from the start and stops at the first matching wordID. Later duplicates stay
     * unchanged, and an unknown id changes nothing. For example, with ids [3, 7, 9] and wordId 7,
     * only index 1 is updated and redrawn.
     */
    fun toggleAddToSelectedButton(wordId: Int, selected: Boolean) {
        items.forEachIndexed { index: Int, word: WordListItem ->
            if (word.wordID == wordId) {
                word.isSelected = selected
                notifyItemChanged(index)
                return
            }
        }
    }

    inner class ViewHolder(val binding: LayoutWordListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(word: WordListItem) {
            binding.wordListItemTitle.text = WordFormatter.getFormattedName(word.text)
            binding.wordListItemIcon.setImageResource(if (word.isSelected) R.drawable.ic_favorite_selected_24px else R.drawable.ic_favorite_border_black_24px)
            binding.wordListItemIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (word.isSelected) R.color.added_to_selected else R.color.not_added_to_selected_list
                )
            )
            // The click listeners are set again on every bind because holders are recycled. Each
            // listener must capture the word now bound to the row.
            binding.wordListItemRoot.setOnClickListener {
                listener?.onWordClick(word)
            }
            binding.wordListItemIcon.setOnClickListener {
                listener?.onSelectedClick(word)
            }
        }
    }

    interface WordListItemAdapterListener {
        fun onWordClick(word: WordListItem)
        fun onSelectedClick(word: WordListItem)
    }

}
