/*
 * Draws a range of text as a filled rounded badge, optionally led by a picture scaled to
 * badgeHeight. getSize and drawBackground both size the badge through measureWidth, so the
 * reported width and the drawn background come from one formula. draw paints the background first,
 * then the picture inside it, then the text shifted right past the picture, so each later layer
 * sits on top.
 */
package uk.co.valroro.lib.design.badge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan

class BadgeSpan(
  private val badgeHeight: Float,
  private val textSize: Float,
  private val backgroundColor: Int,
  private val padding: Float,
  private val textColor: Int,
  private val picture: Picture? = null,
) : ReplacementSpan() {
  /**
   * Text is drawn bold in textColor at the span's own size, not the host paint's size.
   */
  private val textPaint = TextPaint().apply {
    this.textSize = this@BadgeSpan.textSize
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    color = textColor
  }

  private val backgroundPaint = Paint().apply {
    this.textSize = this@BadgeSpan.textSize
    color = backgroundColor
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    // The line's bottom is passed as the background's bottom edge, so the badge sits on the lower
    // edge of the line.
    val rect: RectF = drawBackground(text, start, end, x, bottom, canvas)
    // Without a picture the offsets are (0, 0F), so the text starts at x + padding.
    val (pictureX, pictureWidth) = picture?.let {
      drawPicture(it, rect, x, canvas)
    } ?: Pair(0, 0F)
    drawText(text, start, end, rect, canvas, x, pictureWidth, pictureX)
  }

  private fun drawBackground(
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    y: Int,
    canvas: Canvas,
  ): RectF {
    val iconWidth = measureWidth(backgroundPaint, text, start, end)
    // Height comes from textSize, not badgeHeight: with textSize 12 and padding 4 it is 20, giving
    // a corner radius of 5.
    val backgroundHeight = textSize + (2 * padding)
    val rect = RectF(x, y - backgroundHeight, x + iconWidth, y.toFloat())

    // Draw background with rounded corners
    val radius = backgroundHeight / 4
    canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
    return rect
  }

  private fun drawPicture(
    picture: Picture,
    rect: RectF,
    x: Float,
    canvas: Canvas,
  ): Pair<Int, Float> {
    // Width of the picture when the picture has the specified height and a proportional width
    val pictureWidth: Float = (badgeHeight / picture.height * picture.width)

    // Create a RectF to define where the picture should be drawn
    val pictureRect = RectF(
      x + padding, // Left
      rect.bottom - padding - badgeHeight, // Top
      x + padding + pictureWidth, // Right
      rect.bottom - padding, // Bottom
    )

    // Convert RectF to Rect using roundOut
    val pictureDestRect = Rect()
    pictureRect.roundOut(pictureDestRect)
    canvas.drawPicture(picture, pictureDestRect)
    // The first value is the extra gap that drawText adds after the picture.
    return padding.toInt() to pictureWidth
  }

  private fun drawText(
    text: CharSequence,
    start: Int,
    end: Int,
    rect: RectF,
    canvas: Canvas,
    x: Float,
    pictureWidth: Float,
    pictureX: Int,
  ) {
    // Blank text draws nothing, leaving a badge that shows only its picture.
    if (text.subSequence(start, end).toString().isBlank()) {
      return
    }

    // Calculate text position
    val fontMetrics = Paint.FontMetrics()
    textPaint.getFontMetrics(fontMetrics)
    val textHeight = fontMetrics.bottom - fontMetrics.top
    // This equals rect.top + textHeight, placing the baseline one font height below the badge top;
    // for example, top 80 and textHeight 14 give 94.
    val textY = (rect.bottom - (rect.height() - textHeight))

    canvas.drawText(
      text,
      start,
      end,
      // Pad the text's Left by the pictureWidth (which is 0F when there is no picture) and
      // padding from the edge of the view.
      x + padding + pictureWidth + pictureX,
      textY,
      textPaint,
    )
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fmi: Paint.FontMetricsInt?,
  ): Int {
    // Sets the host paint's size so that measureText agrees with the span's text size.
    paint.textSize = textSize
    return measureWidth(
      paint,
      text,
      start,
      end,
    )
  }

  /**
   * Example: a 100x50 picture with badgeHeight 20 and padding 4 gives pictureWidth 20/50*100+4 =
   * 44; text 30 wide then gives 4+44+4+30+4 = 86, and blank text gives 44+4 = 48. Each padding is
   * truncated to an Int.
   */
  private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Int {
    val pictureWidth: Float = picture?.let {
      badgeHeight / it.height * it.width + padding.toInt()
    } ?: 0F
    return if (text.subSequence(start, end).toString().isBlank()) {
      pictureWidth.toInt() + padding.toInt()
    } else {
      padding.toInt() + pictureWidth.toInt() + padding.toInt() + paint.measureText(
        text,
        start,
        end,
      ).toInt() + padding.toInt()
    }
  }
}
