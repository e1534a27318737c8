/*
 * Defines the two dashboard intents, LoadData and Sync, without payloads.
 */
package com.talterex.tv.presentation.dashboard

sealed class DashboardIntent {
    object LoadData : DashboardIntent()
    object Sync : DashboardIntent()
}
