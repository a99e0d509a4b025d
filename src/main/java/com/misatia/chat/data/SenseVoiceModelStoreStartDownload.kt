/*
 * Runs the download with the given context and turns its outcome into the store's state. A
 * cancellation resets the state to NOT_INSTALLED with zero progress and is rethrown. Any other
 * throwable becomes an ERROR state that carries its message.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * 作用: SenseVoiceModelStore 的下载启动辅助函数。
 * 实现: startDownload 使用应用级 Context 调用 download，并把异常折算为可展示的错误状态。
 */
/** 以应用级 Context 执行真实下载，并把异常折算成可展示的错误状态。 */
internal suspend fun startDownload(appContext: Context) {
    try {
        SenseVoiceModelStore.download(appContext)
    } catch (cancelled: CancellationException) {
        // This catch must stay before the Throwable one, or a cancellation would be shown as an
        // ERROR.
        SenseVoiceModelStore.mutableState.value = SenseVoiceModelState(
            status = SenseVoiceModelStatus.NOT_INSTALLED,
            progress = 0f,
        )

        // 重新抛出取消异常，保留协程的结构化并发语义。
        throw cancelled
    } catch (error: Throwable) {
        // technical 保存异常信息，供页面错误提示使用。
        val technical = error.message ?: "网络异常"

        Log.e("SenseVoiceModel", "下载失败", error)
        SenseVoiceModelStore.mutableState.value = SenseVoiceModelState(
            status = SenseVoiceModelStatus.ERROR,
            progress = 0f,
            error = technical,
        )
    }
}
