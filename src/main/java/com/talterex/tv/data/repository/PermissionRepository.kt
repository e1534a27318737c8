package com.talterex.tv.data.repository

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import com.talterex.tv.service.MyAccessibilityService

class PermissionRepository(private val context: Context) {

    fun isOverlayGranted(): Boolean = Settings.canDrawOverlays(context)

    /** True when the system's enabled accessibility services include this app's own. */
    fun isAccessibilityEnabled(): Boolean {
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val own = ComponentName(context, MyAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == own }
    }
}
