package com.talterex.tv.presentation.dashboard

/**
 * These defaults show until LoadData runs.
 */
data class DashboardState(
    val customerName: String = "",
    val customerId: String = "",
    val phone: String = "",
    val retailerCode: String = "",
    val retailerPhone: String = "",
    val financePartner: String = "DIRECT",
    val emiAmount: String = "0",
    val installments: Int = 0,
    val loanAmount: String = "0",
    val collectionDate: String = "",
    val deviceName: String = "",
    val protectionStatus: ProtectionStatus = ProtectionStatus.ACTIVE,
    val isOnline: Boolean = true,
    val fcmActive: Boolean = true,
    val lastSyncTime: String = "",
    val isLocked: Boolean = false
)
