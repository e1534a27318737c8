package com.talterex.tv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.talterex.tv.data.repository.CustomerRepository
import com.talterex.tv.databinding.ActivitySplashBinding
import com.talterex.tv.databinding.ActivityTvDashboardBinding
import com.talterex.tv.databinding.ActivityTvRegistrationBinding
import com.talterex.tv.databinding.ActivityTvSetupBinding
import com.talterex.tv.databinding.DialogTvSelectorBinding
import com.talterex.tv.databinding.ItemDialogOptionBinding
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.presentation.setup.TvSetupActivity
import com.talterex.tv.presentation.splash.SplashActivity
import com.talterex.tv.utils.PrefManager
import finance.FinanceBackend
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the launcher does, with the finance backend stand-in up, and prints what each
 * screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = FinanceBackend().start()

    @Before
    fun pointAtBackend() = System.setProperty(CustomerRepository.BASE_URL_KEY, backend.baseUrl).let { }

    @After
    fun stopBackend() = backend.stop()

    private fun launch(): Class<*> {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        show("Splash", splash)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        show(screen.javaClass.simpleName, screen)
        return screen.javaClass
    }

    private fun show(title: String, activity: Activity) {
        println("== $title")
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotBlank()) println("  ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }

    @Test
    fun everyBindingInflatesFromItsLayout() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        ActivitySplashBinding.inflate(inflater)
        ActivityTvSetupBinding.inflate(inflater)
        ActivityTvRegistrationBinding.inflate(inflater)
        ActivityTvDashboardBinding.inflate(inflater)
        DialogTvSelectorBinding.inflate(inflater)
        assertEquals(R.id.tvOption, ItemDialogOptionBinding.inflate(inflater).tvOption.id)
    }

    @Test
    fun newUserGoesFromSplashToSetup() {
        assertEquals(TvSetupActivity::class.java, launch())
    }

    @Test
    fun registeredUserGoesFromSplashToDashboard() {
        PrefManager(context).setLoggedIn(true)
        assertEquals(TvDashboardActivity::class.java, launch())
    }
}
