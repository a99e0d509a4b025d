/*
 * Applies the provider choice held in Compose state to the stored API settings. It first writes
 * the chat endpoint for the chosen provider, then rewrites the siliconflow entry with voice and
 * image settings, and finally sets the reply mode. runCatching swallows any exception, and loading
 * is cleared and onDone is called either way.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.SettingsStore

suspend fun providerConfigReset(
    onDone: () -> Unit,
    appContext: Context,
    provider: MutableState<String>,
    apiKey: MutableState<String>,
    model: MutableState<String>,
    aiPersonEnabled: MutableState<Boolean>,
    sceneEnabled: MutableState<Boolean>,
    ttsEnabled: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    // A failing save skips the remaining steps without reporting; the state reset after this block
    // still runs.
    runCatching {
        if (provider.value == "deepseek") {
            // DeepSeek：写入 DeepSeek 对话配置，并清空硅基流动 apiKey
            SettingsStore.saveApiConfig(appContext, "deepseek", SettingsStore.readApiConfig(appContext, "deepseek").copy(baseUrl = "https://api.deepseek.com", apiKey = apiKey.value, model = "deepseek-chat"))
            SettingsStore.saveApiConfig(appContext, "siliconflow", SettingsStore.readApiConfig(appContext, "siliconflow").copy(apiKey = ""))
        } else {
            // SiliconFlow：对话也走硅基流动
            SettingsStore.saveApiConfig(appContext, "siliconflow", SettingsStore.readApiConfig(appContext, "siliconflow").copy(baseUrl = "https://api.siliconflow.cn/v1", apiKey = apiKey.value, model = "deepseek-ai/DeepSeek-V3"))
        }
        // Reread after the writes above so the copy below starts from what was just saved.
        val siliconflowConfig = SettingsStore.readApiConfig(appContext, "siliconflow")
        // 硅基流动 apiKey 供语音与图片使用；选硅基流动且未单独填写时沿用对话 apiKey
        val ttsKey = if (provider.value == "siliconflow") { if (model.value.isBlank()) apiKey.value else model.value } else { model.value }
        val tmpList = buildList {
            if (aiPersonEnabled.value) add(ImageModelSlot("ai-person", "AI 本人", "Tongyi-MAI/Z-Image-Turbo"))
            if (sceneEnabled.value) add(ImageModelSlot("scene", "风景/非人物", "Kwai-Kolors/Kolors"))
        }
        // This replaces the siliconflow apiKey written above with ttsKey.
        SettingsStore.saveApiConfig(appContext, "siliconflow", siliconflowConfig.copy(
            baseUrl = "https://api.siliconflow.cn/v1",
            apiKey = ttsKey,
            ttsApiKey = if (ttsEnabled.value) ttsKey else "",
            ttsBaseUrl = "https://api.siliconflow.cn/v1",
            ttsModel = "fnlp/MOSS-TTSD-v0.5",
            // 未选任何图片模型时保留原有列表
            imageModels = if (tmpList.isEmpty()) siliconflowConfig.imageModels else tmpList,
            imageRules = "生成非含人物的照片一律用 Kwai-Kolors/Kolors（排景色、有路人之类的也算在内）\n生成带人物（仅限有 AI 本人的照片）用 Tongyi-MAI/Z-Image-Turbo",
            imageRouterEnabled = tmpList.isNotEmpty(),
        ))
        SettingsStore.setTtsReplyMode(appContext, if (ttsEnabled.value) "rare" else "off")
    }
    loading.value = false
    onDone()
}
