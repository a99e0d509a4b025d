/*
 * Runs one suspend task picked by an integer kind and writes what it gets into Compose states. The
 * object is itself a suspend function over a CoroutineScope: the five-argument constructor sets
 * kind, and invoke dispatches kinds 2 and 4 to the weather cases and 8 and 9 to the image cases.
 * The other cases are public suspend functions that callers invoke directly with their own states.
 * The image cases share resultFlow for the outcome text and valueFlow as a flag that they clear
 * when done.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.DiagnosticsSnapshot
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.ImageTask
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WeatherService
import com.misatia.chat.ui.plugins.PomodoroTracker

/** Suspend bodies of the screens' launched effects; each case writes its results into the given states. */
class ChatActionContinuation2(
    private val context: Context,
    private val resultFlow: MutableState<Any?>,
    private val valueFlow: MutableState<Any?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Only the secondary constructor sets this, so an instance built through the primary one keeps
     * -1 and invoke throws.
     */
    private var kind = -1

    /**
     * The launchable form the recovered Java builds; [kind] picks the case (ToggleStateAction: 2 and 4
     * the weather; PersonaImportAction: 8 the scenery test, 9 the portrait).
     */
    constructor(context: Context, resultFlow: MutableState<Any?>, valueFlow: MutableState<Any?>, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(context, resultFlow, valueFlow) { this.kind = kind }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            2 -> weatherCase(resultFlow as MutableState<WeatherInfo?>, valueFlow as MutableState<Boolean>)
            4 -> weatherFlagCase(resultFlow as MutableState<WeatherInfo?>, valueFlow as MutableState<Boolean>)
            8 -> sceneryImageCase()
            9 -> portraitImageCase()
            else -> throw IllegalStateException("no case $kind")
        }
    }

    private val failText = "测试失败"

    /**
     * Skips the refresh entirely when the token is blank, but still schedules the daily posts from
     * the current list.
     */
    suspend fun scheduleDailyPostsCase(accountState: State<AccountState>, posts: MutableState<List<Any?>>) {
        if (accountState.value.token.isNotBlank()) {
            // A failed refresh does not stop scheduling the daily posts.
            try { MomentsStore.refresh(context, accountState.value.token) } catch (e: Exception) { }
        };
        AgentMomentsEngine.scheduleDailyPosts(context, posts.value as List<com.misatia.chat.data.AddedAgent>)
    }
    /**
     * Persists the voice value only while enabled is true; otherwise nothing is written.
     */
    suspend fun voiceModeCase(enabled: State<Boolean>, voice: MutableState<Boolean>) { if(enabled.value) SettingsStore.setVoiceMode(context, voice.value) }
    /**
     * The flag is true exactly when warm returned null, and the state is overwritten with that
     * null too.
     */
    suspend fun weatherCase(state: MutableState<WeatherInfo?>, flag: MutableState<Boolean>) { val info = WeatherService.warm(context); state.value = info; flag.value = if (info == null) true else false }
    /**
     * Gives the same result as weatherCase; it is the body used for kind 4.
     */
    suspend fun weatherFlagCase(state: MutableState<WeatherInfo?>, flag: MutableState<Boolean>) { val info = WeatherService.warm(context); state.value = info; flag.value = (if (info == null) {
                        true
                                } else {
                        false
                    }) }
    /**
     * The nickname is trimmed before saving and the gender is stored as given, with the nickname
     * written first.
     */
    suspend fun nicknameCase(nickname: State<String>, gender: MutableState<String>) { ProfileStore.setNickname(context, nickname.value.trim()); ProfileStore.setGender(context, gender.value) }
    /**
     * Integer division drops partial minutes, so 150000 ms of focus shows as 2.
     */
    suspend fun pomodoroCase(count: MutableState<Int>, focusMinutes: MutableState<Int>) { val record = PomodoroTracker.loadToday(context); count.value = record.count; focusMinutes.value = (record.totalFocusMs / 60000).toInt() }
    suspend fun diagnosticsCase(snapshot: MutableState<DiagnosticsSnapshot?>) { snapshot.value = AppDiagnostics.snapshot(context) }
    suspend fun sceneryImageCase() = imageCase("一个夏日银杏公园，阳光穿过树叶，地面落叶，画面干净自然，真人摄影风", "风景/非人物")
    suspend fun portraitImageCase() = imageCase("一个19岁的中国女孩，站在夏日银杏树下，自然温暖，真人风格，半身特写", "AI 本人")
    /**
     * Both callers request a vertical image. On success the text names the model and the file's
     * absolute path. On an exception it shows the exception message, or failText when that message
     * is null. The finally block clears valueFlow before the try value is assigned, so the flag
     * drops just ahead of resultFlow changing.
     */
    suspend fun imageCase(prompt: String, label: String) {
                            resultFlow.value = try { val result = ImageEngine.generate(context, ImageTask(prompt = prompt, purpose = label, vertical = true)); "已用 ${result.model} 生成：${result.file.absolutePath}" } catch (e: Exception) { e.message ?: failText } finally { valueFlow.value = false } }
}
