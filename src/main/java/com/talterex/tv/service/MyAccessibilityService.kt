package com.talterex.tv.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.ServerUtils

/**
 * Keeps the lock screen up while the device is locked: whenever another window comes to the
 * front, the lock screen service is started again.
 */
class MyAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        keepLockScreen()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) = keepLockScreen()

    override fun onInterrupt() {}

    private fun keepLockScreen() {
        if (LockUtils.isDeviceLocked(applicationContext)) {
            ServerUtils.startLockService(applicationContext)
        }
    }
}
