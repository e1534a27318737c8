package com.talterex.tv.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.talterex.tv.service.LockScreenService
import com.talterex.tv.service.MyAlwaysOnService

object ServerUtils {

    fun startAlwaysOnService(context: Context) {
        val intent = Intent(context, MyAlwaysOnService::class.java)
        // From API 26 a service started while the app is in the background must go foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun startLockService(context: Context) {
        context.startService(Intent(context, LockScreenService::class.java))
    }

    fun stopLockService(context: Context) {
        context.stopService(Intent(context, LockScreenService::class.java))
    }
}
