// Stand-in for Firebase Cloud Messaging, which reaches a device only through Google Play services:
// the service that FCM hands new tokens and messages to. A run delivers a command by calling
// onMessageReceived with a RemoteMessage, as FCM would.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
