/*
 * Keeps analytics events in one SQLite table, where each row holds the event's id, its whole JSON
 * form and its timestamp. addEvent writes rows, getPendingEvents reads back rows newer than a
 * fixed age, and removeEventsByIds and removeOutdatedEvents delete rows. Any schema version
 * change, up or down, drops the table along with every event still stored in it.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class AnalyticsDbHelper @Inject constructor(context: Application) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        /**
         * Raising this number runs onUpgrade, which discards every stored event.
         */
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "AnalitycsDB"
    }

    object AnalyticsEntry : BaseColumns

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE entry (id TEXT PRIMARY KEY,event TEXT,at INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS entry")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS entry")
        onCreate(db)
    }

    /**
     * Stores the full DTO as JSON in the event column, with id and at copied into their own
     * columns so that deletes and age filters need no JSON parsing; returns SQLite's row id, or -1
     * if the insert fails.
     */
    fun addEvent(event: EventDto): Long? {
        val values =
            ContentValues().apply {
                put("id", event.id)
                put("event", Gson().toJson(event))
                put("at", event.at)
            }
        val rowId = writableDatabase?.insert("entry", null, values)
        Timber.d("DB: rows with $rowId id added.")
        return rowId
    }

    // Only events newer than 89 days and 23 hours are still pending.
    fun getPendingEvents(): List<EventDto> {
        var events = emptyList<EventDto>()
        // The cutoff is now minus 7,772,400,000 ms (89 × 86,400,000 + 23 × 3,600,000); only the
        // event column is read, and each value is decoded back into a DTO.
        val cursor =
            readableDatabase.query(
                "entry",
                arrayOf("event"),
                "at > ?",
                arrayOf(
                    (
                        System.currentTimeMillis() - (
                            TimeUnit.DAYS.toMillis(89) +
                                TimeUnit.HOURS.toMillis(
                                    23,
                                )
                            )
                        )
                        .toString(),
                ),
                null,
                null,
                null,
            )
        cursor.use {
            val result: MutableList<EventDto> = mutableListOf()
            while (it.moveToNext()) {
                val event = Gson().fromJson(it.getString(0), EventDto::class.java)
                result.add(event!!)
            }
            events = result
        }

        return events
    }

    fun removeEventsByIds(eventIds: Collection<String>) {
        if (eventIds.isEmpty()) return
        // Groups of 50 keep the number of placeholders in each statement bounded, so 120 IDs
        // become three deletes of 50, 50 and 20.
        val idChunks = eventIds.chunked(50)
        writableDatabase.use {
            // Builds one ? per ID, so three IDs give id IN (?,?,?), and the IDs themselves are
            // bound as arguments.
            idChunks.forEach { idChunk ->
                val whereClause = "id IN (${idChunk.joinToString(",") { "?" }})"
                val deletedCount =
                    writableDatabase.delete(
                        "entry",
                        whereClause,
                        idChunk.toTypedArray(),
                    )
                Timber.d("DB: Deleted $deletedCount events by IDs.")
            }
        }
    }

    /**
     * Uses the same cutoff as getPendingEvents but with <, so a row stamped exactly at the cutoff
     * is neither pending nor removed.
     */
    fun removeOutdatedEvents() {
        val whereClause = "at < ?"
        val whereArgs =
            arrayOf(
                (
                    System.currentTimeMillis() - (
                        TimeUnit.DAYS.toMillis(89) +
                            TimeUnit.HOURS.toMillis(
                                23,
                            )
                        )
                    )
                    .toString(),
            )
        writableDatabase.use {
            val deletedCount = writableDatabase.delete("entry", whereClause, whereArgs)
            Timber.d("DB: Deleted $deletedCount outdated events.")
        }
    }
}
