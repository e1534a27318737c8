/*
 * Holds one customer record read from JSON, mapping the snake_case keys to the camelCase price and
 * payment fields, and nesting a retailer, a list of instalments and an action.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default value, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class Customer(
    val id             : Int     = 0,
    val name           : String? = null,
    val phone          : String? = null,
    @SerializedName("emi_amount")      val emiAmount        : Double? = null,
    @SerializedName("product_price")   val productPrice     : Double? = null,
    @SerializedName("down_payment")    val downPayment      : Double? = null,
    val status         : Int?    = null,
    val retailer       : Retailer? = null,
    val emi            : List<EmiData>? = null,
    val action         : Action? = null,
)
