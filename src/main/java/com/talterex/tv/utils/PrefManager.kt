/*
 * Wraps two SharedPreferences files. The ordinary one holds the login flag, the customer JSON, the
 * registration fields, the FCM token and the last sync time. The other, in device-protected
 * storage on API 24+, holds the unlock codes, the protection flag and the last command id. Objects
 * are stored as Gson JSON strings, and JSON that cannot be read gives null or an empty list.
 * Unlock codes are single-use: consumeUnlockCode marks the match as used and writes the whole list
 * back.
 */
package com.talterex.tv.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.talterex.tv.data.model.Customer
import com.talterex.tv.data.model.UnlockCode

class PrefManager(private val context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * This file is separate from LockUtils' ss_lock_prefs, although both sit in device-protected
     * storage on API 24+.
     */
    private val securePrefs: SharedPreferences = getSecurePrefs(context)

    private fun getSecurePrefs(ctx: Context): SharedPreferences =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.createDeviceProtectedStorageContext()
                .getSharedPreferences(SECURE_PREF_NAME, Context.MODE_PRIVATE)
        } else {
            ctx.getSharedPreferences(SECURE_PREF_NAME, Context.MODE_PRIVATE)
        }

    companion object {
        private const val PREF_NAME              = "startsafe_prefs"
        private const val SECURE_PREF_NAME       = "ss_secure_prefs"
        private const val KEY_LOGGED_IN          = "is_logged_in"
        private const val KEY_CUSTOMER_JSON      = "customer_json"
        private const val KEY_FCM_TOKEN          = "fcm_token"
        private const val KEY_LAST_SYNC          = "last_sync"
        private const val KEY_UNLOCK_CODES_JSON  = "unlock_codes_json"
        private const val KEY_PROTECTION_ACTIVE  = "protection_active"
        private const val KEY_LAST_COMMAND_ID    = "last_command_id"
        
        // Registration specific keys
        private const val KEY_CUSTOMER_ID        = "customer_id"
        private const val KEY_RETAILER_ID        = "retailer_id"
        private const val KEY_CUSTOMER_NAME      = "customer_name"
        private const val KEY_PHONE              = "phone"
        private const val KEY_REGISTER_CODE      = "register_code"
        private const val KEY_FINANCE_PARTNER    = "finance_partner"
        private const val KEY_EMI_AMOUNT         = "emi_amount"
        private const val KEY_INSTALLMENTS       = "installments"
        private const val KEY_LOAN_AMOUNT        = "loan_amount"
        private const val KEY_COLLECTION_DATE    = "collection_date"
        private const val KEY_RETAILER_PHONE     = "retailer_phone"
    }

    // ── Login state ───────────────────────────────────────────────────────
    fun isLoggedIn(): Boolean = prefs.getBoolean(KEY_LOGGED_IN, false)

    fun setLoggedIn(logged: Boolean) = prefs.edit().putBoolean(KEY_LOGGED_IN, logged).apply()

    // ── Customer (Registration Data) ──────────────────────────────────────
    fun saveCustomer(customer: Customer) {
        // Replaces the whole stored customer with a fresh serialization; fields are not merged.
        prefs.edit().putString(KEY_CUSTOMER_JSON, Gson().toJson(customer)).apply()
    }

    fun getCustomer(): Customer? {
        val json = prefs.getString(KEY_CUSTOMER_JSON, null) ?: return null
        // Corrupt JSON gives null instead of an exception, so callers treat it the same as no
        // customer.
        return try { Gson().fromJson(json, Customer::class.java) } catch (e: Exception) { null }
    }

    // Persists the full registration info
    fun saveRegistrationData(
        customerId: String,
        retailerId: String,
        customerName: String,
        phone: String,
        registerCode: String,
        financePartner: String,
        emiAmount: String,
        installments: Int,
        loanAmount: String,
        collectionDate: String,
        retailerPhone: String
    ) {
        // The scope function apply returns the editor, and the trailing .apply() commits all
        // eleven values in one write. Installments is the only value stored as an Int.
        prefs.edit().apply {
            putString(KEY_CUSTOMER_ID, customerId)
            putString(KEY_RETAILER_ID, retailerId)
            putString(KEY_CUSTOMER_NAME, customerName)
            putString(KEY_PHONE, phone)
            putString(KEY_REGISTER_CODE, registerCode)
            putString(KEY_FINANCE_PARTNER, financePartner)
            putString(KEY_EMI_AMOUNT, emiAmount)
            putInt(KEY_INSTALLMENTS, installments)
            putString(KEY_LOAN_AMOUNT, loanAmount)
            putString(KEY_COLLECTION_DATE, collectionDate)
            putString(KEY_RETAILER_PHONE, retailerPhone)
        }.apply()
    }

    // Registration data getters
    fun getCustomerName(): String = prefs.getString(KEY_CUSTOMER_NAME, "") ?: ""
    fun getCustomerPhone(): String = prefs.getString(KEY_PHONE, "") ?: ""
    fun getRegisterCode(): String = prefs.getString(KEY_REGISTER_CODE, "") ?: ""
    /**
     * The defaults apply only when a key was never saved: "DIRECT" for the partner and "0" for the
     * amounts, which are kept as strings, not numbers.
     */
    fun getFinancePartner(): String = prefs.getString(KEY_FINANCE_PARTNER, "DIRECT") ?: "DIRECT"
    fun getEmiAmount(): String = prefs.getString(KEY_EMI_AMOUNT, "0") ?: "0"
    fun getInstallments(): Int = prefs.getInt(KEY_INSTALLMENTS, 0)
    fun getLoanAmount(): String = prefs.getString(KEY_LOAN_AMOUNT, "0") ?: "0"
    fun getCustomerId(): String = prefs.getString(KEY_CUSTOMER_ID, "") ?: ""
    fun getRetailerId(): String = prefs.getString(KEY_RETAILER_ID, "") ?: ""
    fun getCollectionDate(): String = prefs.getString(KEY_COLLECTION_DATE, "") ?: ""
    fun getRetailerPhone(): String = prefs.getString(KEY_RETAILER_PHONE, "") ?: ""

    // ── FCM Token ─────────────────────────────────────────────────────────
    fun saveFcmToken(token: String) = prefs.edit().putString(KEY_FCM_TOKEN, token).apply()
    fun getFcmToken(): String? = prefs.getString(KEY_FCM_TOKEN, null)

    // ── Last Sync ─────────────────────────────────────────────────────────
    fun saveLastSyncTime(time: Long = System.currentTimeMillis()) = prefs.edit().putLong(KEY_LAST_SYNC, time).apply()
    /**
     * 0 means no sync has been recorded.
     */
    fun getLastSyncTime(): Long = prefs.getLong(KEY_LAST_SYNC, 0L)

    // ── Unlock Codes ──────────────────────────────────────────────────────
    fun saveUnlockCodes(codes: List<UnlockCode>) {
        securePrefs.edit().putString(KEY_UNLOCK_CODES_JSON, Gson().toJson(codes)).apply()
    }

    fun getUnlockCodes(): List<UnlockCode> {
        val json = securePrefs.getString(KEY_UNLOCK_CODES_JSON, null) ?: return emptyList()
        return try {
            // Parsed as an array and then turned into a list. Gson returns null for blank input,
            // which falls back to emptyList, as a parse exception does.
            Gson().fromJson(json, Array<UnlockCode>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) { emptyList() }
    }

    /**
     * Trims the input, then picks the first unused code that equals it exactly and is
     * case-sensitive. For example, with [A used, B, B] and input " B ", idx is 1. Index 1 becomes
     * used with a timestamp, index 2 stays available and the available count drops from 2 to 1.
     * Blank or unmatched input returns null and writes nothing.
     */
    fun consumeUnlockCode(rawCode: String): UnlockCode? {
        val input = rawCode.trim()
        if (input.isEmpty()) return null
        val codes = getUnlockCodes()
        val idx = codes.indexOfFirst { !it.used && it.code == input }
        if (idx == -1) return null
        // copy() keeps the other fields of the code and sets only used and usedAt.
        val target = codes[idx].copy(used = true, usedAt = System.currentTimeMillis())
        val updatedCodes = codes.toMutableList().also { it[idx] = target }
        saveUnlockCodes(updatedCodes)
        return target
    }

    fun getAvailableUnlockCodeCount(): Int = getUnlockCodes().count { !it.used }

    // ── Protection state ──────────────────────────────────────────────────
    fun isProtectionActive(): Boolean = securePrefs.getBoolean(KEY_PROTECTION_ACTIVE, false)

    fun setProtectionActive(active: Boolean) = securePrefs.edit().putBoolean(KEY_PROTECTION_ACTIVE, active).apply()

    // ── Last Command ID ───────────────────────────────────────────────────
    fun saveLastCommandId(id: String) = securePrefs.edit().putString(KEY_LAST_COMMAND_ID, id).apply()
    fun getLastCommandId(): String? = securePrefs.getString(KEY_LAST_COMMAND_ID, null)

    // ── Clear all data ────────────────────────────────────────────────────
    fun clearAllData() {
        prefs.edit().clear().apply()
        securePrefs.edit().clear().apply()
    }

    /**
     * Only two flags are cleared; customer data, registration fields and unlock codes stay stored.
     * With isLoggedIn false, BootReceiver no longer restarts services at boot.
     */
    fun logout() {
        setLoggedIn(false)
        setProtectionActive(false)
    }
}
