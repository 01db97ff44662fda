/*
 * Keeps a few app-wide values in one private SharedPreferences file: the latest post group key and
 * when an OS deprecation warning was last recorded. deleteAll can wipe the file.
 */
package uk.co.valroro.disciple.core.service.datastore

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalDataStorage @Inject constructor(private val context: Application) {

    private companion object {
        const val LATEST_POST_GROUP_KEY = "latest_post_group_key"
        const val OS_DEPRECATION_LAST_WARNING_TIME = "last_deprecation_warning_time"
        /**
         * Name of the preferences file; renaming it leaves values saved under the old name unread.
         */
        const val SHARED_PREFERENCES = "preferences"
    }

    /**
     * Looked up again on each access instead of being held in a field.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

    fun deleteAll() {
        // commit writes synchronously, so the file is already cleared when this returns.
        prefs.edit().clear().commit()
    }

    fun getLatestPostGroupKey() : String? {
        return prefs.getString(LATEST_POST_GROUP_KEY, null)
    }

    /**
     * Returns 0 when no time has been saved, including after deleteAll.
     */
    fun getOsDeprecationLastWarningTime(): Long {
        return prefs.getLong(OS_DEPRECATION_LAST_WARNING_TIME, 0)
    }

    fun setOsDeprecationLastWarningTime() {
        val time = System.currentTimeMillis()
        prefs.edit().putLong(OS_DEPRECATION_LAST_WARNING_TIME, time).commit()
    }
}
