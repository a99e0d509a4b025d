/*
 * Runs a live voice call over one WebSocket to the DashScope realtime service. The socket listener
 * class turns each server event into an engine action: it sends the session settings once the
 * session exists, and it opens the speaker and microphone once those settings are confirmed.
 * Microphone audio is streamed out in 100 ms base64 chunks, and incoming audio is written straight
 * to the player. Text and status updates reach the listener through tasks posted to the main
 * looper. The volatile `ended` flag, set first by shutdown, stops the mic loop and suppresses any
 * report that arrives after a hang-up or failure.
 */
package com.misatia.chat.data

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Base64
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 实时语音通话：百炼（DashScope）Realtime API，WebSocket。
 *
 * start 连接 `{dashscope 的主机}/api-ws/v1/realtime?model=<realtime_model>`（Authorization: Bearer
 * 百炼 Key）；收到 session.created 后发送 session.update（音色、人格的 system prompt 作为 instructions、
 * 输入 pcm 16 kHz / 输出 pcm 24 kHz、server_vad 轮次检测）；收到 session.updated 后打开麦克风
 * （AudioRecord）按 100 ms 一块发送 input_audio_buffer.append，response.audio.delta 交给 AudioTrack
 * 播放，转写和回复文字交给 [RealtimeVoiceListener]。listener 的回调都在主线程（[RealtimeCallTask] /
 * [RealtimeEngineTask] 经 Handler 投递）。hangUp 关闭麦克风、扬声器和连接。
 */
