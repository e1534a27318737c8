/*
 * Turns setup intents into state updates and one-shot effects. CheckPermissions asks the
 * permission repository for the overlay and accessibility flags and folds them into SetupState.
 * The two Request intents only emit the matching settings effect. Continue picks a destination
 * from the saved login flag.
 */
package com.talterex.tv.presentation.setup

import android.os.Build

import com.talterex.tv.data.repository.PermissionRepository
import com.talterex.tv.presentation.base.BaseMviViewModel
import com.talterex.tv.utils.PrefManager

class SetupViewModel(
    private val permissionRepo: PermissionRepository,
    private val prefManager: PrefManager
) : BaseMviViewModel<SetupState, SetupIntent>() {

    override fun initialState() = SetupState()

    override fun handleIntent(intent: SetupIntent) {
        when (intent) {
            is SetupIntent.CheckPermissions    -> checkPermissions()
            is SetupIntent.RequestOverlay      -> sendEffect(SetupEffect.OpenOverlaySettings)
            is SetupIntent.RequestAccessibility -> sendEffect(SetupEffect.OpenAccessibilitySettings)
            is SetupIntent.Continue            -> {
                // Continue does not read canContinue here; the route depends only on whether a
                // login is already saved.
                if (prefManager.isLoggedIn()) {
                    sendEffect(SetupEffect.NavigateToDashboard)
                } else {
                    sendEffect(SetupEffect.NavigateToRegistration)
                }
            }
        }
    }

    fun checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        }
        val overlay          = permissionRepo.isOverlayGranted()
        val accessibility    = permissionRepo.isAccessibilityEnabled()
        // Each granted permission adds 50, so one of two gives (1 + 0) * 50 = 50 and both give
        // 100; canContinue below is true only in the 100 case.
        val progress         = ((overlay.toInt() + accessibility.toInt()) * 50)

        setState { it.copy(
            overlayGranted       = overlay,
            accessibilityEnabled = accessibility,
            progress             = progress,
            canContinue          = overlay && accessibility
        ) }
    }

    private fun Boolean.toInt() = if (this) 1 else 0
}
