package com.talterex.tv.presentation.setup

/**
 * Immutable UI state for the TV Setup screen.
 *
 * All fields are derived from permission checks.
 * The View renders ONLY what is in this object — zero local state.
 */
data class SetupState(

    /** Overlay (SYSTEM_ALERT_WINDOW) permission granted */
    val overlayGranted: Boolean = false,

    /** Accessibility service enabled */
    val accessibilityEnabled: Boolean = false,

    /** Setup completion percentage (0 / 50 / 100) */
    val progress: Int = 0,

    /** True only when both permissions are granted → enable Continue */
    val canContinue: Boolean = false
)
