/*
 * Declares an empty internal singleton object with no fields or functions.
 */
package com.talterex.tv.presentation.registration

internal object RegistrationStateExternalSyntheticBackport0 {
}
