/*
 * Removes a downloaded offline model. deleteModel cancels any running download job and deletes
 * both model files and their .part leftovers on the IO dispatcher. It then calls refresh so the
 * store's state matches what is left on disk.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 作用: SenseVoiceModelStore 的删除辅助函数。
 * 实现: deleteModel 先取消正在进行的下载 Job，再删除模型文件和下载残留。
 */
/** 删除双文件模型和未完成的临时文件。 */
private suspend fun deleteModelFiles(context: Context) =
    withContext(Dispatchers.IO) {
        // 先删除模型文件。
        SenseVoiceModelStore.modelFile(context).delete()
        // Each delete result is ignored, so files that are already missing do not stop the
        // remaining deletions.
        SenseVoiceModelStore.tokensFile(context).delete()

        // 再删除下载失败或取消时遗留的临时片段。
        File(SenseVoiceModelStore.modelDir(context), "model.int8.onnx.part").delete()
        File(SenseVoiceModelStore.modelDir(context), "tokens.txt.part").delete()
    }

/** 删除已下载的模型。 */
internal suspend fun deleteModel(context: Context) {
    // 删除前取消正在进行的下载。
    SenseVoiceModelStore.downloadJob?.cancel()

    // 等待文件删除完成，然后刷新状态。
    deleteModelFiles(context)
    SenseVoiceModelStore.refresh(context)

    Log.i("SenseVoiceModel", "离线模型已删除")
}
