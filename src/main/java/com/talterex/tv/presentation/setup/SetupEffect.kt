package com.talterex.tv.presentation.setup

/**
 * Single events the View must act on — navigation and opening system settings.
 * These are NOT render state; they are one-shot side effects.
 */
sealed class SetupEffect {
    /**
     * Objects carry no data, so each effect is one shared instance.
     */
    object NavigateToDashboard  : SetupEffect()
    object NavigateToRegistration : SetupEffect()
    object OpenOverlaySettings  : SetupEffect()
    object OpenAccessibilitySettings : SetupEffect()
}
