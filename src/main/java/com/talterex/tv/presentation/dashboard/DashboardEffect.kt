/*
 * Defines the one-off dashboard effect that carries a message string.
 */
package com.talterex.tv.presentation.dashboard

sealed class DashboardEffect {
    data class ShowMessage(val message: String) : DashboardEffect()
}
