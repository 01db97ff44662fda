/*
 * Parcelable string value of one custom field, keyed by fieldId; date reads and writes it as
 * yyyy-MM-dd, and getPrettyString formats DATE values for display.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.parcelize.Parcelize

import uk.co.valroro.disciple.core.kernel.model.value.UrlType
import uk.co.valroro.disciple.core.kernel.model.value.ValueType

@Parcelize
data class CustomValue(
        val fieldId: Int,
        var value: String,
        val urlType: UrlType = UrlType.NONE
) : Parcelable {

    /**
     * Reading throws when value is not yyyy-MM-dd text, such as a non-date field's value.
     */
    var date: Date
        get() = requireNotNull(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value))
        set(dateValue) {
            value = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateValue)
        }

    fun getPrettyString(valueType: ValueType): String? {
        return when (valueType) {
            ValueType.DATE -> {
                // Short style in the default locale; it reads date, so a malformed value throws
                // here.
                val format = DateFormat.getDateInstance(DateFormat.SHORT)
                format.format(date)
            }
            else -> value
        }
    }
}
