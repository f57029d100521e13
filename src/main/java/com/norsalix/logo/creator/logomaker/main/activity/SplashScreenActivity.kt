/*
 * Shows a full-screen splash layout, starts ad and billing setup, then moves to MainActivity after
 * a countdown. onCreate sets up the ad SDK and billing with this activity as the listener, then
 * proceedToNext either opens MainActivity at once or starts a SplashTimer. The timer navigates
 * only if the window is on screen; otherwise it sets isPaused. onPause cancels the running timer,
 * and onResume starts a full new countdown whenever isPaused is set. Billing callbacks store an
 * ads-removed flag in RemoteConfigPrefs, and onDestroy empties the cache directory.
 */
package com.norsalix.logo.creator.logomaker.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsHelper
import app.privacy.signature.SignatureChecker
import app.util.RemoteConfigPrefs
import com.norsalix.logo.creator.logomaker.R
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity
import com.norsalix.logo.creator.logomaker.inapp.InAppPurchaseHelper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashScreenActivity : AppCompatActivity() ,
    InAppPurchaseHelper.InAppPurchaseListener,
    View.OnClickListener {
    /**
     * Called by the billing helper once setup completes; a coroutine moves the connect call onto
     * the main thread.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        GlobalScope.launch(Dispatchers.Main) {

            InAppPurchaseHelper.getInstance()!!.connectBilling()
            Log.i(logTag, "IN_APP_BILLING | Done")
        }
    }

    override fun onBillingDisconnected() {

    }

    /**
     * Set by onPause, or by SplashTimer when it finishes while the window is hidden; onResume
     * reads it to decide whether to restart the countdown.
     */
    private var isPaused = false


    private val logTag = SplashScreenActivity::class.java.simpleName
    /**
     * Minimum gap, in milliseconds, between two clicks that onClick accepts.
     */
    private var clickIntervalMillis: Int = 1000
    /**
     * Null until the first accepted click, so the first click is never ignored.
     */
    private var lastClickTime: Long? = null


    /**
     * shouldOpenMain starts false, so the first call starts the countdown rather than opening
     * MainActivity.
     */
    fun openNextScreen() {
        if (!shouldOpenMain)
            startCountdown()
        else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private var shouldOpenMain = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }


    fun clearCache(context: Context) {
        try {
            val dir: File = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes children depth first, because File.delete only removes empty directories, and stops
     * with false at the first child that fails. Returns false for null or for a path that is
     * neither a directory nor a file. Example: a directory holding one file first deletes that
     * file, then returns the result of deleting the directory itself.
     */
    fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }

    fun forceGarbageCollect() {
        // Force the runtime to do the finalization
        System.runFinalization();

        // Run the garbage collector
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Empties the cache directory and requests finalization and garbage collection before the
     * activity is torn down.
     */
    override fun onDestroy() {
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this)
        forceGarbageCollect()
        super.onDestroy()
    }

    private fun proceedToNext() {
        SignatureChecker.instance.isValidSignature(this)
        openNextScreen()
    }

    private var countDownTimer: SplashTimer? = null

    private fun startCountdown() {
        // Runs for 5000 ms in total, with a tick every 2500 ms; ticks do nothing, so only onFinish
        // has any effect.
        countDownTimer = SplashTimer(TIME_UNTIL_NEXT_SCREEN, TIME_INTERVAL_FOR_NEXT_SCREEN)
        countDownTimer!!.start()
        Log.i(logTag, "Loading")
    }

    inner class SplashTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Not implemented.
        }

        override fun onFinish() {
            Log.i(logTag, "countDownTimer: onFinish")
            // If the window is not on screen, navigation waits; setting isPaused lets the next
            // onResume start a new countdown.
            if (window.decorView.rootView.isShown)
                navigateToMain()
            else
                isPaused = true
        }


    }

    private fun navigateToMain() {
        // Cancels the timer so that it cannot fire again after MainActivity has been started.
        if (countDownTimer != null) countDownTimer!!.cancel()
        val intentToNextAct = Intent(this@SplashScreenActivity, MainActivity::class.java)
        startActivity(intentToNextAct)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.i(logTag, "onBackPressed")
        // Ends the whole process after the default back handling, instead of only closing this
        // screen.
        exitProcess(0)
    }

    object NoOpListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {
            // No-op
        }
    }

    override fun onClick(v: View) {
        // Ignore clicks that follow the previous one too closely
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val previousClickTime = lastClickTime
        // Example: a click at 5000 ms after an accepted one at 4400 ms gives a gap of 600, which
        // is below 1000, so the click is dropped.
        if (previousClickTime != null && elapsedRealtime - previousClickTime < clickIntervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so that the layout is shown full screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        MobileAds.initialize(this, NoOpListener)
        AnalyticsHelper.INSTANCE.logEvent(this@SplashScreenActivity::class.java.simpleName, this)
        // Registers this activity as the listener, so billing results arrive in the callbacks of
        // this class.
        InAppPurchaseHelper.getInstance()!!.setup(this  , this)
        proceedToNext()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending navigation; onResume then starts a fresh 5000 ms countdown instead of
        // resuming the old one.
        if (countDownTimer != null) countDownTimer!!.cancel()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        Log.i(logTag, "onResume")
        Log.i(logTag, "onResume")
        Log.e(logTag, "onResume: is paused ==> $isPaused")
        if (isPaused) {
            Log.i(logTag, "Ads not loaded or may be null")
            startCountdown()
        }

    }

    /**
     * This callback and onPurchaseUpdated store the same flag, so either one marks ads as removed.
     */
    override fun onAdsRemoved() {
        RemoteConfigPrefs.putBoolean2(this, "is_ads_removed", true);
    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        RemoteConfigPrefs.putBoolean2(this, "is_ads_removed", true);
    }

    companion object {
        private const val TIME_UNTIL_NEXT_SCREEN: Long = 5000
        private const val TIME_INTERVAL_FOR_NEXT_SCREEN: Long = 2500

        /**
         * Logs the price details, then starts the purchase of the remove-ads product in a
         * background coroutine that is not tied to any activity.
         */
        fun passIntent() {
            Log.e("CHECKINTENT", "PassIntent: IN intent")
            GlobalScope.launch {
                Log.e("PRICE", "showPurchaseAlert: " + InAppPurchaseHelper.getInstance()!!.getPriceDetails("com.pixelcreator.premium.removeads"))
                InAppPurchaseHelper.getInstance()!!.purchase("com.pixelcreator.premium.removeads", false)
            }
        }
    }
}
