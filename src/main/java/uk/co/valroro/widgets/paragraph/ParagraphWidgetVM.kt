/*
 * Turns post text and its highlights into a styled CharSequence published through textData, with
 * failures going to errorData. setData stores the inputs and runs process either on the calling
 * thread or on an io thread, with the result posted back on the main thread. process colors
 * mentions and hashtags and makes them clickable, links web URLs without underline and may append
 * an edited label. Taps and expand requests go to the optional controller. textOffsets is written
 * by process and read by mapOffset, so mention offsets are mapped against the most recently
 * normalized text.
 */
package uk.co.valroro.widgets.paragraph

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.span.UnicodeHelper
import uk.co.valroro.feature.theme.ThemeColor
import java.util.Locale

class ParagraphWidgetVM(val application: Application, private val controller: ParagraphController?) {
    private val accentColor = ThemeColor.POST_DETAIL.colorInt(application)

    var showEditedLabel: Boolean = true
    var unlocked: Boolean = false
    val textData: MutableLiveData<CharSequence> = MutableLiveData()
    val errorData: MutableLiveData<BasicError> = MutableLiveData()

    private var disposables = CompositeDisposable()
    private var unicodeHelper = UnicodeHelper()

    /**
     * Per-position corrections from UnicodeHelper for the current normalized text; mapOffset adds
     * them to mention offsets.
     */
    private var textOffsets: List<Int> = ArrayList()

    var text: String? = null

    var highlights: List<Highlight> = emptyList()
    var mentionIds: List<Long> = emptyList()

    fun setData(text: String, withEditedLabel: Boolean, highlights: List<Highlight>, sync: Boolean, unlocked: Boolean) {
        this.unlocked = unlocked
        this.text = text
        this.highlights = highlights
        this.mentionIds = highlights.filterIsInstance<Highlight.Mention>().map { it.userId }.toList()

        if (sync) {
            // setValue delivers at once and LiveData requires it on the main thread, so a sync
            // call must come from there.
            textData.setValue(process(text, withEditedLabel, highlights))
        } else {
            val observable: Observable<CharSequence> = Observable
                .fromCallable { process(text, withEditedLabel, highlights) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            disposables.add(
                observable
                    .subscribe(
                        { spanned -> textData.postValue(spanned) },
                        { ex -> processError(ex) }
                    )
            )
        }
    }

    /**
     * Expansion runs only for unlocked content; otherwise toggle is not invoked and the
     * controller, if any, is told an expansion was requested.
     */
    fun toggleExpanded(toggle: () -> Unit) {
        if (unlocked) {
            toggle.invoke()
        } else {
            controller?.onExpandRequested()
        }
    }

    private fun dispatchHighlight(highlight: Highlight) {
        if (highlight is Highlight.Mention) {
            controller?.onMention(highlight.userId)
        } else if (highlight is Highlight.HashTag) {
           controller?.onHashTag(highlight.hashTag)
        }
    }

    private fun processError(e: Throwable) {
        errorData.postValue(e.toBasicError())
    }

    /**
     * Finds the next occurrence of a hashtag in the lowercased text, starting after the previous
     * match of the same tag recorded in lookup. For text "#a and #a" and tag "#a", the first call
     * searches from 0, returns (0, 2) and stores 1; the second searches from 1 and returns (7, 9).
     * A tag that is not found returns (-1, -1).
     */
    private fun findHashTagSpan(text: String, lookup: MutableMap<String, Int>, highlight: Highlight.HashTag) : kotlin.Pair<Int , Int>{
        val lookupKey = lookup[highlight.hashTag] ?: 0;
        val startIndex = text.lowercase(Locale.getDefault()).indexOf(highlight.hashTag, lookupKey, false);
        val endIndex = (startIndex + highlight.hashTag.length).let {
            if (it > text.length) text.length - 1
            else it
        }
        if (startIndex >= 0) {
            lookup[highlight.hashTag] = startIndex + 1
            return kotlin.Pair(startIndex, endIndex)
        }
        return kotlin.Pair(-1, -1)
    }

    private fun process(text: String, isEdited: Boolean, highlights: List<Highlight>): CharSequence {
        var mutableText = text

        if (highlights.isNotEmpty()) {
            // prepare for normalization and setting highlights
            mutableText = unicodeHelper.normalize(mutableText)
            // always do this after normalizing the text.
            textOffsets = unicodeHelper.getTextSizeOffset(mutableText)
        }
        // Holds, per hashtag, where the next search starts, so repeated tags mark successive
        // occurrences.
        val lookup = mutableMapOf<String, Int>()
        val spannableObject: Spannable = SpannableString(mutableText)

        // Built on every call but appended only when the text is edited and showEditedLabel is
        // set.
        val editedSpan = SpannableStringBuilder(" (Edited)")
        editedSpan.setSpan(ForegroundColorSpan(accentColor), 0, editedSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        highlights.forEach { highlight ->

            val foregroundColorSpan: Any = HighlightForegroundSpan(highlight, highlight.color)
            // Tapping forwards the highlight to the controller. Drawing changes the paint only for
            // mentions, which take the view's link color with no underline; this span leaves a
            // hashtag's paint untouched.
            val interactiveTextSpan: Any = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dispatchHighlight(highlight)
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (highlight is Highlight.Mention) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }
            }

            // Mentions use their own offsets adjusted by mapOffset; hashtags ignore theirs and are
            // found by searching the text.
            val (spanStart, spanEnd) = when (highlight) {
                is Highlight.Mention -> Pair(mapOffset(highlight.start), mapOffset(highlight.end))
                is Highlight.HashTag -> findHashTagSpan(mutableText, lookup, highlight)
            }
            if (spanStart != spanEnd || spanStart != -1) {
                // Both spans cover the same range, one for taps and one for the bold highlight
                // color.
                spannableObject.setSpan(interactiveTextSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableObject.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Only web URLs are linked; other link kinds stay plain text.
        Linkify.addLinks(spannableObject, Linkify.WEB_URLS)

        for (urlSpan in spannableObject.getSpans(0, spannableObject.length, URLSpan::class.java)) {
            val spanStart = spannableObject.getSpanStart(urlSpan)
            val spanEnd = spannableObject.getSpanEnd(urlSpan)
            val url = urlSpan.url
            // same link, drawn without an underline
            val noUnderline = object : URLSpan(url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            spannableObject.setSpan(noUnderline, spanStart, spanEnd, 0)
        }

        var spannable: CharSequence = spannableObject

        if (isEdited && showEditedLabel) {
            // The label goes after the text, so highlight and link ranges keep their positions.
            spannable = SpannableStringBuilder(spannableObject).also { it.append(editedSpan) }
        }

        return spannable
    }

    /**
     * Returns the offset plus the sum of textOffsets entries from index 0 through offset, skipping
     * indexes past the list's end; negative offsets pass through unchanged. With textOffsets [0,
     * 1, 0, 1], offset 2 gives 2 + 0 + 1 + 0 = 3.
     */
    private fun mapOffset(offset: Int): Int {
        if (offset < 0) {
            return offset
        }

        var i = 0
        var acc = offset
        while (true) {
            try {
                if (i < textOffsets.size) {
                    acc += textOffsets[i]
                }
            } catch (e: Exception) {
                Timber.e(e, "Index: $i uut of bounds converting string: $textData,ignoring and trying to recover.")
            }
            if (i == offset) {
                break
            }
            i++
        }
        return acc
    }
}
