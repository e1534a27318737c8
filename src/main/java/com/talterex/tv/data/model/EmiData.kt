/*
 * Describes one instalment: its amount, its status text and a due date read from the pay_on_date
 * key.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

data class EmiData(
    val id           : Int     = 0,
    val amount       : Double? = null,
    val status       : String? = null,
    @SerializedName("pay_on_date") val payOnDate : String? = null,
)
