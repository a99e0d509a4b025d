package com.misatia.chat.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * The background keep-alive service (后台保活). Only stopping it is called so far: signing out from
 * the Me page (KeepAliveStopAction) stops it; stopping a service that is not running does nothing.
 */
class KeepAliveService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun stop(context: Context) {
            context.stopService(Intent(context, KeepAliveService::class.java))
        }
    }
}
