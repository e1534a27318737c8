/*
 * Holds the create-customer reply: a success flag, optional message and customer data.
 */
package com.talterex.tv.data.model

data class CreateCustomerResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: CustomerData? = null
)
