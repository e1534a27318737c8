/*
 * Renders the TV setup screen from SetupState and carries out the SetupViewModel's effects. Button
 * clicks become intents, and the view model answers either with state or with effects. renderState
 * maps that state onto row visibility, progress and focus, while the effects open system settings
 * or move on to registration or the dashboard. Each onResume re-checks permissions, so coming back
 * from a settings screen refreshes the rows. Custom focus listeners give D-pad focus a visible
 * enlarge-and-recolour cue.
 */
package com.talterex.tv.presentation.setup

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button

import com.talterex.tv.R
import com.talterex.tv.data.repository.PermissionRepository
import com.talterex.tv.databinding.ActivityTvSetupBinding
import com.talterex.tv.presentation.base.BaseMviActivity
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.presentation.registration.TvRegistrationActivity
import com.talterex.tv.utils.PrefManager

/**
 * TV Setup Screen — 100% MVI, zero business logic in the View.
 *
 * renderState()  — updates UI to match SetupState
 * handleIntents()— processes navigation/system effects
 *
 * All permission checks, state changes → SetupViewModel.
 */
class TvSetupActivity : BaseMviActivity<SetupState, SetupIntent>() {

    /**
     * Assigned in initViews; renderState reads it, so it relies on initViews having run before the
     * first state is rendered.
     */
    private lateinit var binding: ActivityTvSetupBinding

    /**
     * Built lazily on first access, once the activity exists and can be passed as context to the
     * repository and the preference helper.
     */
    override val viewModel: SetupViewModel by lazy {
        SetupViewModel(
            permissionRepo = PermissionRepository(this),
            prefManager    = PrefManager(this)
        )
    }

    // ── View setup ────────────────────────────────────────────────────────────

    override fun initViews() {
        binding = ActivityTvSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Focus styling for TV buttons
        setupButtonFocus(binding.btnGrantOverlay)
        setupButtonFocus(binding.btnEnableAccessibility)
        // Continue gets its own listener because its colour has to reflect whether it is enabled,
        // not only whether it is focused.
        setupContinueFocus(binding.btnContinue)

        // Wire buttons → MVI Intents (no logic here)
        binding.btnGrantOverlay.setOnClickListener {
            viewModel.processIntent(SetupIntent.RequestOverlay)
        }
        binding.btnEnableAccessibility.setOnClickListener {
            viewModel.processIntent(SetupIntent.RequestAccessibility)
        }
        binding.btnContinue.setOnClickListener {
            viewModel.processIntent(SetupIntent.Continue)
        }

        // Puts initial D-pad focus on the first row; renderState later moves focus to whichever
        // step is still pending.
        binding.btnGrantOverlay.requestFocus()
    }

    // ── Side-effect handler ───────────────────────────────────────────────────

    override fun handleIntents() {
        // Each effect is acted on once here, apart from renderState, so navigation and settings
        // launches are not repeated by re-renders.
        launchEffect { effect ->
            when (effect) {
                is SetupEffect.OpenOverlaySettings -> {
                    // The package URI points the overlay settings page at this app's own entry
                    // rather than the full list of apps.
                    startActivity(Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ))
                }
                is SetupEffect.OpenAccessibilitySettings -> {
                    startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                }
                is SetupEffect.NavigateToRegistration -> {
                    startActivity(Intent(this, TvRegistrationActivity::class.java))
                    // Finishing removes the setup screen from the back stack; the transition
                    // override follows startActivity and finish so the slide animation replaces
                    // the default one.
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                is SetupEffect.NavigateToDashboard -> {
                    startActivity(Intent(this, TvDashboardActivity::class.java))
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onResume() {
        // The settings screens opened by the effects are outside this activity, so returning
        // triggers onResume, and this re-check is what picks up a newly granted permission.
        super.onResume()
        // Only action here is dispatching an Intent — no business logic in View
        viewModel.processIntent(SetupIntent.CheckPermissions)
    }

    // ── Render ────────────────────────────────────────────────────────────────

    override fun renderState(state: SetupState) {
        // ── Overlay row ───────────────────────────────────────────────────────
        if (state.overlayGranted) {
            binding.ivOverlayStatus.visibility = View.VISIBLE
            binding.btnGrantOverlay.visibility  = View.GONE
            binding.chipOverlay.visibility      = View.VISIBLE
        } else {
            binding.ivOverlayStatus.visibility  = View.GONE
            binding.btnGrantOverlay.visibility  = View.VISIBLE
            binding.chipOverlay.visibility      = View.GONE
        }

        // ── Accessibility row ─────────────────────────────────────────────────
        if (state.accessibilityEnabled) {
            binding.ivAccessibilityStatus.visibility = View.VISIBLE
            binding.btnEnableAccessibility.visibility = View.GONE
            binding.chipAccessibility.visibility      = View.VISIBLE
        } else {
            binding.ivAccessibilityStatus.visibility  = View.GONE
            binding.btnEnableAccessibility.visibility = View.VISIBLE
            binding.chipAccessibility.visibility      = View.GONE
        }

        // ── Progress ──────────────────────────────────────────────────────────
        binding.progressBar.progress = state.progress
        // With only overlay granted this reads "50% Complete" and the bar sits at 50; with both
        // granted it reads "100% Complete".
        binding.tvProgress.text      = "${state.progress}% Complete"

        // ── Continue button ───────────────────────────────────────────────────
        binding.btnContinue.isEnabled = state.canContinue
        // Sets the enabled or disabled colour on every render; the listener from
        // setupContinueFocus applies the same colours when focus changes.
        binding.btnContinue.setTextColor(
            if (state.canContinue) Color.BLACK else Color.parseColor("#555555")
        )

        // ── Auto-focus next actionable button ─────────────────────────────────
        when {
            // Branches are tried in order, so focus goes to the first missing permission; once
            // both are granted canContinue is true and Continue receives focus.
            !state.overlayGranted           -> binding.btnGrantOverlay.requestFocus()
            !state.accessibilityEnabled     -> binding.btnEnableAccessibility.requestFocus()
            state.canContinue               -> binding.btnContinue.requestFocus()
        }
    }

    // ── Focus helpers (TV-only UI affordance, no business logic) ──────────────

    private fun setupButtonFocus(btn: Button) {
        // Focused buttons get black text, grow by 4% and lift to elevation 12; losing focus
        // restores white text, normal size and zero elevation.
        btn.setOnFocusChangeListener { v, hasFocus ->
            (v as Button).apply {
                if (hasFocus) {
                    setTextColor(Color.BLACK)
                    scaleX = 1.04f; scaleY = 1.04f
                    elevation = 12f
                } else {
                    setTextColor(Color.WHITE)
                    scaleX = 1.0f; scaleY = 1.0f
                    elevation = 0f
                }
            }
        }
    }

    private fun setupContinueFocus(btn: Button) {
        btn.setOnFocusChangeListener { v, hasFocus ->
            (v as Button).apply {
                // A disabled Continue gets no enlarge effect even when focused and keeps the
                // #555555 text, matching the colour renderState gives it.
                if (hasFocus && isEnabled) {
                    setTextColor(Color.BLACK)
                    scaleX = 1.04f; scaleY = 1.04f; elevation = 12f
                } else {
                    setTextColor(if (isEnabled) Color.BLACK else Color.parseColor("#555555"))
                    scaleX = 1.0f; scaleY = 1.0f; elevation = 0f
                }
            }
        }
    }
}
