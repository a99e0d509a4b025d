/*
 * Builds prompts for image generation, runs generation, and keeps each agent's face, body and
 * avatar reference images in step. The prompt helpers (bindFace, enforcePhotoreal, avatarPromptFor
 * and the fixed reference and negative prompts) shape the text of an ImageTask. generate and
 * generateWithRetry pick an ImageServiceSlot and pass the task to the package-level
 * generateWithService on the IO dispatcher. The ensure, regenerate and upgrade methods load an
 * AgentFaceRef from FaceStore, generate the missing image from an existing file, persist it, then
 * save an updated record. The object holds one Json instance and one OkHttpClient that are reused
 * across calls.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Base64
import com.misatia.chat.R
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

object ImageEngine {
    /**
     * Unknown keys are ignored, so service responses with extra fields still decode into the
     * response classes at the end of the object.
     */
    internal val json = Json {
        ignoreUnknownKeys = true
    }

    internal val jsonType = "application/json; charset=utf-8".toMediaType()
    /**
     * One shared client reuses its connection pool; the 240-second read timeout is far longer than
     * the connect timeout, which leaves room for slow image responses.
     */
    internal val http = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(240, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /** 把锁定角色的面容要求或人设外貌附加到提示词上 */
    internal suspend fun bindFace(context: Context, task: ImageTask, model: String, prompt: String): String {
        // 内置角色先登记到锁定角色库
        if (task.agentId == "liqinghan") {
            // Seeding runs before the lookup below, so this agent id already has a locked
            // reference on its first call.
            FaceStore.seedBuiltin(context, "liqinghan", "李清菡", R.drawable.avatar_liqinghan)
        }
        // 有锁定角色？
        val lockedRef = FaceStore.load(context, task.agentId.orEmpty())
        // A locked face takes priority: the face-lock clause is appended in full-width parentheses
        // and persona appearance is not consulted at all.
        if (lockedRef != null) {
            return "$prompt\n（${faceLockSuffix(lockedRef.agentName)}）"
        }
        // A null agentId is looked up as an empty id. A blank appearance falls back to
        // description, and a missing persona or two blank fields leave the prompt unchanged.
        val description = PersonaStore.load(context, task.agentId.orEmpty())
            ?.let { it.appearance.ifBlank { it.description } }
        if (!description.isNullOrBlank()) {
            return "$prompt\n（人物外貌：$description，保持这个人设的脸、发型发质、身高、体型、肩宽和骨架，不要换人。）"
        }
        return prompt
    }

    // ---------- 写实风格（仅真实类请求应用）----------

    /** 提示词里没有画风词时，追加写实摄影要求；自拍任务另加前置镜头构图要求 */
    internal fun enforcePhotoreal(task: ImageTask, prompt: String): String {
        // Purpose, note and prompt are joined with spaces before the style check, so a style word
        // in any one of them returns the prompt untouched.
        if (!shouldEnforcePhotoreal(task.purpose + " " + task.note + " " + prompt)) return prompt
        // The selfie camera clause, when present, comes before the general photoreal clause.
        return "$prompt" +
            (if (task.selfie)
                "\n（这张就是本人手机前置镜头看到的画面：第一人称构图，脸和上半身直接面对镜头，背后房间自然入镜。严禁画手机、手、手指、自拍杆、三脚架、镜子、正在拍照的动作、摄影师、旁观者；也严禁第三人称、远处、侧面、身后机位或别人帮她/他拍照的视角。）"
            else "") +
            "\n（这是真实摄影照片：高清手机/单反拍摄，光线自然，人物皮肤纹理、头发、衣服材质、天空质感都真实，画面像随手拍的生活照，绝无水彩、油画、卡通、插画、二次元、漫画、手绘感，也没有描边、线稿、阴影勾勒、粗黑轮廓线；不要任何文字、水印或边框。）"
    }

    // ---------- 托底生图 ----------
    /** @param attempts 最多尝试的模型个数，限制在 1~3 之间，每个模型只试一次 */
    suspend fun generateWithRetry(context: Context, task: ImageTask, attempts: Int = 2): ImageGenerateResult {
        // 每次随机打乱模型池，再按任务需要排序。
        val pool = resolveServices(context).shuffled()
            .sortedBy { wantsPerson(task) && !supportsReferenceImage(it.slot.model) }
        // 需要人物时，至少要有一个支持参考图的模型。
        if (wantsPerson(task) && pool.none { supportsReferenceImage(it.slot.model) }) {
            throw ApiException(422, "当前生图模型不支持面容参考，请切换到支持参考图的模型")
        }
        // attempts is clamped, so 0 gives 1 model and 5 gives 3, and take yields fewer if the pool
        // is smaller. sortedBy is stable and sorts false before true, so when a person is wanted
        // the reference-capable models lead in their shuffled order; otherwise every key is false
        // and the shuffle stands.
        val candidates = pool.take(attempts.coerceIn(1, 3))
        var lastError: Exception? = null
        candidates.forEachIndexed { index, slot ->
            try {
                // forEachIndexed is inline, so this return exits generateWithRetry on the first
                // success.
                return generateWithService(context, task, slot)
            } catch (error: Exception) {
                lastError = error
                if (index < candidates.lastIndex) {
                    // Back-off grows linearly: 1.2 s after the first failure, 2.4 s after the
                    // second, and no wait after the last candidate.
                    delay(1_200L * (index + 1))
                }
            }
        }
        // Only the last error is rethrown and earlier ones are dropped; an empty pool without a
        // person requirement reaches here with no error and raises the generic 500.
        throw lastError ?: ApiException(500, "生图失败")
    }

    /**
     * The qualified call targets the package-level function, run on Dispatchers.IO.
     */
    private suspend fun generateWithService(context: Context, task: ImageTask, slot: ImageServiceSlot): ImageGenerateResult = withContext(Dispatchers.IO) {
        com.misatia.chat.data.generateWithService(slot, task, context)
    }

    /** 把生成的图片下载到 generated_images 目录。 */
    internal fun downloadImage(context: Context, imageUrl: String, model: String): ImageGenerateResult {
        // The URL must pass ApiEndpointPolicy.requireHttpsUrl before a request is built; execute()
        // blocks, so this non-suspend method must be called off the main thread.
        val request = Request.Builder().url(ApiEndpointPolicy.requireHttpsUrl(imageUrl)).get().build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, "下载生成的图片失败")
            // A missing body and a zero-byte body both raise 502, with different messages.
            val bytes = response.body?.bytes() ?: throw ApiException(502, "生成的图片为空")
            if (bytes.isEmpty()) throw ApiException(502, "生成的图片内容为空，请换模型重试")
            val dir = File(context.filesDir, "generated_images").apply { mkdirs() }
            // Only the last path segment of the model id is kept and other characters become
            // underscores, e.g. "org/Kolors v1.5" gives "Kolors_v1_5".
            val safeName = model.substringAfterLast('/').replace(Regex("[^A-Za-z0-9_-]"), "_")
            val file = File(dir, "astro_${System.currentTimeMillis()}_$safeName.png")
            file.writeBytes(bytes)
            return ImageGenerateResult(file, model)
        }
    }

    internal fun localPick(task: ImageTask, services: List<ImageServiceSlot>): ImageServiceSlot {
        // 人物图优先 Z-Image，其余优先 Kolors，都没有就取第一个。
        val preferred = if (wantsPerson(task)) "Z-Image" else "Kolors"
        // Matching is case-insensitive; first() throws NoSuchElementException when services is
        // empty.
        return services.firstOrNull { it.slot.model.contains(preferred, true) } ?: services.first()
    }

    /**
     * The sandbox config from SettingsStore is used when its apiKey is non-blank. Otherwise the
     * given api is used with imageRouterModel, or its own model when that is blank.
     */
    internal suspend fun routerConfig(context: Context, api: ApiConfig): ApiConfig {
        val sandboxApi = SettingsStore.readApiConfig(context)
        val routedModel = if (api.imageRouterModel.isBlank()) sandboxApi.model else api.imageRouterModel
        return sandboxApi.copy(model = routedModel).takeIf { it.apiKey.isNotBlank() }
            ?: api.copy(model = api.imageRouterModel.ifBlank { api.model })
    }

    /**
     * && binds tighter than ||, so purpose "image" accepts any model, while "other" accepts only
     * model names containing one of these families, ignoring case.
     */
    internal fun isImagePurpose(service: AuxiliaryService): Boolean =
        service.purpose == "image" || service.purpose == "other" && (
            service.model.contains("z-image", true) ||
                service.model.contains("kolors", true) ||
                service.model.contains("qwen-image", true) ||
                service.model.contains("flux", true) ||
                service.model.contains("stable-diffusion", true) ||
                service.model.contains("dall-e", true) ||
                service.model.contains("sdxl", true) ||
                service.model.contains("pixart", true) ||
                service.model.contains("seedream", true)
            )

    /** 生成适合当社交平台头像的写实生活照提示词 */
    internal fun avatarPromptFor(persona: Persona): String {
        // Fallback chain is appearance, then description, then background, capped at 160
        // characters; if all are blank the prompt uses a generic young-person phrase.
        val appearance = persona.appearance.ifBlank { persona.description }
            .ifBlank { persona.background }.take(160)
        val scenes = listOf(
            "午后阳光透进来的咖啡馆窗边",
            "明亮温馨的家居客厅落地窗边",
            "阳光下的城市街道转角",
            "白天海风吹过的沙滩",
            "暖阳下的书店书架旁",
            "现代美术馆的白色展厅内",
            "舒适的音乐工作室",
            "明亮的画室，墙上贴满作品",
            "复古唱片店",
            "阳光正好的屋顶天台",
            "城市天桥下的广场",
            "明亮干净的便利店门前",
            "安静的地铁站台",
            "江边步道",
            "体育场的看台",
            "厨房里温暖的灯光",
            "周末市集摊位前",
        )
        val moods = listOf("自然放松地笑着", "随意看向镜头", "低头理了理头发再抬头", "侧头看风景露出侧脸", "俏皮地眨了一下眼", "安静地看向前方")
        // Scene and mood are picked at random on each call, so the same persona gets a different
        // prompt each time.
        val scene = scenes.random()
        val mood = moods.random()
        return "这是一张适合当社交平台头像的生活照，网图风格，好看自然。这是${persona.name}：" +
            "${appearance.ifBlank { "一个自然真实的年轻人" }}。" +
            "画面场景：$scene。天气明亮晴朗，自然光、白天，光线干净。" +
            "人物$mood，姿势随意，像朋友白天随手抓拍的漂亮生活照。" +
            "背景要自然多样，可以是室内、城市、日常或海边等不同地方；不要整张图都是树林、森林、大片绿植或单一绿荫，不要每次都画同一棵树。" +
            "绝不要夜景、不要路灯、不要黄昏逆光剪影、不要证件照式正脸，不要板正姿势；真人摄影写实，高清，无文字水印。"
    }

    /** 全身身形参考照的提示词，用于保持体型和骨架一致。 */
    internal fun bodyReferencePrompt(): String = "全身身形参考照：人物自然站立或轻松站立，正面或稍侧面，全身从头到脚完整可见。" +
        "面部、发型、身高、肩宽、胸腰臀曲线、手臂和腿部比例、骨架轮廓都清晰可辨。" +
        "浅色/纯色背景、光线均匀、写实摄影、高清细节、无文字边框。" +
        "这个角色之后只能在发型、衣服、姿势和场景上变化，本体不能换人、不能改变体型。"

    internal fun commonNegativePrompt(): String = "低质量, 模糊, 变形, 多余肢体, 扭曲, 文字, 水印, 边框, low quality, blurry, deformed, extra limbs, distorted, text, watermark, border"

    /** 已有头像或面容参考图但还没有身形参考时，补生成全身身形参考。 */
    suspend fun ensureBodyReference(context: Context, agentId: String) {
        // Each guard returns silently: no record, a body file that already exists, or a source
        // file that is missing.
        val ref = FaceStore.load(context, agentId) ?: return
        if (java.io.File(ref.bodyReferencePath).exists()) return
        // The avatar is preferred over the face reference image as the source.
        val source = ref.avatarPath.ifBlank { ref.imagePath }
        if (!java.io.File(source).exists()) return
        val task = ImageTask(bodyReferencePrompt(), "AI 本人身形参考", "全身身形参考", "1024x1024", false, agentId, source)
        // Any failure, including model resolution, becomes null, and the method returns without
        // touching the record.
        val result = runCatching {
            val slot = resolveModel(context, task)
            generateWithService(context, task, slot)
        }.getOrNull() ?: return
        val bodyPath = FaceStore.persist(context, result.file.absolutePath, agentId, "body")
        // A copy of the loaded record is saved, so only bodyReferencePath changes.
        FaceStore.save(context, ref.copy(bodyReferencePath = bodyPath))
    }

    /** 市场角色还没有锁定形象时，生成并保存面容参考，再补身形参考和头像。 */
    suspend fun ensureMarketFaceRef(
        context: Context,
        id: String,
        name: String,
        imagePath: String?,
    ) {
        // Once any record exists this method does nothing, so repeated calls are cheap.
        if (FaceStore.load(context, id) != null) return
        // Without a source image the full generateAvatar pipeline runs instead; its errors are
        // swallowed.
        if (imagePath == null || imagePath.isBlank()) {
            runCatching {
                generateAvatar(context, Persona(id, name))
            }
            return
        }
        val r = runCatching {
            generate(
                context,
                ImageTask(
                    faceReferencePrompt(),
                    "AI 本人",
                    "面容参考",
                    null,
                    false,
                    id,
                    imagePath,
                ),
            )
        }.getOrNull()
        // A failed generation saves nothing, so the next call tries again.
        val refPath = r?.let { FaceStore.persist(context, it.file.absolutePath, id, "ref") } ?: return
        FaceStore.save(
            context,
            AgentFaceRef(
                agentId = id,
                agentName = name,
                imagePath = refPath,
                description = "这是" + name + "的固定形象，保持同一张脸",
                referenceUpgraded = true,
                createdAt = System.currentTimeMillis(),
            ),
        )
        // Order matters: both follow-up steps load the record saved just above and return early
        // without it, and the avatar regeneration can use the new body file as a fallback source.
        runCatching { ensureBodyReference(context, id) }
        runCatching { regenerateAvatarFromFaceReference(context, id) }
    }

    // ---------- 直接画图 ----------

    suspend fun generate(context: Context, task: ImageTask): ImageGenerateResult {
        val slot = resolveModel(context, task)
        return generateWithService(context, task, slot)
    }

    /** 生成头像，再以头像为参考生成面容参考，并补身形参考和展示头像。 */
    suspend fun generateAvatar(context: Context, persona: Persona): ImageGenerateResult {
        // The avatar is generated without a reference image; the face reference is then generated
        // from the persisted avatar.
        val avatar = generate(context, ImageTask(avatarPromptFor(persona), "AI 本人", "头像", null, false, persona.id))
        val avatarPath = FaceStore.persist(context, avatar.file.absolutePath, persona.id, "avatar")
        val refResult = runCatching {
            generate(
                context,
                ImageTask(faceReferencePrompt(), "AI 本人", "面容参考", null, false, persona.id, avatarPath),
            )
        }.getOrNull()
        // If the face reference fails, the avatar path itself becomes the locked reference image.
        val refPath = refResult?.let { FaceStore.persist(context, it.file.absolutePath, persona.id, "ref") } ?: avatarPath
        FaceStore.save(
            context,
            AgentFaceRef(
                agentId = persona.id,
                agentName = persona.name,
                imagePath = refPath,
                avatarPath = avatarPath,
                description = persona.appearance.ifBlank { persona.description },
                referenceUpgraded = true,
                createdAt = System.currentTimeMillis(),
            ),
        )
        // Body and display-avatar failures are swallowed; the result points at the avatar path
        // persisted above.
        runCatching { ensureBodyReference(context, persona.id) }
        runCatching { regenerateAvatarFromFaceReference(context, persona.id) }
        return ImageGenerateResult(File(avatarPath), avatar.model)
    }

    /** 只生成一张 512x512 的头像，同时作为面容参考保存。 */
    suspend fun generateAvatarPreview(context: Context, persona: Persona): ImageGenerateResult {
        // A single 512x512 image serves as both reference and avatar. referenceUpgraded is false,
        // so upgradeFaceReference will later replace it.
        val avatar = generate(context, ImageTask(avatarPromptFor(persona), "AI 本人", "头像", "512x512", false, persona.id))
        val avatarPath = FaceStore.persist(context, avatar.file.absolutePath, persona.id, "avatar")
        FaceStore.save(
            context,
            AgentFaceRef(
                agentId = persona.id,
                agentName = persona.name,
                imagePath = avatarPath,
                avatarPath = avatarPath,
                description = persona.appearance.ifBlank { persona.description },
                referenceUpgraded = false,
                createdAt = System.currentTimeMillis(),
            ),
        )
        return ImageGenerateResult(File(avatarPath), avatar.model)
    }

    /** 以现有参考图重新生成展示头像，已同步且头像文件存在时跳过。 */
    suspend fun regenerateAvatarFromFaceReference(context: Context, agentId: String) {
        val ref = FaceStore.load(context, agentId) ?: return
        // The skip needs both the synced flag and an existing file, so a deleted avatar is
        // regenerated even when marked synced.
        if (ref.avatarSynced && File(ref.avatarPath).exists()) return
        // Source preference: face reference image, then body reference, then the avatar itself.
        val source = ref.imagePath.takeIf { File(it).exists() }
            ?: ref.bodyReferencePath.takeIf { File(it).exists() }
            ?: ref.avatarPath.takeIf { File(it).exists() }
            ?: return
        // Without a stored persona, a minimal one is built whose name falls back to the agent id.
        val persona = PersonaStore.load(context, agentId)
            ?: Persona(agentId, ref.agentName.ifBlank { agentId })
        val task = ImageTask(avatarPromptFor(persona), "AI 本人", "展示头像同步", "512x512", false, agentId, source)
        val result = runCatching {
            val slot = resolveModel(context, task)
            generateWithService(context, task, slot)
        }.getOrNull() ?: return
        // persistOverwrite is used here while the other methods use persist, and the saved copy
        // sets avatarSynced.
        val avatarPath = FaceStore.persistOverwrite(context, result.file.absolutePath, agentId, "avatar")
        FaceStore.save(context, ref.copy(avatarPath = avatarPath, avatarSynced = true))
    }

    /** 把旧的面容参考升级为证件照式正脸参考；已升级或失败时返回 false。 */
    suspend fun upgradeFaceReference(context: Context, agentId: String): Boolean {
        val ref = FaceStore.load(context, agentId) ?: return false
        // A missing record and an already upgraded one both return false, the same as a failed
        // generation.
        if (ref.referenceUpgraded) return false
        val source = ref.avatarPath.ifBlank { ref.imagePath }
        val result = runCatching {
            generate(
                context,
                ImageTask(faceReferencePrompt(), "AI 本人", "面容参考升级", null, false, agentId, source),
            )
        }.getOrNull() ?: return false
        // On success the reference image is replaced and the flag set before the body and avatar
        // follow-ups, which both read the saved record.
        val refPath = FaceStore.persist(context, result.file.absolutePath, agentId, "ref")
        FaceStore.save(context, ref.copy(imagePath = refPath, referenceUpgraded = true))
        runCatching { ensureBodyReference(context, agentId) }
        runCatching { regenerateAvatarFromFaceReference(context, agentId) }
        return true
    }

    internal fun faceLockSuffix(agentName: String): String =
        "画面中的人物是" + agentName + "本人。必须与参考图保持同一个人：脸型、五官、肤色、瞳色、发色、发质、发际线，" +
            "以及身高、体型、肩宽、骨架、保持同一张脸，手臂和腿部比例完全一致；绝不要换人，不要改变胖瘦、身高或整体身材。" +
            "只有发型长度/造型、衣服、妆容、表情、姿势、镜头和背景可以按当前情境自然变化。" +
            "表情和姿态不要跟随证件照：可以微笑、大笑、眨眼、俏皮、歪头、低头、回眸、吐舌头，越像随手拍的生活照越好。"

    internal fun faceReferencePrompt(): String = "证件照风格正面照：人物正对镜头、平视、面部完全正脸、光线均匀、表情自然，" +
        "纯色浅色干净背景，胸部以上半身，五官清晰，与参考图是同一个人、完全同一张脸，" +
        "真实摄影、高清细节、不要文字和边框。"

    internal fun photorealNegativePrompt(): String = "水彩, 油画, 插画, 卡通, 动漫, 二次元, 漫画, 手绘, 素描, 线稿, 描边, 阴影勾勒, 轮廓线, 粗黑线条, 涂鸦, 平涂, 像素, 海报, 贴纸, 低质量, 模糊, 变形, 文字, 水印, 边框, watercolor, oil painting, illustration, anime, cartoon, comic, line art, sketch, outline, shading lines, hand-drawn, low quality, blurry, deformed, text, watermark, border"

    /** 提示词里出现任何画风词时不强制写实 */
    internal fun shouldEnforcePhotoreal(prompt: String): Boolean {
        // Lowercasing lets the ASCII entries match upper-case input such as "2D" or "Q版".
        val lower = prompt.lowercase()
        val styles = listOf(
            "水彩", "油画", "卡通", "动漫", "二次元", "插画", "漫画", "手绘", "素描", "2d",
            "像素", "赛博", "浮世绘", "q版", "简笔画", "涂鸦", "厚涂", "平涂", "水墨", "蜡笔",
            "彩铅", "版画", "贴纸", "海报", "国风", "敦煌", "蒸汽波", "低多边形",
        )
        // A single style word anywhere disables the photoreal additions.
        return styles.none { lower.contains(it) }
    }

    /**
     * Only these two model families count as reference-capable, case-insensitive;
     * generateWithRetry uses this both to order the pool and for its 422 guard.
     */
    fun supportsReferenceImage(model: String): Boolean =
        model.contains("Z-Image", true) || model.contains("Qwen-Image", true)

    /**
     * Qwen-Image models get 1140x1472; every other model gets 768x1024.
     */
    internal fun verticalPhotoSize(model: String): String =
        if (model.contains("Qwen-Image", true)) "1140x1472" else "768x1024"

    internal fun wantsPerson(task: ImageTask): Boolean {
        val purpose = task.purpose.lowercase()
        val sceneOnly = purpose.contains("风景") || purpose.contains("非人物") || purpose.contains("场景") ||
            purpose.contains("日常") || purpose.contains("街景")
        val personPurpose = purpose.contains("人物") || purpose.contains("本人") || purpose.contains("ai") ||
            purpose.contains("肖像") || purpose.contains("半身") || purpose.contains("全身")
        val text = (task.description + " " + task.prompt).lowercase()
        val noPerson = text.contains("不要出现人物") || text.contains("不要人物") || text.contains("没有人物") ||
            text.contains("不含人物") || text.contains("不要真人") || text.contains("没有真人")
        val keywords = listOf(
            "ai本人", "本人", "本人照片", "人物", "人像", "头像", "女孩", "男生", "女生", "半身",
            "全身", "自拍", "我的自拍", "我的照片", "我现在的样子", "我的样子", "照片里的我", "我的脸", "背影", "肖像",
        )
        // Checks run in priority order: scene or no-person wording beats a person purpose, which
        // beats keywords. Purpose "人物风景" returns false because of "风景", even though it also
        // contains "人物".
        if (sceneOnly || noPerson) return false
        if (personPurpose) return true
        // The keyword fallback also rejects text containing "非人物", which would otherwise match the
        // "人物" keyword.
        return keywords.any { text.contains(it) && !text.contains("非人物") }
    }

    /**
     * An explicit size always wins; otherwise Qwen-Image gets 1328x1328 and other models get
     * 1024x1024.
     */
    internal fun imageSizeFor(model: String, size: String? = null): String =
        size ?: if (model.contains("Qwen-Image", true)) "1328x1328" else "1024x1024"

    suspend fun hasImageService(context: Context): Boolean = withContext(Dispatchers.IO) {
        com.misatia.chat.data.hasImageService(context)
    }

    suspend fun resolveModel(context: Context, task: ImageTask): ImageServiceSlot = withContext(Dispatchers.IO) {
        this.resolveModel(context, task)
    }

    suspend fun resolveServices(context: Context): List<ImageServiceSlot> = withContext(Dispatchers.IO) {
        com.misatia.chat.data.resolveServices(context)
    }

    suspend fun resolveWantsSelfie(context: Context, purpose: String, note: String, recentText: String = ""): Boolean =
        withContext(Dispatchers.IO) {
            // Plain substring check across the three strings; the empty default recentText never
            // matches.
            listOf(recentText, purpose, note).any { it.contains("自拍") }
        }

    /**
     * Request body with snake_case keys. If it is encoded with the json instance above, whose
     * encodeDefaults stays at its default of false, properties equal to their defaults, including
     * a null image, are left out.
     */
    @Serializable
    data class ImageGenerationRequest(
        val model: String,
        val prompt: String,
        @SerialName("image_size") val imageSize: String = "1024x1024",
        @SerialName("batch_size") val batchSize: Int = 1,
        @SerialName("num_inference_steps") val inferenceSteps: Int = 20,
        @SerialName("guidance_scale") val guidanceScale: Double = 7.5,
        val image: String? = null,
        @SerialName("negative_prompt") val negativePrompt: String? = null,
    )

    /**
     * Either an images or a data list is accepted; both default to empty, so a response with
     * neither key still decodes.
     */
    @Serializable
    data class ImageGenerationResponse(
        val images: List<GeneratedImage> = emptyList(),
        val data: List<GeneratedImage> = emptyList(),
        val message: String = "",
    )

    /**
     * url defaults to empty when the key is absent.
     */
    @Serializable
    data class GeneratedImage(
        val url: String = "",
    )

} // end object ImageEngine
