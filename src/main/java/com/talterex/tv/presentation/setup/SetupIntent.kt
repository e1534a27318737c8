package com.talterex.tv.presentation.setup

/**
 * User actions (Intents) that can be dispatched from the View
 *
 * Pure data objects / classes — no logic, no Android references.
 */
sealed class SetupIntent {

    /** Re-evaluate current OS permission state (called in onResume). */
    object CheckPermissions : SetupIntent()

    /** User tapped "Grant Overlay Permission" — open system settings. */
    object RequestOverlay : SetupIntent()

    /** User tapped "Enable Accessibility Service" — open settings. */
    object RequestAccessibility : SetupIntent()

    /** User tapped "Continue" — proceed to next screen (Effect handles nav). */
    object Continue : SetupIntent()
}
