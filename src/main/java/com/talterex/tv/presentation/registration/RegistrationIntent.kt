package com.talterex.tv.presentation.registration

/**
 * Intents represent user actions on the Registration screen.
 */
sealed class RegistrationIntent {
    /** User typed customer name */
    data class UpdateName(val name: String) : RegistrationIntent()

    /** User typed phone number */
    data class UpdatePhone(val phone: String) : RegistrationIntent()

    /** User typed EMI amount */
    data class UpdateEmiAmount(val amount: String) : RegistrationIntent()

    /** User selected an installment count from the picker */
    data class SelectInstallment(val months: Int) : RegistrationIntent()

    /** User selected a collection date */
    data class SelectDate(val date: String, val display: String) : RegistrationIntent()

    /** User typed retailer code */
    data class UpdateRetailerCode(val code: String) : RegistrationIntent()

    /** User submitted the registration */
    object Submit : RegistrationIntent()
}
