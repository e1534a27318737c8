package com.talterex.tv.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talterex.tv.databinding.ActivitySplashBinding
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.presentation.setup.TvSetupActivity
import com.talterex.tv.utils.PrefManager

/** Shows the splash, then the dashboard for a registered buyer, else the setup screen. */
class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        handler.postDelayed({
            val next = if (PrefManager(this).isLoggedIn()) TvDashboardActivity::class.java else TvSetupActivity::class.java
            startActivity(Intent(this, next))
            finish()
        }, SPLASH_DELAY_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private companion object {
        const val SPLASH_DELAY_MS = 1500L
    }
}
