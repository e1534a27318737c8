/*
 * Handles Firebase Cloud Messaging callbacks: a new token is saved in preferences and pushed
 * through FirebaseRepo once retailer and customer ids are stored, while each data message carrying
 * a "command" key is upper-cased, checked against the last stored command id, and applied to local
 * lock, restriction and protection state. Status reports run asynchronously on one IO scope backed
 * by a SupervisorJob, and onDestroy cancels that job, which drops any report still in flight.
 */
package com.talterex.tv.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.PrefManager
import com.talterex.tv.utils.ServerUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receives FCM tokens and command messages, applies the commands locally
 * and reports the resulting state to the Realtime Database.
 */
class MyFirebaseService : FirebaseMessagingService() {

    /**
     * A failing child does not cancel its siblings or the scope, and cancelling this job stops
     * every coroutine launched below.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "New FCM token issued")

        val ctx = applicationContext
        val pref = PrefManager(ctx)
        // The token is always stored locally. It is sent to the server only when both ids are
        // already known.
        pref.saveFcmToken(token)

        val retailerId = pref.getRetailerId()
        val customerId = pref.getCustomerId()
        // If either id is empty, no server call is made and the locally saved token is the only
        // record of it.
        if (retailerId.isNotEmpty() && customerId.isNotEmpty()) {
            scope.launch {
                try {
                    FirebaseRepo.updateFcmToken(retailerId, customerId, token)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to update FCM token on server", e)
                }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "FCM message received: " + message.data)

        val data = message.data
        val rawCommand = data["command"] ?: return
        // Locale.ROOT keeps matching independent of the device locale; under a Turkish locale,
        // "key_install" would otherwise become "KEY_İNSTALL" and miss its branch.
        val command = rawCommand.uppercase(Locale.ROOT)
        // A missing command_id becomes an empty string, which turns off the duplicate check below.
        val commandId = data["command_id"].orEmpty()

        val ctx = applicationContext
        val pref = PrefManager(ctx)
        // Only the most recent id is remembered, so ids A, B, A run A twice, while A, A runs it
        // once.
        if (commandId.isNotEmpty() && commandId == pref.getLastCommandId()) {
            Log.d(TAG, "Duplicate command ignored: $commandId")
            return
        }
        // The id is stored before the command is applied, so a redelivery is skipped even if
        // handling below fails.
        if (commandId.isNotEmpty()) {
            pref.saveLastCommandId(commandId)
        }

        val retailerId = pref.getRetailerId()
        val customerId = pref.getCustomerId()

        // Server updates are best effort; failures are ignored.
        when (command) {
            "LOCK" -> {
                Log.d(TAG, "Processing LOCK command")
                // Local state is written first and the service started second, and only then is
                // the server report queued, so the device acts without waiting for the network.
                LockUtils.saveLockStatus(ctx, true)
                ServerUtils.startLockService(ctx)
                scope.launch {
                    try {
                        FirebaseRepo.updateLockStatus(retailerId, customerId, true)
                    } catch (e: Exception) {
                    }
                }
            }

            "UNLOCK" -> {
                Log.d(TAG, "Processing UNLOCK command")
                LockUtils.saveLockStatus(ctx, false)
                ServerUtils.stopLockService(ctx)
                scope.launch {
                    try {
                        FirebaseRepo.updateLockStatus(retailerId, customerId, false)
                    } catch (e: Exception) {
                    }
                }
            }

            "RESTRICTION_ON" -> {
                Log.d(TAG, "Processing RESTRICTION_ON command")
                // RESTRICTION_ON sets both the protection flag and the restriction status;
                // RESTRICTION_OFF and KEY_REMOVE clear both.
                pref.setProtectionActive(true)
                LockUtils.saveRestrictionStatus(ctx, LockUtils.RESTRICTION_ACTIVE)
                scope.launch {
                    try {
                        FirebaseRepo.updateRestrictionStatus(retailerId, customerId, true)
                    } catch (e: Exception) {
                    }
                }
            }

            "RESTRICTION_OFF" -> {
                Log.d(TAG, "Processing RESTRICTION_OFF command")
                pref.setProtectionActive(false)
                LockUtils.saveRestrictionStatus(ctx, LockUtils.RESTRICTION_INACTIVE)
                scope.launch {
                    try {
                        FirebaseRepo.updateRestrictionStatus(retailerId, customerId, false)
                    } catch (e: Exception) {
                    }
                }
            }

            "KEY_INSTALL" -> {
                // KEY_INSTALL changes no local state and only reports a true key status.
                Log.d(TAG, "Processing KEY_INSTALL command")
                scope.launch {
                    try {
                        FirebaseRepo.updateKeyStatus(retailerId, customerId, true)
                    } catch (e: Exception) {
                    }
                }
            }

            "KEY_REMOVE" -> {
                Log.d(TAG, "Processing KEY_REMOVE command")
                // KEY_REMOVE clears protection, lock and restriction together and stops the lock
                // service before reporting a false key status.
                pref.setProtectionActive(false)
                LockUtils.saveLockStatus(ctx, false)
                LockUtils.saveRestrictionStatus(ctx, LockUtils.RESTRICTION_INACTIVE)
                ServerUtils.stopLockService(ctx)
                scope.launch {
                    try {
                        FirebaseRepo.updateKeyStatus(retailerId, customerId, false)
                    } catch (e: Exception) {
                    }
                }
            }

            "REFRESH" -> {
                Log.d(TAG, "Processing REFRESH command")
                // REFRESH sends no server report; any other command is ignored after its id has
                // been recorded.
                ServerUtils.startAlwaysOnService(ctx)
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        // The job is cancelled before the framework teardown, so pending status reports never
        // finish.
        job.cancel()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "FirebaseService"
    }
}
