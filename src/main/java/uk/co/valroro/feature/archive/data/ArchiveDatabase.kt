/*
 * Stores archive items as JSON strings in the app's default SharedPreferences. Lists and single
 * items sit under separate key prefixes, so a list saved by saveItems can be read back only by
 * getItems with the same key, and likewise for saveItem and getItem. Both read paths pass every
 * decoded item through correctRequiredPlansField, so callers never see a null premium status.
 */
package uk.co.valroro.feature.archive.data

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import uk.co.valroro.disciple.core.kernel.serialization.DateTimeSerializer
import uk.co.valroro.disciple.core.kernel.serialization.LocalDateSerializer
import uk.co.valroro.disciple.core.kernel.serialization.LocalTimeSerializer
import uk.co.valroro.feature.archive.domain.ArchiveItem

class ArchiveDatabase(application: Application) {

    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Reads and writes share this one instance, so Joda dates and times are encoded and decoded by
     * the same serializers.
     */
    private val archiveGson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeSerializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        .create()

    fun getItems(key: String): List<ArchiveItem> {
        // A missing key falls back to "[]", so a list never saved decodes to an empty list; for
        // example, key "recent" is stored as "ARCHIVE_ITEMSrecent".
        val json = sharedPreferences.getString("$KEY_ITEMS$key", "[]")
        val type = object : TypeToken<List<ArchiveItem>>() {}.type
        return (archiveGson.fromJson<Any>(json, type) as List<ArchiveItem>).map { item ->
            correctRequiredPlansField(item)
        }
    }

    fun getItem(id: String): ArchiveItem? {
        // Returns null when nothing has been saved under this id.
        val json = sharedPreferences.getString("$KEY_ITEM$id", null)
        val item = json?.let { archiveGson.fromJson<ArchiveItem>(it, ArchiveItem::class.java)!! }
        return item?.let { correctRequiredPlansField(it) }
    }

    /**
     * A null id is interpolated as the text "null", so all such items share the key
     * "ARCHIVE_ITEMnull".
     */
    fun saveItem(archveItem: ArchiveItem, id: String?) {
        val text: String = archiveGson.toJson(archveItem)
        sharedPreferences.edit().putString("$KEY_ITEM$id", text).apply()
    }

    fun saveItems(archiveItems: List<ArchiveItem>, key: String) {
        val text: String = archiveGson.toJson(archiveItems)
        sharedPreferences.edit().putString("$KEY_ITEMS$key", text).apply()
    }

    // Items stored without a premium status are treated as free
    private fun correctRequiredPlansField(item: ArchiveItem): ArchiveItem =
        if (item.premiumStatus == null) item.copy(premiumStatus = ArchiveItem.PremiumStatus.Free) else item

    private companion object {
        const val KEY_ITEM: String = "ARCHIVE_ITEM"
        const val KEY_ITEMS: String = "ARCHIVE_ITEMS"
    }
}
