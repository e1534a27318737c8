/*
 * Stores a lock flag and a restriction status string in their own SharedPreferences file. On API
 * 24+ that file lives in device-protected storage, so the values can be read during direct boot.
 * When nothing has been saved, reads return not locked and RESTRICTION_INACTIVE.
 */
package com.talterex.tv.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

object LockUtils {

    private const val PREF_NAME    = "ss_lock_prefs"
    private const val KEY_LOCK_STATUS = "lock_status"
    private const val KEY_RESTRICTION_STATUS = "restriction_status"

    /**
     * These are the two expected values, but saveRestrictionStatus accepts any string and
     * getRestrictionStatus returns whatever was stored.
     */
    const val RESTRICTION_ACTIVE = "Not_Good"
    const val RESTRICTION_INACTIVE = "Good"

    private fun getSecurePrefs(ctx: Context): SharedPreferences =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.createDeviceProtectedStorageContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        } else {
            ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }

    fun saveLockStatus(ctx: Context, locked: Boolean) {
        // apply() updates the in-memory copy at once and writes to disk asynchronously, so later
        // reads in the same process see the new value immediately.
        getSecurePrefs(ctx).edit().putBoolean(KEY_LOCK_STATUS, locked).apply()
    }

    fun isDeviceLocked(ctx: Context): Boolean {
        return getSecurePrefs(ctx).getBoolean(KEY_LOCK_STATUS, false)
    }

    fun saveRestrictionStatus(ctx: Context, status: String) {
        getSecurePrefs(ctx).edit().putString(KEY_RESTRICTION_STATUS, status).apply()
    }

    fun getRestrictionStatus(ctx: Context): String {
        // The elvis operator covers the platform-typed String? that getString returns.
        return getSecurePrefs(ctx).getString(KEY_RESTRICTION_STATUS, RESTRICTION_INACTIVE)
            ?: RESTRICTION_INACTIVE
    }
}
