/*
 * Runs a TV registration form in MVI style. The activity inflates the layout and sends text,
 * picker choices and the submit press to RegistrationViewModel as intents. It redraws labels,
 * inline errors and the loading state from each RegistrationState passed to renderState. Text
 * fields reach the view model only when Activate is pressed, while the installment and date
 * pickers send their choice as soon as one is made. One-shot effects start the always-on service
 * and open the dashboard, show a toast, or reopen a picker. Focus listeners scale views so D-pad
 * focus is visible.
 */
package com.talterex.tv.presentation.registration

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.talterex.tv.R
import com.talterex.tv.databinding.ActivityTvRegistrationBinding
import com.talterex.tv.presentation.base.BaseMviActivity
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.utils.ServerUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * TV Registration screen — MVI implementation.
 *
 * All form values live in [RegistrationState] in the ViewModel.
 * This Activity only:
 *  1. Inflates views and sets up focus glow animations
 *  2. Forwards user actions as [RegistrationIntent]s to the ViewModel
 *  3. Observes [RegistrationState] via [renderState] to update the UI
 *  4. Observes [RegistrationEffect]s via [handleIntents] for one-shot events
 */
class TvRegistrationActivity : BaseMviActivity<RegistrationState, RegistrationIntent>() {

    /**
     * Assigned in initViews. renderState and every helper read it, so calling them before
     * initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTvRegistrationBinding

    // Lazy delegate ensures viewModel is initialized when first accessed
    override val viewModel: RegistrationViewModel by lazy {
        // Built from applicationContext rather than the activity, so the view model keeps no
        // reference to this activity. It is created on first access, not when the activity is
        // constructed.
        RegistrationViewModel(applicationContext)
    }

    // ── BaseMviActivity abstract impls ────────────────────────────────────────

    override fun initViews() {
        binding = ActivityTvRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // maxLength limits on text fields
        binding.etName.filters        = arrayOf(InputFilter.LengthFilter(30))
        // Assigning filters replaces any filters set in the layout. These caps limit only length,
        // not which characters can be entered.
        binding.etPhone.filters       = arrayOf(InputFilter.LengthFilter(10))
        binding.etRetailerCode.filters = arrayOf(InputFilter.LengthFilter(7))

        // Focus scale animation on all interactive elements
        setupFocusGlow(binding.etName)
        // A View holds a single focus-change listener, so this replaces any focus listener set on
        // these views earlier.
        setupFocusGlow(binding.etPhone)
        setupFocusGlow(binding.etRetailerCode)
        setupFocusGlow(binding.etEmiAmount)
        setupFocusGlow(binding.btnSelectInstallment)
        setupFocusGlow(binding.btnSelectDate)
        setupFocusGlow(binding.btnActivate)

        // Pickers open as dialogs
        binding.btnSelectInstallment.setOnClickListener { showInstallmentDialog() }
        binding.btnSelectDate.setOnClickListener { showDatePicker() }

        // The four update intents go out before Submit, so the view model has the current text
        // when it handles the submit.
        binding.btnActivate.setOnClickListener {
            // Sync current text field values into state before submitting
            syncFieldsToViewModel()
            viewModel.processIntent(RegistrationIntent.Submit)
        }

        // Gives the D-pad a starting point on the first field.
        binding.etName.requestFocus()
    }

    // ── MVI: handle one-shot effects ──────────────────────────────────────────

    override fun handleIntents() {
        // Each effect is handled once as it arrives, unlike state, which is redrawn whole.
        launchEffect { effect ->
            when (effect) {
                is RegistrationEffect.NavigateToDashboard -> {
                    // The service starts before navigation. finish() drops this screen from the
                    // back stack, and the transition call after it applies the slide animation to
                    // the switch.
                    ServerUtils.startAlwaysOnService(this)
                    startActivity(Intent(this, TvDashboardActivity::class.java))
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                is RegistrationEffect.ShowError -> {
                    Toast.makeText(this, effect.message, Toast.LENGTH_LONG).show()
                }
                is RegistrationEffect.ShowInstallmentDialog -> showInstallmentDialog()
                is RegistrationEffect.ShowDatePicker -> showDatePicker()
            }
        }
    }

    // ── MVI: render UI from state ─────────────────────────────────────────────

    override fun renderState(state: RegistrationState) {
        // Key info
        binding.tvDeviceId.text = state.tvSerialNo
        // The key type gets a fixed prefix; the serial number is shown as is.
        binding.tvKeyType.text  = "Key Type: ${state.keyType}"

        // Picker buttons — ✓ prefix once a value is chosen
        if (state.installmentLabel.isNotEmpty()) {
            // An empty label leaves whatever text the button already has, so the placeholder stays
            // until a value is chosen.
            binding.btnSelectInstallment.text = "✓  ${state.installmentLabel}"
        }
        if (state.collectionDateDisplay.isNotEmpty()) {
            binding.btnSelectDate.text = "✓  ${state.collectionDateDisplay}"
        }

        // Inline errors — shown/hidden based on state (no Toasts for field errors)
        binding.tvError.visibility            = if (state.error != null) View.VISIBLE else View.GONE
        // A null error both hides the view and clears its text, so no stale message remains for
        // the next time it is shown.
        binding.tvError.text                  = state.error ?: ""
        binding.tvInstallmentError.visibility = if (state.installmentError != null) View.VISIBLE else View.GONE
        binding.tvInstallmentError.text       = state.installmentError ?: ""
        binding.tvDateError.visibility        = if (state.dateError != null) View.VISIBLE else View.GONE
        binding.tvDateError.text              = state.dateError ?: ""

        // Loading
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabling Activate while loading stops a second Submit being sent during a request.
        binding.btnActivate.isEnabled  = !state.isLoading
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Push current EditText values into ViewModel state before submit. */
    private fun syncFieldsToViewModel() {
        // Values are trimmed before sending. The EMI amount goes over as a raw string with no
        // parsing here.
        viewModel.processIntent(RegistrationIntent.UpdateName(binding.etName.text.toString().trim()))
        viewModel.processIntent(RegistrationIntent.UpdatePhone(binding.etPhone.text.toString().trim()))
        viewModel.processIntent(RegistrationIntent.UpdateRetailerCode(binding.etRetailerCode.text.toString().trim()))
        viewModel.processIntent(RegistrationIntent.UpdateEmiAmount(binding.etEmiAmount.text.toString().trim()))
    }

