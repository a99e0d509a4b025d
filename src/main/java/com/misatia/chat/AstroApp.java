/*
 * Sets up process-wide startup. It swaps the default uncaught-exception handler for a
 * CrashReportHandler that keeps the previous one, warms offline voice, then hands an
 * AgentAvatarRefresher to coroutine helpers so onCreate can return.
 */
package com.misatia.chat;

import android.app.Application;

import com.misatia.chat.data.OfflineVoice;

import j8.g0_2;
import kotlinx.coroutines.CompletableJob;
import j8.w_2;

import n0.d0_2;

import q8.d_2;
import kotlinx.coroutines.CoroutineDispatcher;

import app.chat.ui3.AgentAvatarRefresher;
import app.chat.ui3.CrashReportHandler;

// Application 入口：最先装上崩溃处理器，再做启动预热。
public final class AstroApp extends Application {
    public static final int $stable = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        // 先拿到系统默认的处理器，交给崩溃处理器一并持有。
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the warm-up calls, so an exception they throw on any thread already
        // reaches the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, defaultHandler));
        // 预热离线语音。
        OfflineVoice.INSTANCE.warm(this);
        // 在后台协程作用域里跑启动任务，不阻塞首屏。
        CompletableJob job = w_2.c();
        CoroutineDispatcher dispatcher = g0_2.a;
        w_2.t(w_2.b(d0_2.A(job, d_2.j)), null, new AgentAvatarRefresher(this, null), 3);
    }
}
