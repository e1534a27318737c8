/*
 * Represents one unlock code and its id; used defaults to false and usedAt to 0L when the
 * constructor is not given them.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

data class UnlockCode(
    @SerializedName("id")      val id: String,
    @SerializedName("code")    val code: String,
    @SerializedName("used")    val used: Boolean = false,
    @SerializedName("used_at") val usedAt: Long = 0L
)