class RealtimeVoiceCallEngine(private val context: Context, internal val listener: RealtimeVoiceListener) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards `player` so that play, interruptPlayback and shutdown never touch a track that
     * another thread is releasing.
     */
    private val playerLock = Any()

    @Volatile private var socket: WebSocket? = null
    @Volatile private var recorder: AudioRecord? = null
    private var player: AudioTrack? = null

    /** Set once the call is over (hang-up or a fatal error); later socket events are not reported. */
    @Volatile internal var ended = false

    /**
     * Opens the call. [voice] is the realtime voice id (the "龙颜" clone), [personaId] the agent
     * whose system prompt becomes the session's instructions.
     */
    fun start(config: ApiConfig, voice: String, personaId: String) {
        // A key that is blank after trimming posts a task with code 7, and no connection is made.
        val apiKey = config.dashscopeApiKey.trim()
        if (apiKey.isBlank()) {
            post(RealtimeEngineTask(this, 7))
            return
        }
        val url = try {
            val base = ApiEndpointPolicy.requireEndpoint(AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl), purpose = "dashscope")
            base.toHttpUrl().newBuilder().encodedPath(REALTIME_PATH).query(null)
                .addQueryParameter("model", config.realtimeModel).build()
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from building the URL is passed on as a task carrying
            // the message and code 0. The socket is never opened.
            post(RealtimeCallTask(this, e.message ?: "百炼接口地址无效", 0))
            return
        }
        // Code 0 is posted before the socket is opened, so this status reaches the listener ahead
        // of any socket event.
        post(RealtimeEngineTask(this, 0))
        val request = Request.Builder().url(url).header("Authorization", "Bearer $apiKey").build()
        // newWebSocket connects in the background. Every event, including failure, then arrives on
        // OkHttp's thread in the listener class.
        socket = client.newWebSocket(request, `RealtimeVoiceCallEngine$start$5`(this, voice, personaId))
    }

    /** Ends the call: microphone, speaker and connection are closed. */
    fun hangUp() {
        // shutdown runs first so `ended` is already true. The close and failure callbacks that
        // follow the socket closing are then dropped instead of reported.
        shutdown()
        post(RealtimeEngineTask(this, 5))
    }

    fun setSpeakerphone(on: Boolean) {
        val audioManager = context.getSystemService(AudioManager::class.java) ?: return
        // Switches the audio mode to communication on every call, before the speakerphone flag is
        // set.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = on
    }

    internal fun post(task: Function0<*>) {
        mainHandler.post(WorkerRunnable(3, task))
    }

    internal fun send(event: JSONObject) {
        // After shutdown the socket is null, so events sent late, such as a last mic chunk, are
        // silently dropped.
        socket?.send(event.toString())
    }

    /**
     * The voice, the persona's system prompt and server-side VAD turn detection go in one
     * session.update. It is sent once, when session.created arrives.
     */
    internal fun sessionUpdate(voice: String, personaId: String): JSONObject = JSONObject()
        .put("type", "session.update")
        .put("session", JSONObject()
            .put("modalities", JSONArray().put("text").put("audio"))
            .put("voice", voice)
            .put("instructions", PersonaStore.systemPrompt(context, personaId))
            .put("input_audio_format", "pcm")
            .put("output_audio_format", "pcm")
            .put("turn_detection", JSONObject().put("type", "server_vad")))

    /** After session.updated: the speaker (24 kHz) and the microphone (16 kHz), then "active". */
    internal fun startAudio() {
        // Runs on the socket thread. A hang-up that came before session.updated leaves nothing to
        // open.
        if (ended) return
        val track = try {
            // The buffer is at least 24000 / 5 * 2 = 9600 bytes, which is 200 ms of 24 kHz 16-bit
            // mono.
            AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                .setAudioFormat(AudioFormat.Builder()
                    .setSampleRate(OUTPUT_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(maxOf(AudioTrack.getMinBufferSize(OUTPUT_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), OUTPUT_RATE / 5 * 2))
                .build()
        } catch (e: Exception) {
            post(RealtimeEngineTask(this, 1))
            return
        }
        if (track.state != AudioTrack.STATE_INITIALIZED) {
            track.release()
            post(RealtimeEngineTask(this, 2))
            return
        }
        track.play()
        synchronized(playerLock) {
            // shutdown sets `ended` before taking this lock. If it ran while the track was being
            // built, the track is released here instead of being published.
            if (ended) {
                runCatching { track.stop() }
                track.release()
                return
            }
            player = track
        }
        val mic = try {
            // The buffer is at least 3200 * 2 = 6400 bytes, which holds two 100 ms chunks.
            AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, INPUT_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                maxOf(AudioRecord.getMinBufferSize(INPUT_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK_BYTES * 2))
        } catch (e: Exception) {
            post(RealtimeEngineTask(this, 3))
            return
        }
        if (mic.state != AudioRecord.STATE_INITIALIZED) {
            mic.release()
            post(RealtimeEngineTask(this, 4))
            return
        }
        // The recorder is stored before recording starts, so shutdown can stop it and wake the
        // reading thread.
        recorder = mic
        mic.startRecording()
        // The reading thread owns the recorder and releases it; shutdown only stops it, which
        // unblocks a pending read.
        thread(name = "realtime-mic", isDaemon = true) {
            val buffer = ByteArray(CHUNK_BYTES)
            try {
                while (!ended) {
                    val n = mic.read(buffer, 0, buffer.size)
                    // A negative result is an AudioRecord error code, or the recorder having been
                    // stopped, and it ends the loop. A read of zero bytes just tries again.
                    if (n < 0) break
                    if (n > 0) {
                        // NO_WRAP keeps the base64 free of line breaks inside the JSON string.
                        // With n = 3200, one chunk covers 100 ms.
                        send(JSONObject().put("type", "input_audio_buffer.append")
                            .put("audio", Base64.encodeToString(buffer, 0, n, Base64.NO_WRAP)))
                    }
                }
            } finally {
                mic.release()
            }
        }
        // Code 6 is posted only after both devices are running.
        post(RealtimeEngineTask(this, 6))
    }

    internal fun play(pcm: ByteArray) {
        // The lock is held for the whole write, so interruptPlayback and shutdown wait for a write
        // that is in progress.
        synchronized(playerLock) { player?.write(pcm, 0, pcm.size) }
    }

    /** The user started speaking again: what is still queued for the speaker is dropped. */
    internal fun interruptPlayback() {
        synchronized(playerLock) {
            // flush discards queued data only while the track is paused or stopped. That is why it
            // comes between pause and play, which resumes the track for the next reply.
            player?.let { it.pause(); it.flush(); it.play() }
        }
    }

    internal fun shutdown() {
        // Set first, so the mic loop and every later report see the call as over before any
        // resource is closed.
        ended = true
        // Only stop is called here; release belongs to the mic thread, whose blocked read stop
        // unblocks.
        recorder?.let { runCatching { it.stop() } }
        recorder = null
        synchronized(playerLock) {
            player?.let { runCatching { it.stop() }; it.release() }
            player = null
        }
        // Code 1000 is a normal closure.
        socket?.close(1000, "hang up")
        socket = null
    }

    internal fun fail(message: String): Any {
        // The error is reported before shutdown. A failure after the speaker was opened therefore
        // still stops and releases it.
        listener.onError(message)
        shutdown()
        return Unit
    }

    companion object {
        private const val REALTIME_PATH = "/api-ws/v1/realtime"
        private const val INPUT_RATE = 16000
        private const val OUTPUT_RATE = 24000
        /** 100 ms of 16 kHz 16-bit mono. */
        private const val CHUNK_BYTES = INPUT_RATE / 10 * 2

        /**
         * A read timeout of 0 means no timeout, since the socket can sit silent between turns.
         * Pings every 20 s keep it open.
         */
        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .build()

        @JvmStatic fun runOnMainThread(task: Function0<*>) {
            // Invokes the task on the calling thread; it does not post it.
            task.invoke()
        }

        @JvmStatic fun reportEndpointError(engine: RealtimeVoiceCallEngine, message: String): Any = engine.listener.onError(message)

        @JvmStatic fun reportUserTranscript(engine: RealtimeVoiceCallEngine, text: String): Any = engine.listener.onUserTranscript(text)

        @JvmStatic fun reportAssistantDelta(engine: RealtimeVoiceCallEngine, text: String): Any = engine.listener.onAssistantDelta(text)

        /** response.text.done (text-only replies). */
        @JvmStatic fun reportAssistantDoneText(engine: RealtimeVoiceCallEngine, text: String): Any = engine.listener.onAssistantDone(text)

        /** response.audio_transcript.done (spoken replies). */
        @JvmStatic fun reportAssistantDoneEvent(engine: RealtimeVoiceCallEngine, transcript: String): Any = engine.listener.onAssistantDone(transcript)

        @JvmStatic fun reportServerError(engine: RealtimeVoiceCallEngine, message: String): Any = engine.listener.onError(message)

        @JvmStatic fun reportConnectingStatus(engine: RealtimeVoiceCallEngine): Any = engine.listener.onStatus("connecting", "正在接通…")

        @JvmStatic fun reportPlayerInitFailure(engine: RealtimeVoiceCallEngine): Any = engine.fail("扬声器初始化失败")

        @JvmStatic fun reportPlayerUnavailable(engine: RealtimeVoiceCallEngine): Any = engine.fail("扬声器不可用")

        @JvmStatic fun reportMicInitFailure(engine: RealtimeVoiceCallEngine): Any = engine.fail("麦克风打开失败，请检查录音权限")

        @JvmStatic fun reportMicUnavailable(engine: RealtimeVoiceCallEngine): Any = engine.fail("麦克风不可用")

        @JvmStatic fun reportHangUpStatus(engine: RealtimeVoiceCallEngine): Any = engine.listener.onStatus("ended", "通话已结束")

        @JvmStatic fun reportActiveStatus(engine: RealtimeVoiceCallEngine): Any = engine.listener.onStatus("active", "通话中")

        @JvmStatic fun reportMissingApiKey(engine: RealtimeVoiceCallEngine): Any = engine.listener.onError("需要先填写百炼 API Key 才能打电话")
    }
}

/**
 * The call's WebSocket listener: DashScope realtime server events become engine actions and
 * listener reports (posted to the main thread).
 */
class `RealtimeVoiceCallEngine$start$5`(
    private val engine: RealtimeVoiceCallEngine,
    private val voice: String,
    private val personaId: String,
) : WebSocketListener() {
    /**
     * Runs on OkHttp's thread. Audio and barge-in are handled right away, text goes through
     * main-thread tasks, and any other event type is ignored.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        val event = JSONObject(text)
        // optString returns an empty string for a missing type, so such a message matches no
        // branch.
        when (event.optString("type")) {
            "session.created" -> engine.send(engine.sessionUpdate(voice, personaId))
            "session.updated" -> engine.startAudio()
            "input_audio_buffer.speech_started" -> engine.interruptPlayback()
            "conversation.item.input_audio_transcription.completed" ->
                engine.post(RealtimeCallTask(engine, event.optString("transcript"), 1))
            "response.audio_transcript.delta", "response.text.delta" ->
                engine.post(RealtimeCallTask(engine, event.optString("delta"), 2))
            "response.text.done" -> engine.post(RealtimeCallTask(engine, event.optString("text"), 3))
            "response.audio_transcript.done" -> engine.post(RealtimeCallTask(engine, event.optString("transcript"), 4))
            "response.audio.delta" -> engine.play(Base64.decode(event.optString("delta"), Base64.DEFAULT))
            "error" -> engine.post(RealtimeCallTask(engine, event.optJSONObject("error")?.optString("message").orEmpty().ifBlank { "实时通话服务出错" }, 5))
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answering the server's close frame finishes the close handshake, after which onClosed
        // follows.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Posted whether or not the close was started by hangUp; the report checks `ended` itself.
        engine.post(RealtimeEngineTask(engine, 8))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // The throwable is passed on, and reportFailure builds the message from it.
        engine.post(RealtimeCallTask(engine, t, 6))
    }

    companion object {
        /** The connection failed; after a hang-up this is only the socket going away. */
        @JvmStatic fun reportFailure(engine: RealtimeVoiceCallEngine, t: Throwable): Any =
            if (engine.ended) Unit else engine.fail("实时通话连接失败：" + (t.message ?: t.javaClass.simpleName))

        /** The service closed the call. */
        @JvmStatic fun reportClosedStatus(engine: RealtimeVoiceCallEngine): Any {
            // A close after hangUp or fail finds `ended` already set, so it is not reported a
            // second time.
            if (engine.ended) return Unit
            // Shuts down before reporting, so microphone and speaker are released even when the
            // service ends the call.
            engine.shutdown()
            return engine.listener.onStatus("closed", "通话已断开")
        }
    }
}
