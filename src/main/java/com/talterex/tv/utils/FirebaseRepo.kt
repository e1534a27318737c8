/*
 * Wraps Firebase Realtime Database access for one TV device, whose node sits at
 * Devices/<retailerId>/<customerId>. The ref helpers build paths to that node and its KeyStatus,
 * LockStatus, RestrictionStatus and UnlockCodes children, and the suspend writers use them and
 * await each task. Every writer catches any exception, prints its stack trace and returns
 * normally, so callers never learn that a write failed. initDeviceOnServer overwrites the whole
 * node, so it should run before the single-field writers.
 */
package com.talterex.tv.utils

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talterex.tv.data.model.UnlockCode
import kotlinx.coroutines.tasks.await

object FirebaseRepo {

    /**
     * Fetched once, when the object is first used, and shared by every ref helper below.
     */
    private val db = FirebaseDatabase.getInstance()

    // ── Refs ──────────────────────────────────────────────
    fun getDeviceRef(retailerId: String, customerId: String): DatabaseReference
            = db.getReference("Devices/$retailerId/$customerId")

    fun getKeyStatusRef(retailerId: String, customerId: String): DatabaseReference
            = db.getReference("Devices/$retailerId/$customerId/KeyStatus")

    fun getLockStatusRef(retailerId: String, customerId: String): DatabaseReference
            = db.getReference("Devices/$retailerId/$customerId/LockStatus")

    fun getRestrictionStatusRef(retailerId: String, customerId: String): DatabaseReference
            = db.getReference("Devices/$retailerId/$customerId/RestrictionStatus")

    fun getUnlockCodesRef(retailerId: String, customerId: String): DatabaseReference
            = db.getReference("Devices/$retailerId/$customerId/UnlockCodes")

    // ── Init device on server ─────────────────────────────
    suspend fun initDeviceOnServer(
        retailerId: String, customerId: String,
        fcmToken: String?, deviceName: String,
        unlockCodes: List<UnlockCode> = emptyList()
    ) {
        // setValue replaces the entire device node, so any child not in this map is deleted on the
        // server.
        val ref = getDeviceRef(retailerId, customerId)
        // A new device starts with KeyStatus true, LockStatus false and RestrictionStatus true,
        // and a null token is stored as an empty string.
        val data = mutableMapOf<String, Any>(
            "KeyStatus"         to true,
            "LockStatus"        to false,
            "RestrictionStatus" to true,
            "fcm_token"         to (fcmToken ?: ""),
            "device_type"       to "TV",
            "device_name"       to deviceName,
            "registered_at"     to System.currentTimeMillis()
        )
        // When the list is empty the UnlockCodes key is left out, so re-running init wipes any
        // codes already stored.
        if (unlockCodes.isNotEmpty()) {
            // Keys come from code ids, so duplicate ids collapse to the last entry: two codes with
            // id "a" give one child "a".
            val codesMap = unlockCodes.associate { it.id to toFirebaseMap(it) }
            data["UnlockCodes"] = codesMap
        }
        try { ref.setValue(data).await() } catch (e: Exception) { e.printStackTrace() }
    }

    // ── Update FCM token ──────────────────────────────────
    suspend fun updateFcmToken(retailerId: String, customerId: String, token: String) {
        try { getDeviceRef(retailerId, customerId).child("fcm_token").setValue(token).await() }
        catch (e: Exception) { e.printStackTrace() }
    }

    // ── Update KeyStatus ──────────────────────────────────
    suspend fun updateKeyStatus(retailerId: String, customerId: String, active: Boolean) {
        try { getKeyStatusRef(retailerId, customerId).setValue(active).await() }
        catch (e: Exception) { e.printStackTrace() }
    }

    // ── Update LockStatus ─────────────────────────────────
    suspend fun updateLockStatus(retailerId: String, customerId: String, locked: Boolean) {
        try { getLockStatusRef(retailerId, customerId).setValue(locked).await() }
        catch (e: Exception) { e.printStackTrace() }
    }

    // ── Update RestrictionStatus ──────────────────────────
    suspend fun updateRestrictionStatus(retailerId: String, customerId: String, on: Boolean) {
        try { getRestrictionStatusRef(retailerId, customerId).setValue(on).await() }
        catch (e: Exception) { e.printStackTrace() }
    }

    // ── Save unlock codes ─────────────────────────────────
    suspend fun saveUnlockCodes(retailerId: String, customerId: String, codes: List<UnlockCode>) {
        try {
            // This replaces the whole UnlockCodes child rather than merging. An empty list writes
            // an empty map, which leaves no UnlockCodes node, because the database stores no empty
            // nodes.
            val map = codes.associate { it.id to toFirebaseMap(it) }
            getUnlockCodesRef(retailerId, customerId).setValue(map).await()
        } catch (e: Exception) { e.printStackTrace() }
    }

    // ── Mark code used ────────────────────────────────────
    suspend fun markUnlockCodeUsed(retailerId: String, customerId: String, code: UnlockCode) {
        try {
            // updateChildren touches only used and used_at, keeping id and code. used_at is
            // written from code.usedAt, so the caller must set it first.
            getUnlockCodesRef(retailerId, customerId).child(code.id)
                .updateChildren(mapOf("used" to true, "used_at" to code.usedAt)).await()
        } catch (e: Exception) { e.printStackTrace() }
    }

    // ── Apply unlock code ─────────────────────────────────
    suspend fun applyUnlockCode(retailerId: String, customerId: String, code: UnlockCode) {
        try {
            val device = getDeviceRef(retailerId, customerId)
            // Slash keys make this one multi-path update, so the unlock and the code's used flags
            // change together or not at all.
            device.updateChildren(mapOf(
                "LockStatus" to false,
                "UnlockCodes/${code.id}/used"    to true,
                "UnlockCodes/${code.id}/used_at" to code.usedAt
            )).await()
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * These keys must match the used and used_at paths written above, so any rename has to be made
     * in all three places.
     */
    private fun toFirebaseMap(code: UnlockCode) = mapOf(
        "id"      to code.id,
        "code"    to code.code,
        "used"    to code.used,
        "used_at" to code.usedAt
    )
}
