/*
 * Builds the dashboard screen state from stored preferences, the device lock check, network status
 * and build info. handleIntent sends LoadData and Sync to private methods. loadData reads every
 * source once and replaces all sixteen state fields in one setState call. syncData stores a new
 * sync time, reloads, and only then emits a message effect.
 */
package com.talterex.tv.presentation.dashboard

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import com.talterex.tv.presentation.base.BaseMviViewModel
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.PrefManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DashboardViewModel(context: Context)
    : BaseMviViewModel<DashboardState, DashboardIntent>() {

    private val prefManager = PrefManager(context)
    /**
     * System service lookups and the lock check use the application context, not the context
     * passed in.
     */
    private val appContext = context.applicationContext

    override fun initialState() = DashboardState()

    override fun handleIntent(intent: DashboardIntent) {
        when (intent) {
            is DashboardIntent.LoadData -> loadData()
            is DashboardIntent.Sync -> syncData()
        }
    }

    private fun loadData() {
        // Read once and used for both protectionStatus and isLocked, so the two fields always
        // agree.
        val isLocked        = LockUtils.isDeviceLocked(appContext)
        val isProtActive    = prefManager.isProtectionActive()
        // Online while the system has a default network.
        val isOnline        = appContext.getSystemService(ConnectivityManager::class.java).activeNetwork != null

        // Lock wins over protection: locked with protection off still gives LOCKED.
        val status = when {
            isLocked      -> ProtectionStatus.LOCKED
            isProtActive  -> ProtectionStatus.ACTIVE
            else          -> ProtectionStatus.INACTIVE
        }

        val lastSync        = prefManager.getLastSyncTime()
        // A stored time of zero or less counts as never synced.
        val syncDisplay     = if (lastSync > 0L) {
            // Date(lastSync) reads epoch milliseconds; Locale.US keeps month names and AM/PM in
            // English.
            SimpleDateFormat("dd MMM, hh:mm a", Locale.US).format(Date(lastSync))
        } else {
            "Not synced yet"
        }

        setState { it.copy(
            customerName    = prefManager.getCustomerName(),
            customerId      = prefManager.getCustomerId(),
            phone           = prefManager.getCustomerPhone(),
            retailerCode    = prefManager.getRegisterCode(),
            retailerPhone   = prefManager.getRetailerPhone(),
            financePartner  = prefManager.getFinancePartner(),
            emiAmount       = prefManager.getEmiAmount(),
            installments    = prefManager.getInstallments(),
            loanAmount      = prefManager.getLoanAmount(),
            collectionDate  = prefManager.getCollectionDate(),
            deviceName      = Build.MANUFACTURER +
                    " " + Build.MODEL,
            protectionStatus = status,
            isOnline        = isOnline,
            fcmActive       = prefManager.getFcmToken() != null,
            lastSyncTime    = syncDisplay,
            isLocked        = isLocked
        )}
    }

    private fun syncData() {
        // Only updates the stored sync time
        prefManager.saveLastSyncTime()
        // Reloading after the save shows the new sync time before the message appears.
        loadData()
        sendEffect(DashboardEffect.ShowMessage("Synced successfully"))
    }
}
