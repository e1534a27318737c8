/*
 * Declares an empty class with no members, constructor or behavior.
 */
package com.talterex.tv.presentation.dashboard

class DashboardStateExternalSyntheticBackport0
