/*
 * Installs a PrefixTokenizer on the view and turns its text changes into a stream of
 * AutoCompletionToken values for the token ending at the cursor. Each change maps to the current
 * token, repeats are dropped, and the first prefix the token contains becomes the handle. The
 * constraint is the token with that leading prefix removed. Values are emitted only when the
 * constraint has at least the threshold number of characters.
 */
package uk.co.valroro.lib.widget

import android.text.Selection
import android.widget.MultiAutoCompleteTextView

import com.jakewharton.rxbinding3.widget.textChanges
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer

import io.reactivex.Maybe
import io.reactivex.Observable

import java.util.Arrays

fun MultiAutoCompleteTextView.onAutoCompletionToken(
  prefixes: CharArray,
  threshold: Int = 1
): Observable<AutoCompletionToken> {

  // A threshold of zero or less acts as one.
  val finalThreshold = if (threshold <= 0) 1 else threshold
  val tokenizer = PrefixTokenizer(Arrays.copyOf(prefixes, prefixes.size))
  setTokenizer(tokenizer)
  val getCurrentToken = { text: CharSequence ->
    val end = Selection.getSelectionEnd(text)
    val endSelection =
      if (text.isNotBlank() && end == 0) text.length else end

    val tokenStart = tokenizer.findTokenStart(text, endSelection)
    text.subSequence(tokenStart, endSelection)
  }

  val isCurrentTokenValid = { token: CharSequence ->
    token.isNotEmpty()
  }

  val findMatchingTokenInTrigger = { token: CharSequence ->
    Maybe.fromCallable<AutoCompletionToken> {
      // Prefixes are tried in array order, anywhere in the token; with no match the Maybe is empty
      // and nothing is emitted.
      prefixes
          .find { token.contains(it) }
          ?.let { AutoCompletionToken(it, token.tokenText(trigger = it)) }
    }
  }

  return textChanges()
      .map(getCurrentToken)
      .distinctUntilChanged()
      .filter(isCurrentTokenValid)
      .flatMapMaybe(findMatchingTokenInTrigger)
      .filter { token: AutoCompletionToken ->
        (token.constraint?.length ?: 0) >= finalThreshold
      }
}

private fun CharSequence?.tokenText(trigger: Char): String =
    when {
      isNullOrBlank() -> ""
      // For example, "@bob" with trigger '@' gives "bob", while "a@b" is returned whole.
      trigger == this[0] -> toString().substring(1)
      else -> toString()
    }

/**
 * [onAutoCompletionToken] with its default threshold of one character after the prefix.
 */
fun MultiAutoCompleteTextView.onAutoCompletionTokenWithDefault(
  prefixes: CharArray,
  threshold: Int = 1
): Observable<AutoCompletionToken> = onAutoCompletionToken(prefixes, threshold)
