package com.talterex.tv.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talterex.tv.R
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.PrefManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the lock screen as a full-screen overlay window until a right, unused unlock code is
 * entered. Stopping the service removes the window.
 */
class LockScreenService : Service() {

    private var lockView: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (lockView == null) showLockScreen()
        return START_STICKY
    }

    private fun showLockScreen() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_tv_lock_screen, null)
        view.findViewById<Button>(R.id.btnUnlockWithCode).setOnClickListener { unlockWithCode(view) }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.OPAQUE
        )
        getSystemService(WindowManager::class.java).addView(view, params)
        lockView = view
    }

    private fun unlockWithCode(view: View) {
        val pref = PrefManager(applicationContext)
        val input = view.findViewById<EditText>(R.id.etUnlockCode).text.toString()
        val code = pref.consumeUnlockCode(input)
        if (code == null) {
            view.findViewById<TextView>(R.id.tvUnlockError).apply {
                text = "Invalid or already used unlock code"
                visibility = View.VISIBLE
            }
            return
        }
        LockUtils.saveLockStatus(applicationContext, false)
        // Not tied to this service, which stops at once: the server update still goes through.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseRepo.applyUnlockCode(pref.getRetailerId(), pref.getCustomerId(), code)
        }
        stopSelf()
    }

    override fun onDestroy() {
        lockView?.let { getSystemService(WindowManager::class.java).removeView(it) }
        lockView = null
        super.onDestroy()
    }
}
