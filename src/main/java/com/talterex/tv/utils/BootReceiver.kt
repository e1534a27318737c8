/*
 * After boot, locked boot or a replacement of this app's own package, restarts background work
 * only for logged-in users. It starts the always-on service, registers both AlarmUtils alarms
 * again, and starts the lock service when LockUtils has recorded the device as locked.
 */
package com.talterex.tv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a null action ends the method with nothing done.
        val action = intent?.action ?: return

        if (action == Intent.ACTION_BOOT_COMPLETED ||
            action == Intent.ACTION_MY_PACKAGE_REPLACED ||
            action == "android.intent.action.LOCKED_BOOT_COMPLETED") {

            val pref = PrefManager(context)
            if (pref.isLoggedIn()) {
                ServerUtils.startAlwaysOnService(context)
                AlarmUtils.scheduleServiceRestart(context)
                AlarmUtils.scheduleWakeUpAlarm(context)

                // LockUtils reads from device-protected storage on API 24+, so this flag can be
                // read before the user first unlocks the device.
                if (LockUtils.isDeviceLocked(context)) {
                    ServerUtils.startLockService(context)
                }
            }
        }
    }
}
