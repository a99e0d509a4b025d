/*
 * Holds the serializable settings for chat, TTS, weather, DashScope and image generation, with
 * every field given a default that kotlinx serialization uses when a stored key is absent. The
 * derived chatEndpoint passes baseUrl and provider through ApiEndpointPolicy.requireEndpoint, then
 * appends a path chosen by provider. The companion supplies per-provider preset URLs and models,
 * plus the default image-model slots and router rules that the image fields start from.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * API 配置数据类。
 *
 * 文本对话、TTS、天气与阿里云百炼（dashscopeApiKey / dashscopeBaseUrl）各有单独字段。
 */
@Serializable
data class ApiConfig(
    /** AI 接口方：deepseek / siliconflow / claude / openai / gemini / custom。 */
    val provider: String = PROVIDER_DEEPSEEK,
    // ── 文本对话 ──
    val baseUrl: String = "https://api.deepseek.com",
    val apiKey: String = "",
    val model: String = "deepseek-chat",
    // ── TTS（默认走 SiliconFlow）──
    val ttsApiKey: String = "",
    val ttsBaseUrl: String = "https://api.siliconflow.cn/v1",
    val ttsModel: String = "fnlp/MOSS-TTSD-v0.5",
    val ttsVoice: String = "cosy_anna",
    // ── 其它 ──
    val weatherKey: String = "",
    // ── 阿里云百炼 ──
    val dashscopeApiKey: String = "",
    val dashscopeBaseUrl: String = "https://dashscope.aliyuncs.com/api/v1",
    /** 实时语音模型；默认 qwen-audio-3.0-realtime-plus。 */
    val realtimeModel: String = "qwen-audio-3.0-realtime-plus",
    /** 超拟人 TTS 模型；默认 qwen-audio-3.0-tts-flash。 */
    val aliyunTtsModel: String = "qwen-audio-3.0-tts-flash",

    // ── 图片（生图模型列表）──

    /** 生图模型槽列表。*/
    val imageModels: List<ImageModelSlot> = ApiConfig.defaultImageModels(),

    // ── 图片路由器 ──
    /** 图片路由规则文本。*/
    val imageRules: String = DEFAULT_IMAGE_ROUTER_RULES,
    /** 路由器是否启用。*/
    val imageRouterEnabled: Boolean = true,
    /** 路由器所用的文本模型。*/
    val imageRouterModel: String = "",
) {
    /** 按所选 [provider] 推导的 Chat Completions 请求地址。*/
    val chatEndpoint: String
        get() {
            // The path is appended only to what requireEndpoint returns for this baseUrl and
            // provider pair, not to baseUrl directly.
            val base = ApiEndpointPolicy.requireEndpoint(baseUrl, provider)
            return when (provider) {
                PROVIDER_CLAUDE -> "$base/messages"
                else -> "$base/chat/completions" // OpenAI 兼容（含 Gemini 的 /openai 兼容路径）
            }
        }

    companion object {
        /**
         * Provider ids are plain strings compared by equality, so a stored value matching none of
         * these falls into the else branches below.
         */
        const val PROVIDER_DEEPSEEK = "deepseek"
        const val PROVIDER_SILICONFLOW = "siliconflow"
        const val PROVIDER_CLAUDE = "claude"
        const val PROVIDER_OPENAI = "openai"
        const val PROVIDER_GEMINI = "gemini"
        const val PROVIDER_CUSTOM = "custom"

        /** Defaults of the fields below, for readers that find nothing stored. */
        const val DEFAULT_TTS_BASE_URL = "https://api.siliconflow.cn/v1"
        /**
         * These repeat the constructor defaults literally, so changing one side without the other
         * makes them diverge.
         */
        const val DEFAULT_TTS_MODEL = "fnlp/MOSS-TTSD-v0.5"
        const val DEFAULT_TTS_VOICE = "cosy_anna"
        const val DEFAULT_REALTIME_MODEL = "qwen-audio-3.0-realtime-plus"
        const val DEFAULT_ALIYUN_TTS_MODEL = "qwen-audio-3.0-tts-flash"
        const val DEFAULT_IMAGE_ROUTER_MODEL = ""

        /** 各预设接口方的默认 base_url（custom 为空）。*/
        fun presetBaseUrl(provider: String): String = when (provider) {
            // custom and any unknown provider get an empty string, leaving baseUrl for the user to
            // fill in.
            PROVIDER_DEEPSEEK -> "https://api.deepseek.com"
            PROVIDER_SILICONFLOW -> "https://api.siliconflow.cn/v1"
            PROVIDER_CLAUDE -> "https://api.anthropic.com/v1"
            PROVIDER_OPENAI -> "https://api.openai.com/v1"
            PROVIDER_GEMINI -> "https://generativelanguage.googleapis.com/v1beta/openai"
            else -> ""
        }

        /** 各预设接口方的默认文本 model。*/
        fun presetModel(provider: String): String = when (provider) {
            // The DeepSeek preset here differs from the constructor default deepseek-chat, so a
            // fresh config and one reset to the preset name different models.
            PROVIDER_DEEPSEEK -> "deepseek-v4-flash"
            PROVIDER_SILICONFLOW -> "Qwen/Qwen3-30B-A3B-Instruct-2507"
            PROVIDER_CLAUDE -> "claude-sonnet-4-20250514"
            PROVIDER_OPENAI -> "gpt-4o-mini"
            PROVIDER_GEMINI -> "gemini-2.0-flash"
            else -> ""
        }

        /**
         * One rule per line of free text; the model names it cites match the two slots in
         * defaultImageModels, so renaming a slot's model should be mirrored here.
         */
        const val DEFAULT_IMAGE_ROUTER_RULES =
            "生成非含人物的照片一律用 Kwai-Kolors/Kolors（排景色、有路人之类的也算在内）\n" +
                "生成带人物（仅限有 AI 本人的照片）用 Tongyi-MAI/Z-Image-Turbo"

        /** 默认 2 个生图模型槽。*/
        fun defaultImageModels(): List<ImageModelSlot> =
            listOf(
                ImageModelSlot(
                    id = "ai-person",
                    label = "AI 本人",
                    model = "Tongyi-MAI/Z-Image-Turbo",
                ),
                ImageModelSlot(
                    id = "scene",
                    label = "风景/非人物",
                    model = "Kwai-Kolors/Kolors",
                ),
            )
    }
}
