package com.talterex.tv

import android.provider.Settings
import android.view.View
import com.talterex.tv.databinding.ActivityTvSetupBinding
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.presentation.registration.TvRegistrationActivity
import com.talterex.tv.presentation.setup.TvSetupActivity
import com.talterex.tv.service.MyAccessibilityService
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class SetupTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun binding(activity: TvSetupActivity) =
        ActivityTvSetupBinding.bind((activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))

    @Test
    fun progressFollowsPermissionsAndContinueOpensRegistration() {
        val controller = Robolectric.buildActivity(TvSetupActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { binding(activity).tvProgress.text == "0% Complete" }
        assertFalse(binding(activity).btnContinue.isEnabled)

        binding(activity).btnGrantOverlay.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val overlay = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${context.packageName}", overlay.dataString)
        binding(activity).btnEnableAccessibility.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        idleUntil { binding(activity).tvProgress.text == "50% Complete" }
        assertEquals(View.VISIBLE, binding(activity).chipOverlay.visibility)

        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "other.app/.Service:" + ComponentName(context, MyAccessibilityService::class.java).flattenToString())
        controller.pause().resume()
        idleUntil { binding(activity).tvProgress.text == "100% Complete" }
        assertTrue(binding(activity).btnContinue.isEnabled)

        binding(activity).btnContinue.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TvRegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun continueOpensDashboardWhenRegistered() {
        registerBuyer(context)
        val activity = Robolectric.buildActivity(TvSetupActivity::class.java).setup().get()
        binding(activity).btnContinue.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TvDashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
