/*
 * Runs one image generation against a single service slot and returns the downloaded image. It
 * picks a size, may prepare a body reference, resolves a reference image from the task or the
 * agent's stored face record, and builds the prompt and negative prompt. It then posts JSON to the
 * slot's image endpoint. A failed HTTP status becomes an ApiException with a status-specific
 * message. A success must carry an image URL, which is passed to ImageEngine.downloadImage.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Base64
import com.misatia.chat.data.api.ApiException
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun generateWithService(
    slot: ImageServiceSlot,
    task: ImageTask,
    context: Context,
): ImageGenerateResult {
    val requestedModel = slot.slot.model
    // Vertical tasks ignore preferredSize and always use the model's vertical photo size.
    val size = if (task.vertical) ImageEngine.verticalPhotoSize(requestedModel) else ImageEngine.imageSizeFor(requestedModel, task.preferredSize)
    val agentId = task.agentId
    val wantsPeopleReference = ImageEngine.wantsPerson(task)
    // 提前尝试补齐“身形参考”，失败时忽略。
    if (wantsPeopleReference && agentId != null && !task.purpose.contains("身形参考", ignoreCase = true)) {
        runCatching { ImageEngine.ensureBodyReference(context, agentId) }
    }
    val anchor = agentId?.let { FaceStore.load(context, it) }
    // A blank task path counts as none; the face image is then tried before the body reference,
    // each only if its file exists.
    var referencePath = task.referenceImagePath?.takeUnless { it.isBlank() }
    if (referencePath == null) {
        referencePath = anchor?.imagePath?.takeIf { File(it).exists() }
            ?: anchor?.bodyReferencePath?.takeIf { File(it).exists() }
    }
    // HTTP(S) references are sent as a URL after the HTTPS check; local files are sent inline as a
    // single-line Base64 data URL.
    val referenceImage = when {
        // Whatever the source, the reference is dropped unless there is an agent, the task wants a
        // person and the model supports reference images.
        referencePath?.startsWith("http") == true -> ApiEndpointPolicy.requireHttpsUrl(referencePath)
        referencePath != null && File(referencePath).exists() -> "data:image/jpeg;base64," + Base64.encodeToString(File(referencePath).readBytes(), Base64.NO_WRAP)
        else -> null
    }?.takeIf { agentId != null && wantsPeopleReference && ImageEngine.supportsReferenceImage(requestedModel) }

    var boundPrompt = if (task.selfie) PhotoSceneContext.cleanSelfiePrompt(task.prompt) else task.prompt
    // Scene context is appended after selfie cleanup, and face binding runs last, so it receives
    // the enriched prompt.
    if (task.contextAware) boundPrompt += PhotoSceneContext.enrich(context, task, wantsPeopleReference)
    if (agentId != null && wantsPeopleReference) boundPrompt = ImageEngine.bindFace(context, task, requestedModel, boundPrompt)
    val prompt = ImageEngine.enforcePhotoreal(task, boundPrompt)
    // The photoreal check scans purpose, note and bound prompt together to choose between the
    // photoreal and common negative lists.
    val negative = if (ImageEngine.shouldEnforcePhotoreal(task.purpose + " " + task.note + " " + boundPrompt)) ImageEngine.photorealNegativePrompt() else ImageEngine.commonNegativePrompt()
    // Selfies add negative terms against third-person framing, visible phones, hands, mirrors and
    // other camera props.
    val negativePrompt = negative + if (task.selfie) ", 第三人称, 旁观视角, 后方视角, 别人举手机拍摄, 远景全身, 全身景别, 他拍, 手机, 手, 手指, 自拍杆, 三脚架, 镜子, 正在拍照, 拿手机拍照, 拍照动作, 摄影师, 路人" else ""

    val requestJson = ImageEngine.json.encodeToString(
        ImageEngine.ImageGenerationRequest(
            model = requestedModel,
            prompt = prompt,
            imageSize = size,
            image = referenceImage,
            negativePrompt = negativePrompt,
        ),
    )

    val imageEndpoint = ApiEndpointPolicy.requireEndpoint(slot.baseUrl, slot.provider, "image")
    val request = Request.Builder()
        .url("$imageEndpoint/images/generations")
        .header("Authorization", "Bearer ${slot.apiKey}")
        .post(requestJson.toRequestBody(ImageEngine.jsonType))
        .build()
    ImageEngine.http.newCall(request).execute().use { response ->
        val responseBody = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            // The provider's message is used when it parses and is not blank; otherwise the first
            // 160 characters of the raw body are used.
            val providerMessage = runCatching { ImageEngine.json.decodeFromString<ImageEngine.ImageGenerationResponse>(responseBody).message }
                .getOrNull()
                ?.takeUnless { it.isNullOrBlank() }
                ?: responseBody.take(160)
            throw ApiException(
                response.code,
                when (response.code) {
                    401 -> "生图服务 Key 无效"
                    402 -> "生图服务余额不足"
                    429 -> "生图请求太频繁，稍后再试"
                    404 -> "生图接口或模型名不对：$requestedModel"
                    else -> "生图失败：$providerMessage"
                },
            )
        }

        // An unparseable body gives null here. The first images URL is preferred and the first
        // data entry is the fallback. With neither, a 502 ApiException is thrown.
        val parsed = runCatching { ImageEngine.json.decodeFromString<ImageEngine.ImageGenerationResponse>(responseBody) }.getOrNull()
        val remoteUrl = parsed?.images?.firstOrNull()?.url
            ?: (parsed?.data?.firstOrNull() ?: throw ApiException(502, "生图接口没有返回图片地址")).url
        return ImageEngine.downloadImage(context, remoteUrl, requestedModel)
    }
}
