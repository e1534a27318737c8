/*
 * Runs as a foreground service that copies three remote boolean flags (key, lock and restriction
 * status, read under the stored retailer and customer ids) into local settings and starts or stops
 * the lock service to match. onCreate posts the ongoing notification. onStartCommand then checks
 * the login, attaches one live listener per flag and starts an hourly cycle that refreshes the
 * messaging token and re-reads the same three flags in a coroutine. Listeners and sync write the
 * same settings, so whichever runs last wins. onDestroy tears down the timer, listeners and
 * coroutines, and removing the task asks for the service to be started again.
 */
package com.talterex.tv.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.talterex.tv.R
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.PrefManager
import com.talterex.tv.utils.ServerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Foreground service that keeps the Firebase status listeners attached
 * and periodically syncs the key, lock and restriction status.
 */
class MyAlwaysOnService : Service() {

    companion object {
        private const val TAG = "AlwaysOnService"
        private const val NOTIFICATION_ID = 2000
    }

    private lateinit var pref: PrefManager
    /**
     * Shared by the channel creation and the notification builder; both must use this same value.
     */
    private val channelId = "always_on_channel"

    // Coroutine scope tied to service lifecycle
    private val job = SupervisorJob()
    /**
     * The IO dispatcher keeps the awaits in performSync off the main thread. The supervisor job
     * lets one failed sync leave the scope usable for the next, and cancelling it in onDestroy
     * stops any sync still in flight.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // Periodic sync handler
    private val syncHandler = Handler(Looper.getMainLooper())
    /**
     * 60 × 60 × 1000 = 3,600,000 ms between cycle starts; each run only launches a coroutine, so
     * the sync's own duration does not push back the next cycle.
     */
    private val syncInterval = 60 * 60 * 1000L // 60 minutes

    // Live Firebase listeners — detached on service destroy
    private var keyStatusListener: ValueEventListener? = null
    private var lockStatusListener: ValueEventListener? = null
    private var restrictionStatusListener: ValueEventListener? = null

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Must be set here, before any other callback, because every later method reads it.
        pref = PrefManager(applicationContext)
        createNotificationChannel()
        // Called before any login check, so the foreground notification is posted even for a start
        // that onStartCommand then stops.
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without a login the service stops itself, and START_NOT_STICKY keeps the system from
        // recreating it.
        if (!pref.isLoggedIn()) {
            stopSelf()
            return START_NOT_STICKY
        }

        // Start Firebase listeners
        startFirebaseListeners()

        // Schedule periodic sync
        scheduleSyncCycle()