    private fun showInstallmentDialog() {
        val options = arrayOf(
            "3 Months", "6 Months", "9 Months", "12 Months",
            "18 Months", "24 Months", "36 Months", "48 Months", "60 Months"
        )
        // Parallel to options by index. For example, index 3 pairs "12 Months" with 12, and that
        // number is what SelectInstallment carries.
        val values = intArrayOf(3, 6, 9, 12, 18, 24, 36, 48, 60)
        // Read once when the dialog opens, and used for the initial check mark and focus.
        val currentSelection = viewModel.state.value.installmentMonths

        // Build a scrollable, D-pad-focusable list as the AlertDialog view
        val scrollView = ScrollView(this).apply {
            setBackgroundColor(Color.BLACK)
            // Keeping the scroll view unfocusable lets D-pad focus land on the option rows.
            isFocusable = false
        }
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // These paddings are raw pixels, unlike the rows, which use the dp conversion.
            setPadding(28, 20, 28, 20)
        }

        // Title
        container.addView(TextView(this).apply {
            text      = "Select Installment Period"
            textSize  = 20f
            setTextColor(Color.WHITE)
            gravity   = Gravity.CENTER
            typeface  = Typeface.DEFAULT_BOLD
            setPadding(0, 8, 0, 20)
        })

        // Divider
        container.addView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1
            ).also { it.bottomMargin = 12 }
            setBackgroundColor(Color.parseColor("#333333"))
        })

        // Declare dialog BEFORE the loop so item click listeners can reference it
        val dialog = AlertDialog.Builder(this).setView(scrollView).create()

        options.forEachIndexed { i, label ->
            val isSelected = values[i] == currentSelection
            container.addView(TextView(this).apply {
                // The padding spaces keep unchecked labels roughly aligned with the checked one.
                text      = if (isSelected) "  ✓   $label" else "        $label"
                textSize  = 17f
                typeface  = Typeface.DEFAULT_BOLD
                gravity   = Gravity.CENTER_VERTICAL
                setPadding(28.dp, 0, 28.dp, 0)
                isFocusable = true
                // Rows are focusable for the D-pad only, so a touch clicks a row directly instead
                // of first moving focus to it.
                isFocusableInTouchMode = false
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 56.dp
                ).also { it.topMargin = 4.dp; it.bottomMargin = 4.dp }

                if (isSelected) {
                    setBackgroundResource(R.drawable.bg_dialog_item_selected)
                    setTextColor(Color.BLACK)
                } else {
                    setBackgroundResource(R.drawable.bg_dialog_item_normal)
                    setTextColor(Color.WHITE)
                }

                // D-pad focus scale + re-read live selection state on blur
                setOnFocusChangeListener { v, hasFocus ->
                    val tv = v as TextView
                    if (hasFocus) {
                        tv.setBackgroundResource(R.drawable.bg_dialog_item_selected)
                        tv.setTextColor(Color.BLACK)
                        tv.scaleX = 1.03f
                        tv.scaleY = 1.03f
                    } else {
                        // On blur, a row that matches the view model's current installment keeps
                        // the highlighted look, and every other row reverts to normal.
                        val stillSelected = values[i] == viewModel.state.value.installmentMonths
                        if (stillSelected) {
                            tv.setBackgroundResource(R.drawable.bg_dialog_item_selected)
                            tv.setTextColor(Color.BLACK)
                        } else {
                            tv.setBackgroundResource(R.drawable.bg_dialog_item_normal)
                            tv.setTextColor(Color.WHITE)
                        }
                        tv.scaleX = 1.0f
                        tv.scaleY = 1.0f
                    }
                }

                setOnClickListener {
                    viewModel.processIntent(RegistrationIntent.SelectInstallment(values[i]))
                    // The intent is sent before the dialog closes, so the choice reaches the view
                    // model even though the rows are discarded.
                    dialog.dismiss()
                }
            })
        }
        scrollView.addView(container)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
            // The width is 460dp converted to pixels; the height wraps the nine rows.
            setLayout(460.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Focus is requested after show() so the rows are attached to a window. Children 0 and 1
        // are the title and divider, hence the +2. For example, 12 months gives index 3 and child
        // 5. A value of 0 or one not in the list gives the first option, child 2.
        dialog.show()

        // Move D-pad focus directly onto the currently selected item
        val focusIdx = if (currentSelection > 0) values.indexOf(currentSelection).coerceAtLeast(0) else 0
        (container.getChildAt(focusIdx + 2))?.requestFocus() // +2 for title + divider
    }

    private fun showDatePicker() {
        // Starts the dialog on today. The same Calendar is reused in the callback to format the
        // chosen day.
        val cal = Calendar.getInstance()
        // minDate is set to now, so past days cannot be chosen but today can.
        DatePickerDialog(
            this,
            R.style.SS_DatePickerDialog,
            { _, year, month, day ->
                cal.set(year, month, day)
                // Locale.US keeps digits and month names fixed whatever the device locale is. The
                // API receives "yyyy-MM-dd", while the button shows forms like "05 Mar 2025".
                val apiDate     = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
                val displayDate = SimpleDateFormat("dd MMM yyyy", Locale.US).format(cal.time)
                viewModel.processIntent(RegistrationIntent.SelectDate(apiDate, displayDate))
            },
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        ).also { it.datePicker.minDate = System.currentTimeMillis() }.show()
    }

    /**
     * The glow is a 2% scale-up plus an elevation of 8. Losing focus resets both, and the call
     * overwrites any earlier focus listener on the view.
     */
    private fun setupFocusGlow(v: View) {
        v.setOnFocusChangeListener { view, hasFocus ->
            view.scaleX = if (hasFocus) 1.02f else 1.0f
            view.scaleY = if (hasFocus) 1.02f else 1.0f
            view.elevation = if (hasFocus) 8f else 0f
        }
    }

    /**
     * Converts dp to pixels and truncates toward zero. For example, 28 at density 1.33 gives
     * 37.24, which becomes 37, and 460 at density 1.5 gives 690.
     */
    private val Int.dp: Int get() = (this * resources.displayMetrics.density).toInt()
}
