/*
 * Holds the immutable form state for customer registration: raw text inputs, the chosen
 * installment and collection date, a loading flag, and a separate error message for each section.
 */
package com.talterex.tv.presentation.registration

data class RegistrationState(
    val tvSerialNo: String = "",
    val keyType: String = "TV",
    val name: String = "",
    val phone: String = "",
    val retailerCode: String = "",
    val emiAmount: String = "",
    val installmentMonths: Int = 0,
    val installmentLabel: String = "",
    val collectionDate: String = "",
    val collectionDateDisplay: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val installmentError: String? = null,
    val dateError: String? = null
)