        // Always restart if killed by OS
        return START_STICKY
    }

    /**
     * Runs on every start command, so it first detaches the listeners from an earlier start;
     * otherwise each restart would stack another copy of each listener on the same references.
     */
    private fun startFirebaseListeners() {
        val retailerId = pref.getRetailerId()
        val customerId = pref.getCustomerId()
        
        // With either id empty, no references are built and no listener is attached; onDestroy
        // uses the same check.
        if (retailerId.isEmpty() || customerId.isEmpty()) return

        // Remove existing listeners if any
        keyStatusListener?.let { FirebaseRepo.getKeyStatusRef(retailerId, customerId).removeEventListener(it) }
        lockStatusListener?.let { FirebaseRepo.getLockStatusRef(retailerId, customerId).removeEventListener(it) }
        restrictionStatusListener?.let { FirebaseRepo.getRestrictionStatusRef(retailerId, customerId).removeEventListener(it) }

        keyStatusListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing key status counts as active. Only an explicit false clears protection,
                // the lock and restriction flags, and stops the lock service.
                val isActive = snapshot.getValue(Boolean::class.java) ?: true
                Log.d(TAG, "Firebase keyStatus changed: $isActive")
                if (isActive) {
                    pref.setLoggedIn(true)
                } else {
                    pref.setProtectionActive(false)
                    LockUtils.saveLockStatus(applicationContext, false)
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_INACTIVE)
                    ServerUtils.stopLockService(applicationContext)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                Log.e(TAG, "keyStatus listener cancelled: ${error.message}")
            }
        }

        lockStatusListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing lock status counts as unlocked. The saved flag and the lock service
                // are set to match on every change, in both directions.
                val isLocked = snapshot.getValue(Boolean::class.java) ?: false
                Log.d(TAG, "Firebase lockStatus changed: $isLocked")
                LockUtils.saveLockStatus(applicationContext, isLocked)
                if (isLocked) {
                    ServerUtils.startLockService(applicationContext)
                } else {
                    ServerUtils.stopLockService(applicationContext)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                Log.e(TAG, "lockStatus listener cancelled: ${error.message}")
            }
        }

        restrictionStatusListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing restriction status counts as unrestricted; the one boolean drives both
                // the protection preference and the saved restriction constant.
                val isRestricted = snapshot.getValue(Boolean::class.java) ?: false
                Log.d(TAG, "Firebase restrictionStatus changed: $isRestricted")
                pref.setProtectionActive(isRestricted)
                if (isRestricted) {
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_ACTIVE)
                } else {
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_INACTIVE)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                Log.e(TAG, "restrictionStatus listener cancelled: ${error.message}")
            }
        }

        // Attached only after all three objects exist. Firebase delivers the current value once on
        // attach and again on each change, so these handlers also act as an initial sync.
        FirebaseRepo.getKeyStatusRef(retailerId, customerId).addValueEventListener(keyStatusListener!!)
        FirebaseRepo.getLockStatusRef(retailerId, customerId).addValueEventListener(lockStatusListener!!)
        FirebaseRepo.getRestrictionStatusRef(retailerId, customerId).addValueEventListener(restrictionStatusListener!!)
    }

    private fun scheduleSyncCycle() {
        // Clearing every pending callback before posting means repeated start commands keep a
        // single cycle instead of multiplying it.
        syncHandler.removeCallbacksAndMessages(null) // Cancel any pending syncs
        // post runs the first sync right away on the main looper; each run then re-posts itself,
        // so syncs repeat until onDestroy clears the handler.
        syncHandler.post(object : Runnable {
            override fun run() {
                performSync()
                syncHandler.postDelayed(this, syncInterval)
            }
        })
    }

    private fun performSync() {
        scope.launch {
            // Steps run in order. Any exception, whether from the token fetch or any read, skips
            // the remaining steps and the last-sync timestamp, and is only logged.
            try {
                // 1. Refresh FCM token
                val token = FirebaseMessaging.getInstance().token.await()
                pref.saveFcmToken(token)
                val retailerId = pref.getRetailerId()
                val customerId = pref.getCustomerId()
                
                // The token upload needs both ids; with one empty, only the local copy is saved.
                if (retailerId.isNotEmpty() && customerId.isNotEmpty()) {
                    FirebaseRepo.updateFcmToken(retailerId, customerId, token)
                }

                // 2. Fetch Key Status
                val keySnapshot = FirebaseRepo.getKeyStatusRef(retailerId, customerId).get().await()
                val isActive = keySnapshot.getValue(Boolean::class.java) ?: true
                // Unlike the key listener, an active key changes nothing here. Steps 3 and 4 run
                // either way and write their own values after this one.
                if (!isActive) {
                    pref.setProtectionActive(false)
                    LockUtils.saveLockStatus(applicationContext, false)
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_INACTIVE)
                    ServerUtils.stopLockService(applicationContext)
                }

                // 3. Fetch Lock Status
                val lockSnapshot = FirebaseRepo.getLockStatusRef(retailerId, customerId).get().await()
                val isLocked = lockSnapshot.getValue(Boolean::class.java) ?: false
                LockUtils.saveLockStatus(applicationContext, isLocked)
                if (isLocked) {
                    ServerUtils.startLockService(applicationContext)
                } else {
                    ServerUtils.stopLockService(applicationContext)
                }

                // 4. Fetch Restriction Status
                val restSnapshot = FirebaseRepo.getRestrictionStatusRef(retailerId, customerId).get().await()
                val isRestricted = restSnapshot.getValue(Boolean::class.java) ?: false
                // Overwrites the protection value that step 2 may have just set to false; the flag
                // ends up equal to the restriction read.
                pref.setProtectionActive(isRestricted)
                if (isRestricted) {
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_ACTIVE)
                } else {
                    LockUtils.saveRestrictionStatus(applicationContext, LockUtils.RESTRICTION_INACTIVE)
                }

                // Reached only when all four steps succeed.
                pref.saveLastSyncTime()
                Log.d(TAG, "Sync completed successfully")
            } catch (e: Exception) {
                Log.e(TAG, "Sync failed", e)
            }
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions nothing is created and
        // the builder below takes no channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Guardly Protection",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Keeps Guardly protection running"
                setShowBadge(false)
            }
            val nm = getSystemService(NotificationManager::class.java)
            nm.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(): Notification {
        // Uses the channel-aware builder on API 26 and later, matching createNotificationChannel,
        // and the deprecated form otherwise.
        val builder = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder(this, channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }

        // Ongoing means the user cannot swipe the notification away while the service runs.
        return builder
            .setContentTitle("Guardly TV")
            .setContentText("Device protection active")
            .setSmallIcon(R.drawable.ic_shield)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        // Stops the cycle first, so no new coroutine is launched after the scope is cancelled
        // below.
        syncHandler.removeCallbacksAndMessages(null)
        
        // Detach Firebase listeners to prevent memory leaks
        val retailerId = pref.getRetailerId()
        val customerId = pref.getCustomerId()
        // Same guard as in startFirebaseListeners, where listeners are attached only when both ids
        // are present.
        if (retailerId.isNotEmpty() && customerId.isNotEmpty()) {
            keyStatusListener?.let { FirebaseRepo.getKeyStatusRef(retailerId, customerId).removeEventListener(it) }
            lockStatusListener?.let { FirebaseRepo.getLockStatusRef(retailerId, customerId).removeEventListener(it) }
            restrictionStatusListener?.let { FirebaseRepo.getRestrictionStatusRef(retailerId, customerId).removeEventListener(it) }
        }

        // Cancels any sync coroutine still waiting on a Firebase result.
        job.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Called when the app's task is removed from recents; the service then asks ServerUtils to
        // start it again.
        super.onTaskRemoved(rootIntent)
        // Restart self to ensure persistence after removal from recents
        ServerUtils.startAlwaysOnService(applicationContext)
    }
}
