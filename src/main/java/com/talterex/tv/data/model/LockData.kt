/*
 * Carries a nullable lock flag with its display text and policy name.
 */
package com.talterex.tv.data.model

data class LockData(
    val value: Boolean? = null,
    val display: String? = null,
    val policyName: String? = null
)
