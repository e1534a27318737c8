package com.talterex.tv.presentation.registration

/**
 * One-shot Effects from Registration screen.
 * Effects are consumed once and don't persist in state.
 */
sealed class RegistrationEffect {
    /** Show an error/status message */
    data class ShowError(val message: String) : RegistrationEffect()

    /** Navigate to Dashboard after successful registration */
    object NavigateToDashboard : RegistrationEffect()

    /** Show the installment picker dialog */
    object ShowInstallmentDialog : RegistrationEffect()

    /** Show the date picker dialog */
    object ShowDatePicker : RegistrationEffect()
}
