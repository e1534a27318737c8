/*
 * Lists the three protection states shown on the dashboard.
 */
package com.talterex.tv.presentation.dashboard

enum class ProtectionStatus {
    ACTIVE, LOCKED, INACTIVE
}
