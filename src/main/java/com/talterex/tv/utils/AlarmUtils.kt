/*
 * Keeps a background service running by registering two repeating alarms whose receivers each call
 * ServerUtils.startAlwaysOnService, one every 5 minutes and one every hour. Both use
 * ELAPSED_REALTIME_WAKEUP, so they count from boot time, ignore wall-clock changes and wake the
 * device, and each first fires one interval after it is scheduled.
 */
package com.talterex.tv.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock

object AlarmUtils {
    private const val RESTART_INTERVAL = 5 * 60 * 1000L // 5 minutes
    private const val WAKEUP_INTERVAL = 60 * 60 * 1000L // 1 hour

    fun scheduleServiceRestart(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, RestartReceiver::class.java)
        // Request code 1001 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every call,
        // so scheduling again replaces this alarm instead of adding another; FLAG_IMMUTABLE is
        // added only on API 23+, where it exists.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        // If elapsedRealtime is 1,000,000 ms, the first broadcast is due at 1,300,000 and then
        // every 300,000 ms; from API 19 on, setRepeating delivery is inexact.
        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + RESTART_INTERVAL,
            RESTART_INTERVAL,
            pendingIntent
        )
    }

    fun scheduleWakeUpAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WakeUpReceiver::class.java)
        // Request code 1002 keeps this alarm separate from the 1001 restart alarm, so neither one
        // cancels the other.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1002,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + WAKEUP_INTERVAL,
            WAKEUP_INTERVAL,
            pendingIntent
        )
    }

    class RestartReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            ServerUtils.startAlwaysOnService(context)
        }
    }

    class WakeUpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            ServerUtils.startAlwaysOnService(context)
        }
    }
}
