/*
 * Runs one warehouse scan at a time as a foreground service with a progress notification. onCreate
 * registers the notification channel. onStartCommand reads the warehouse entity and scan level
 * from the intent, starts the foreground notification, and launches MHScanUtil.scanning in
 * lifecycleScope with a callback that updates the notification. When the scan job ends, or the
 * foreground time limit is reached, the service stops itself.
 */
package com.zenrevo.mhview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.utils.MHScanUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ProgressCallback
import unnamed.WarehouseEntity
import unnamed.scanning

class MHScanService : LifecycleService() {

    private var scanJob: Job? = null
    private var latestStartId = 0

    /**
     * progress is a fraction scaled to a 0 to 100 bar and truncated, so 0.375 shows 37.
     */
    fun buildNotification(progress: Float): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.color_icon)
            .setContentTitle(resources.getString(R.string.notification_scan_title))
            .setOngoing(true)
            .setProgress(100, (progress * 100.0f).toInt(), false)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        val channelHelper = NotificationManagerCompat.from(this)
        val channel = NotificationChannel(
            CHANNEL_ID,
            resources.getString(R.string.notification_channel_scan_service),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = resources.getString(R.string.notification_channel_scan_service_description)
        channel.group = null
        channel.setShowBadge(true)
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        channel.enableLights(false)
        channel.lightColor = 0
        channel.vibrationPattern = null
        channel.enableVibration(false)
        // Creating a channel that already exists keeps any settings the user has changed, so
        // running this on every onCreate does not reset them.
        channelHelper.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // stopSelfResult stops the service only for the newest startId. For example, a scan
        // started with id 1 followed by a dropped request with id 2 means completion stops with 2.
        latestStartId = startId
        val dbBean = intent?.extras?.let {
            BundleCompat.getParcelable(it, "warehouse_bean", WarehouseEntity::class.java) as WarehouseEntity?
        }
        val scanLevel = intent?.extras?.getInt("scan_level", DEFAULT_LEVEL) ?: DEFAULT_LEVEL
        // A request that arrives while a scan is running is dropped. The service is left running
        // until that scan completes.
        if (dbBean != null && !MHScanUtil.isScanning) {
            val notification = buildNotification(0f)
            val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }
            // Progress updates use the same NOTIFICATION_ID, so each update replaces this
            // foreground notification.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, serviceType)
            // This is checked once per scan, so enabling notifications during a scan does not
            // start updates.
            val isNotificationGranted = NotificationManagerCompat.from(this).areNotificationsEnabled()
            val updateProgressNotification = ProgressCallback { progress ->
                if (isNotificationGranted) {
                    NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification(progress as Float))
                }
            }
            // The scan is tied to the service lifecycle. Completion, including cancellation, calls
            // stopSelfResult with the latest startId received, so requests dropped meanwhile are
            // covered too.
            scanJob = lifecycleScope.launch {
                MHScanUtil.scanning(intent, dbBean, updateProgressNotification, scanLevel)
            }
            scanJob?.invokeOnCompletion {
                stopSelfResult(latestStartId)
            }
        } else if (scanJob?.isActive != true) {
            // This branch is also reached when there is no warehouse_bean. The service stops at
            // once unless its own scan job is still active.
            stopSelfResult(startId)
        }
        // If the process is killed, the service is not restarted to redo the scan.
        return START_NOT_STICKY
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopForeground(STOP_FOREGROUND_REMOVE)
        // Stopping the service destroys its lifecycle, which cancels the scan job through
        // lifecycleScope.
        stopSelfResult(startId)
    }

    private companion object {

        private const val DEFAULT_LEVEL = 2
        private const val CHANNEL_ID = "scan_service_channel"
        private const val NOTIFICATION_ID = 1
    }
}
