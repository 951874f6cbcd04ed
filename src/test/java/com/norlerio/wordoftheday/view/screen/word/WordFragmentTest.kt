/*
 * Checks a single word page: the favourite button on the live words screen, and the content
 * rendered for fixed days, including styled spans in meanings. show() builds a page with
 * WordFragment.create and adds it over the activity's content view with commitNow, so its view
 * exists on return. The activity is built lazily on first use and shared within a test. texts()
 * collects every TextView's text depth first, so assertions check content without depending on how
 * the layout is nested.
 */
package com.norlerio.wordoftheday.view.screen.word

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordFragmentTest {

    /**
     * Built on first access; each test gets its own instance.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) v.children.flatMap { texts(it) }.toList() else listOfNotNull((v as? TextView)?.text?.toString())

    // The page of that day of 2024, shown alone over the main screen
    private fun show(month: Int, day: Int): View {
        // GregorianCalendar's month is zero-based, hence month - 1; for example, show(2, 27)
        // builds the 27th of February.
        val f = WordFragment.create(GregorianCalendar(2024, month - 1, day).timeInMillis, 0, false, false)
        // commitNow adds the page synchronously, so requireView succeeds right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return f.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.meaning() = findViewById<LinearLayout>(R.id.layoutMeaning)!!.children.toList()

    /**
     * Returns the substrings covered by StyleSpans of the given style, in the order getSpans gives
     * them. The cast throws if the text is not Spanned.
     */
    private fun spans(v: View, style: Int) = (v as TextView).text.let { s ->
        (s as Spanned).getSpans(0, s.length, StyleSpan::class.java).filter { it.style == style }
            .map { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) }
    }

    @Test
    fun fabTogglesFavourite() {
        idle()
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        // instantiateItem on the current position hands back the existing page fragment, so its
        // view is already laid out.
        val page = (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).requireView()
        val fab = page.findViewById<ImageView>(R.id.fab)!!
        // The first click adds the word to favourites and the second removes it. Each click checks
        // the stored flag, the fab tint and the message.
        for ((selected, color, message) in listOf(
            Triple(true, R.color.added_to_selected, "Слово добавлено в избранное"),
            Triple(false, R.color.not_added_to_selected, "Слово удалено из избранного"),
        )) {
            fab.performClick()
            idle()
            assertEquals(selected, App.getDataSource(activity).getWord(Date()).isSelected)
            assertEquals(PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP), fab.colorFilter)
            // The message is found as text somewhere in the page's view tree.
            assertTrue(message in texts(page))
        }
    }

    @Test
    fun wordParts() {
        with(show(1, 12)) {
            assertEquals("12 января", text(R.id.tvCalendarButtonsText))
            assertEquals("Бразда\u0301", text(R.id.lblWord))
            assertEquals("(или Борозда\u0301)", text(R.id.lblOtherWord))
            // This word has no etymology, so that block is gone.
            assertEquals(View.GONE, findViewById<View>(R.id.layoutEtymology)!!.visibility)
            // Meaning children in order: a definition, a quote with its author, then a note.
            val m = meaning()
            assertEquals(listOf("устар. и поэт. борозда."), texts(m[0]))
            assertEquals(listOf("Бразды пушистые взрывая,\nЛетит кибитка удалая", "А. С. Пушкин"), texts(m[1]))
            assertEquals("В выражении бразды правления — другое слово: поводья.", texts(m[2])[0])
        }
        with(show(1, 6)) {
            // A past day shows no future block.
            assertEquals(View.GONE, findViewById<View>(R.id.layoutFuture)!!.visibility)
            assertEquals("Происхождение: от лат. adeptus «достигший»", text(R.id.lblEtymology))
            // Here the second meaning child is a single TextView set on the fact background
            // colour.
            val fact = meaning()[1] as TextView
            assertEquals("Адептами когда-то называли алхимиков, якобы постигших тайну философского камня.", fact.text.toString())
            assertEquals(activity.getColor(R.color.fact_background), (fact.background as ColorDrawable).color)
        }
    }

    @Test
    fun boldAndItalicSpans() {
        val amplua = show(2, 27).meaning()
        // Italic before bold and bold before italic in one paragraph
        assertEquals(listOf("амплуа комика", "Амплуа", "в новом амплуа"), amplua.flatMap { spans(it, Typeface.ITALIC) })
        // Bold spans are checked separately, in their own order.
        assertEquals(listOf("несклоняемое", "среднего"), amplua.flatMap { spans(it, Typeface.BOLD) })
        val oxymoron = show(7, 15).meaning()
        // Several italic spans on one page are all picked up.
        assertEquals(listOf("Живой труп", "горячий снег", "звонкая тишина"), oxymoron.flatMap { spans(it, Typeface.ITALIC) })
    }
}
