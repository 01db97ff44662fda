/*
 * Appends each badge's name to the TextView's text as a span drawn by BadgeSpan, then replaces a
 * badge's span with one that carries its SVG icon once that icon has loaded. Each badge's position
 * is recorded once under a random key. Every icon callback rebuilds its span at that position in
 * the same builder, so the callbacks can arrive in any order.
 */
package uk.co.valroro.lib.design.badge

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.util.UUID
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadSvgWithCallback

fun TextView.addBadges(badges: List<Badge>, heightDp: Float, paddingDp: Float) {
    val bgColor = ThemeColor.POST_TINT.colorInt(context)
    val foreground = ThemeColor.POST_BACKGROUND.colorInt(context)

    val density = Density(context)
    val height = with(density) { heightDp.dp.toPx() }
    // The text size uses the same dp value as the badge height.
    val textSize = with(density) { heightDp.dp.toPx() }

    val padding = with(density) { paddingDp.dp.toPx() }

    // Random UUID keys stop badges with equal names or URLs from overwriting each other in the
    // map. A null or blank name becomes one space so that its span still covers a character.
    val idToNameAndUrl = badges.associate {
        val id = UUID.randomUUID().toString()
        val name = if(it.name?.isNotBlank() == true) it.name else " "
        id to (name to it.iconUrl)
    }

    val originalText = text

    val builder = SpannableStringBuilder(originalText)
    val idToIndices = idToNameAndUrl.map { badge ->
        val name = badge.value.first

        val badgeSpan = BadgeSpan(
            badgeHeight = height,
            textSize = textSize,
            backgroundColor = bgColor,
            padding = padding,
            textColor = foreground
        )

        builder.append(" ")

        val start = builder.length
        builder.append(name)
        // For example, original text "Hi" with a badge named New becomes "Hi New", and the span
        // covers indices 3 to 6. Start and end are stored so that the icon callback can reuse
        // them.
        builder.setSpan(badgeSpan, builder.length - name.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val end = builder.length
        badge.key to SpanIndex(start, end, badgeSpan)
    }.toMap()

    text = builder
    // The text the view holds after these badges were applied; a different one means it was rebound.
    var shownText: CharSequence? = text

    idToNameAndUrl.forEach { (key, nameAndUrl) ->
        val iconUrl = nameAndUrl.second

        if (!iconUrl.isNullOrBlank()) {
            // Swap the placeholder span for one carrying the loaded icon
            iconUrl.loadSvgWithCallback(context, foreground) { picture ->
                if (text !== shownText) return@loadSvgWithCallback
                val badgeSpan = BadgeSpan(
                    badgeHeight = height,
                    textSize = textSize,
                    backgroundColor = bgColor,
                    padding = padding,
                    textColor = foreground,
                    picture = picture
                )

                val index = idToIndices[key] ?: throw IllegalArgumentException("Missing span index for $key")

                builder.removeSpan(index.span)
                builder.setSpan(badgeSpan, index.start, index.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                text = builder
                // The reference is updated so that the other pending icon callbacks still pass the
                // check above.
                shownText = text
            }
        }
    }
}

/**
 * Shows [badges] after the text already in the view ([size] is the badge height and [spacing] its
 * padding, both in dp); see [addBadges].
 */
fun TextView.setBadges(badges: List<Badge>, size: Float, spacing: Float) = addBadges(badges, size, spacing)
