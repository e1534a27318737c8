/*
 * Shows a TV dashboard driven by DashboardViewModel in an MVI loop. initViews inflates the layout,
 * wires the sync button to a Sync intent, and starts the always-on service plus the restart and
 * wake-up alarms. handleIntents shows each one-shot message effect as a toast, and onResume sends
 * LoadData so the view model refreshes. renderState redraws every view from the current
 * DashboardState and relies on binding having been set by initViews.
 */
package com.talterex.tv.presentation.dashboard

import android.widget.Toast
import com.talterex.tv.R
import com.talterex.tv.databinding.ActivityTvDashboardBinding
import com.talterex.tv.presentation.base.BaseMviActivity
import com.talterex.tv.utils.AlarmUtils
import com.talterex.tv.utils.ServerUtils
import java.text.NumberFormat
import java.util.Locale

class TvDashboardActivity : BaseMviActivity<DashboardState, DashboardIntent>() {

    /**
     * Created on first access and given the application context rather than the activity.
     */
    override val viewModel: DashboardViewModel by lazy { DashboardViewModel(applicationContext) }

    private lateinit var binding: ActivityTvDashboardBinding

    override fun initViews() {
        binding = ActivityTvDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSync.setOnClickListener {
            viewModel.processIntent(DashboardIntent.Sync)
        }

        // Enlarges the button by 5% and raises it while it has focus, then restores normal size
        // and zero elevation when focus leaves.
        binding.btnSync.setOnFocusChangeListener { v, hasFocus ->
            v.scaleX = if (hasFocus) 1.05f else 1.0f
            v.scaleY = if (hasFocus) 1.05f else 1.0f
            v.elevation = if (hasFocus) 10f else 0f
        }
        // Gives the sync button focus so it starts as the selected control.
        binding.btnSync.requestFocus()
        ServerUtils.startAlwaysOnService(this)
        AlarmUtils.scheduleServiceRestart(this)
        AlarmUtils.scheduleWakeUpAlarm(this)
    }

    override fun handleIntents() {
        launchEffect { effect ->
            when (effect) {
                is DashboardEffect.ShowMessage -> Toast.makeText(this@TvDashboardActivity, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh data when coming back to dashboard
        viewModel.processIntent(DashboardIntent.LoadData)
    }

    override fun renderState(state: DashboardState) {
        // The en-IN locale groups digits in lakhs, so 150000 is shown as 1,50,000.
        val nf = NumberFormat.getNumberInstance(Locale("en", "IN"))

        when (state.protectionStatus) {
            ProtectionStatus.ACTIVE -> {
                binding.tvStatusBadge.text = "🛡️ PROTECTED"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_active)
            }
            ProtectionStatus.LOCKED -> {
                binding.tvStatusBadge.text = "🔒 RESTRICTED"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_locked)
            }
            ProtectionStatus.INACTIVE -> {
                binding.tvStatusBadge.text = "⚠️ INACTIVE"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_inactive)
            }
        }

        binding.tvCustomerName.text = state.customerName
        binding.tvCustomerId.text = "ID: ${state.customerId}"

        binding.tvDeviceName.text = state.deviceName
        binding.tvFinancePartner.text = state.financePartner
        binding.tvRetailerPhone.text = state.retailerPhone

        // An empty or non-numeric amount falls back to 0.0 and is shown as "₹ 0".
        val emiVal = state.emiAmount.toDoubleOrNull() ?: 0.0
        binding.tvEmiAmount.text = "₹ ${nf.format(emiVal)}"
        binding.tvInstallments.text = "${state.installments} Monthly Installments"

        // Populate Collection Date Card
        binding.tvCollectionDate.text = state.collectionDate

        val loanVal = state.loanAmount.toDoubleOrNull() ?: 0.0
        binding.tvLoanAmount.text = "₹ ${nf.format(loanVal)}"
        binding.tvRemainingInstallments.text = "${state.installments} installments"

        binding.tvOnlineStatus.text = if(state.isOnline) "🟢 Online" else "⚫ Offline"
        binding.tvFcmStatus.text = if(state.fcmActive) "FCM Active" else "FCM Inactive"
        binding.tvLastSync.text = state.lastSyncTime
    }
}
