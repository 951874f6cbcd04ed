/*
 * Shows one day's word: a date header with previous and next arrows and, for a day that is not in
 * the future, the word from the data source with its etymology, alternative form and meaning, laid
 * out as paragraph, fact and quote views. onCreate reads the arguments that create stored, and
 * onViewCreated then binds the date, picks which layouts are visible, loads and binds the word and
 * wires the floating button. The button flips the word's selection, saves it and recolors itself.
 * Arrow taps go to an optional listener given through setListener.
 */
package com.norlerio.wordoftheday.view.screen.word

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.datasource.DataSource
import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.databinding.FragmentWordBinding
import com.norlerio.wordoftheday.databinding.LayoutFactBinding
import com.norlerio.wordoftheday.databinding.LayoutParagraphBinding
import com.norlerio.wordoftheday.databinding.LayoutQuoteBinding
import com.norlerio.wordoftheday.view.utils.WordFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class WordFragment : Fragment() {

    private var date: Long = 0
    private var startUsingDate: Long = 0
    private var isFutureDay = false
    private var isAllOpened = false
    private lateinit var binding: FragmentWordBinding
    /**
     * Assigned only when isFutureDay is false; the button that reads it is hidden otherwise, so
     * onFabClick never sees it uninitialized.
     */
    private lateinit var word: Word
    private var listener: WordFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no bundle was set; a key missing from the bundle reads as 0
        // or false.
        date = requireArguments().getLong(ARG_DATE)
        startUsingDate = requireArguments().getLong(ARG_START_USING_DATE)
        isFutureDay = requireArguments().getBoolean(ARG_IS_FUTURE_DAY)
        isAllOpened = requireArguments().getBoolean(ARG_IS_ALL_OPENED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWordBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val date = Date(this.date)

        bindDate(date, Date(startUsingDate))
        // Exactly one state shows: content and button for today or a past day, layoutFuture for a
        // future day while not all days are opened, and layoutFutureAllOpened when they are.
        binding.layoutWordContent.visibility = if (!isFutureDay) View.VISIBLE else View.GONE
        binding.fab.visibility = if (!isFutureDay) View.VISIBLE else View.GONE
        binding.layoutFuture.visibility = if (isFutureDay && !isAllOpened) View.VISIBLE else View.GONE
        binding.layoutFutureAllOpened.visibility =
            if (isFutureDay && isAllOpened) View.VISIBLE else View.GONE

        if (!isFutureDay) {
            val dataSource: DataSource = App.getDataSource(requireActivity())
            // The word is looked up by the same Date that the header shows.
            word = dataSource.getWord(date)
            bindWord(word)
        }

        binding.fab.setOnClickListener { onFabClick() }
    }

    private fun onFabClick() {
        // Flips the in-memory flag first, so the stored value, the button color and the snackbar
        // text all follow the new state.
        word.isSelected = !word.isSelected
        val dataSource = App.getDataSource(requireActivity())
        dataSource.updateWordSelection(word.wordID, word.isSelected)
        toggleAddToSelectedButton(word.isSelected)

        Snackbar.make(
            binding.coordinatorLayout,
            if (word.isSelected) R.string.word_selected else R.string.word_unselected,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun toggleAddToSelectedButton(isAdded: Boolean) {
        binding.fab.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                if (isAdded) R.color.added_to_selected else R.color.not_added_to_selected
            )
        )
    }

    /**
     * Days are compared field by field in the default calendar, so different times on the same
     * calendar day count as equal.
     */
    private fun bindDate(date: Date, startUsingDate: Date) {
        binding.tvCalendarButtonsText.text = DateTimeUtils.getDateAsString(date)

        val currentDateTimeCalendar = Calendar.getInstance()
        currentDateTimeCalendar.time = date

        val startDateTimeCalendar = Calendar.getInstance()
        startDateTimeCalendar.time = startUsingDate

        val today = Calendar.getInstance()
        // INVISIBLE rather than GONE keeps the header layout fixed; on the start date there is no
        // earlier day to go back to.
        binding.tvCalendarButtonsLarr.visibility =
            if (
                currentDateTimeCalendar[Calendar.DAY_OF_MONTH] == startDateTimeCalendar[Calendar.DAY_OF_MONTH]
                && currentDateTimeCalendar[Calendar.MONTH] == startDateTimeCalendar[Calendar.MONTH]
                && currentDateTimeCalendar[Calendar.YEAR] == startDateTimeCalendar[Calendar.YEAR]
            ) View.INVISIBLE else View.VISIBLE

        // Shown only for a past day that is not today; today and any future day get no forward
        // arrow.
        binding.tvCalendarButtonsRarr.visibility =
            if (
                !isFutureDay && (
                        currentDateTimeCalendar[Calendar.DAY_OF_MONTH] != today[Calendar.DAY_OF_MONTH]
                        || currentDateTimeCalendar[Calendar.MONTH] != today[Calendar.MONTH]
                        || currentDateTimeCalendar[Calendar.YEAR] != today[Calendar.YEAR]
                        )
            ) View.VISIBLE else View.INVISIBLE

        // With no listener set, arrow taps do nothing.
        binding.tvCalendarButtonsLarr.setOnClickListener { listener?.onGoToPrevDate() }
        binding.tvCalendarButtonsRarr.setOnClickListener { listener?.onGoToNextDate() }
    }

    private fun bindWord(word: Word) {
        toggleAddToSelectedButton(word.isSelected)

        // A null or empty etymology hides its whole block.
        if (!TextUtils.isEmpty(word.etymology)) {
            binding.layoutEtymology.visibility = View.VISIBLE
            binding.lblEtymology.text = resources.getString(R.string.word_etymology_pattern, word.etymology)
        } else {
            binding.layoutEtymology.visibility = View.GONE
        }

        binding.lblWord.text = WordFormatter.getFormattedName(word.text)

        if (!TextUtils.isEmpty(word.otherText)) {
            binding.lblOtherWord.visibility = View.VISIBLE
            binding.lblOtherWord.text = WordFormatter.getFormattedName("(или ${word.otherText})")
        } else {
            binding.lblOtherWord.visibility = View.GONE
        }

        // Meaning markup becomes one string per paragraph: newlines replace line breaks, opening
        // paragraph tags are dropped, and the text is split on closing tags, leaving any text
        // after the last one as a final element.
        val paragraphs = WordFormatter.replaceStress(word.meaning)
            .replace("<br/>", "\n")
            .replace("<p>", "")
            .split("</p>")

        // Remembers the most recent quote so a following author paragraph can fill in its author
        // line; an author paragraph that comes before any quote is ignored.
        var currentQuoteBinding: LayoutQuoteBinding? = null
        for (paragraph in paragraphs) {
            // Prefixes are checked in order fact, quote, author, each after the earlier tag is
            // stripped; replace also strips the tag anywhere else in the paragraph. In the when
            // below, quote wins over author and author over fact.
            val isFact = paragraph.startsWith("<fact>")
            var formattedParagraph = paragraph.replace("<fact>", "")
            val isQuot = formattedParagraph.startsWith("<quot>")
            formattedParagraph = formattedParagraph.replace("<quot>", "")
            val isAuthor = formattedParagraph.startsWith("<author>")
            formattedParagraph = formattedParagraph.replace("<author>", "")
            when {
                isQuot -> {
                    // Inflated without attaching so the root can be added explicitly with addView.
                    val quoteBinding = LayoutQuoteBinding.inflate(layoutInflater, binding.layoutMeaning, false)
                    currentQuoteBinding = quoteBinding
                    // Quote and author text is set plain, so bold and italic tags in it are not
                    // converted.
                    quoteBinding.text.text = formattedParagraph
                    quoteBinding.author.visibility = View.GONE
                    binding.layoutMeaning.addView(quoteBinding.root)
                }
                isAuthor -> {
                    currentQuoteBinding?.let {
                        it.author.visibility = View.VISIBLE
                        it.author.text = formattedParagraph
                    }
                }
                isFact -> {
                    val paragraphBinding = LayoutFactBinding.inflate(layoutInflater, binding.layoutMeaning, false)
                    paragraphBinding.text.text = formatText(formattedParagraph)
                    binding.layoutMeaning.addView(paragraphBinding.root)
                }
                else -> {
                    val paragraphBinding = LayoutParagraphBinding.inflate(layoutInflater, binding.layoutMeaning, false)
                    paragraphBinding.text.text = formatText(formattedParagraph)
                    binding.layoutMeaning.addView(paragraphBinding.root)
                }
            }
        }
    }

    /**
     * Turns b and i tags without nested markup into bold and italic spans over the text with those
     * four tags removed.
     */
    private fun formatText(text: String): Spannable {
        val boldSpans: MutableList<Segment> = ArrayList()
        val italicSpans: MutableList<Segment> = ArrayList()
        // Span positions are shifted back by the length of the tags removed before them, bold and
        // italic alike
        val tags = Regex("</?[bi]>")
        var pattern = Pattern.compile("<b>([^<>]*)</b>")
        var matcher = pattern.matcher(text)
        while (matcher.find()) {
            val index = matcher.start(1)
            // Counts how many tag characters precede the match, so that offsets point into the
            // stripped text. For "x <i>ab</i> <b>cd</b>" the bold group starts at 15 and the
            // prefix "x <i>ab</i> <b>" shrinks from 15 to 5 characters, giving a span of 5 to 7
            // over "cd" in "x ab cd".
            val tagsLength = index - text.substring(0, index).replace(tags, "").length
            boldSpans.add(Segment(index - tagsLength, index + matcher.group(1).length - tagsLength))
        }
        pattern = Pattern.compile("<i>([^<>]*)</i>")
        matcher = pattern.matcher(text)
        while (matcher.find()) {
            val index = matcher.start(1)
            val tagsLength = index - text.substring(0, index).replace(tags, "").length
            italicSpans.add(Segment(index - tagsLength, index + matcher.group(1).length - tagsLength))
        }
        // Only these four tags are removed; any other markup stays in the displayed text.
        val formattedText = text.replace("<b>", "").replace("</b>", "")
            .replace("<i>", "")
            .replace("</i>", "")

        val spannable: Spannable = SpannableString(formattedText)
        for (segment in boldSpans) {
            // Exclusive on both ends, so text later inserted at a span's edge is not styled.
            spannable.setSpan(StyleSpan(Typeface.BOLD), segment.start, segment.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (segment in italicSpans) {
            spannable.setSpan(StyleSpan(Typeface.ITALIC), segment.start, segment.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * Nullable so a host can detach; the reference is kept only as a plain field.
     */
    fun setListener(listener: WordFragmentListener?) {
        this.listener = listener
    }

    interface WordFragmentListener {
        fun onGoToPrevDate()
        fun onGoToNextDate()
    }

    /**
     * Start is inclusive and end exclusive, both in the stripped text.
     */
    private class Segment(var start: Int, var end: Int)

    companion object {
        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_START_USING_DATE = "ARG_START_USING_DATE"
        private const val ARG_IS_FUTURE_DAY = "ARG_IS_FUTURE_DAY"
        private const val ARG_IS_ALL_OPENED = "ARG_IS_ALL_OPENED"

        /**
         * Storing the values in the arguments bundle lets them be read again in onCreate when the
         * system recreates the fragment.
         */
        fun create(date: Long, startUsingDate: Long, isFutureDay: Boolean, isAllOpened: Boolean): WordFragment {
            val fragment = WordFragment()
            val args = Bundle()
            args.putLong(ARG_DATE, date)
            args.putLong(ARG_START_USING_DATE, startUsingDate)
            args.putBoolean(ARG_IS_FUTURE_DAY, isFutureDay)
            args.putBoolean(ARG_IS_ALL_OPENED, isAllOpened)
            fragment.arguments = args

            return fragment
        }
    }

}
