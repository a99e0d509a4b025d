package com.misatia.chat.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.data.models.Persona
import com.misatia.chat.push.AgentMomentsReceiver
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.LocalDate

/** The agents' background jobs, run through the app's classes against the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
class AgentJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter rather than a stored value, so each read sees the notifications posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun standInModel() = runBlocking {
        FakeAndroidKeyStore.install()
        // No location fix under test: the weather lookup would wait on the blocked main looper.
        SettingsStore.setWeatherEnabled(context, false)
        // The server comes from the companion's BeforeClass, which runs before this method, so its
        // port is already known.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
    }

    /**
     * The ids that agent added during the current test, so that cleanUp can remove exactly those.
     */
    private val added = mutableListOf<String>()

    /**
     * Stores the agent and records its id; agents made without this helper are not removed
     * afterwards.
     */
    private suspend fun agent(id: String, name: String) = AddedAgent(id, name).also { AgentStore.add(context, it); added += id }

    // Stores outlive a test class in this JVM, so what a test adds to shared lists is taken back.
    @After
    fun cleanUp() = runBlocking {
        added.forEach { AgentStore.remove(context, it) }
        ProfileStore.setBirthday(context, "solar", "", "")
        // An empty key is left behind, so a later test gets no model unless it saves its own
        // config.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", apiKey = ""))
    }

    /**
     * Gives up silently after 10 s; the assertion that follows is what fails when the work never
     * finished.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun roomPlansSpeakersRepliesAndKeepsASharedMemory() = runBlocking {
        agent("r1", "云朵"); agent("r2", "阿杰")
        // The member list is cleaned: ["r1", "r2", "r1", ""] keeps only ["r1", "r2"], dropping the
        // repeat and the blank id.
        val room = RoomStore.createRoom(context, "", listOf("r1", "r2", "r1", ""))
        assertEquals(listOf("r1", "r2"), room.memberIds)
        val userText = "阿杰，周末我们去爬山吧"
        // The stand-in names the member the user addresses, so the plan picks only him.
        val speakers = RoomChatEngine.planTurn(context, room, emptyList(), userText)
        assertEquals(listOf("r2"), speakers)
        val reply = RoomChatEngine.reply(context, "r1", "云朵", room, emptyList(), userText)!!
        assertTrue(reply.contains(userText))
        val summary = RoomChatEngine.summarize(context, room, emptyList(), listOf(reply), userText)!!
        // The first add returns non-null and the same summary added again returns null, so a
        // duplicate is refused; the stored text is the summary cut to 240 characters.
        assertTrue(RoomStore.addSharedMemory(context, room.id, summary) != null)
        assertNull(RoomStore.addSharedMemory(context, room.id, summary))
        assertEquals(summary.take(240), RoomStore.sharedMemoriesFlow(context, room.id).first().single().summary)
    }

    @Test
    fun membersReplyingAtOnceKeepEveryMessage() = runBlocking {
        // Six writes run at once on IO threads, and all six messages must survive, so no write may
        // overwrite another. The room is deleted at the end.
        val room = RoomStore.createRoom(context, "", listOf("r1", "r2"))
        (1..6L).map { i ->
            async(Dispatchers.IO) { RoomStore.addMessage(context, RoomMessage(i, room.id, "r$i", "成员$i", "agent", "好呀", "09:00", i)) }
        }.awaitAll()
        assertEquals(6, RoomStore.messagesFlow(context, room.id).first().size)
        RoomStore.deleteRoom(context, room.id)
    }

    @Test
    fun aLeftRoomTakesItsSharedMemoriesAlong() = runBlocking {
        val room = RoomStore.createRoom(context, "", listOf("r1"))
        RoomStore.addSharedMemory(context, room.id, "周六一起去爬山")
        RoomStore.deleteRoom(context, room.id)
        // The shared memories are read after deleteRoom, so an empty list shows they were removed
        // along with the room.
        assertTrue(RoomStore.sharedMemoriesFlow(context, room.id).first().isEmpty())
    }

    @Test
    fun agentRepliesToTheUsersMomentCommentByAlarm() = runBlocking {
        agent("m1", "小雨")
        val postId = MomentsStore.publish(context, "今天的拿铁拉花是小猫", null, null, "小雨")
        MomentsStore.addComment(context, postId, "好可爱，在哪家店？", fromUser = true)
        AgentMomentsEngine.scheduleCommentReply(context, postId, "好可爱，在哪家店？")
        // scheduleCommentReply only arms an alarm; the reply is made when the alarm fires.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The receiver is registered by hand so that sending the alarm's PendingIntent reaches
        // AgentMomentsReceiver.
        context.registerReceiver(AgentMomentsReceiver(), IntentFilter(AgentMomentsEngine.ACTION_AGENT_COMMENT_REPLY), Context.RECEIVER_NOT_EXPORTED)
        alarm.operation!!.send()
        // The receiver finishes its work later, so the test waits for the notification before
        // reading the comments.
        waitFor { notifications.isNotEmpty() }

        val comments = MomentsStore.flow(context).first().single { it.id == postId }.comments
        assertEquals(listOf("我", "小雨"), comments.map { it.author })
        assertEquals("我", comments[1].replyToAuthor)
        // The prefix matches the model name saved in standInModel.
        assertTrue(comments[1].text.startsWith("[stand-in-chat]"))
        assertTrue(notifications.single().extras.getString("android.text")!!.startsWith("回复了你的评论"))
    }

    @Test
    fun proactiveCheckIsDecidedTracedAndArmed() = runBlocking {
        val a = agent("p1", "晴天")
        val plan = ProactiveEngine.decideAndCompose(context, "p1", "晴天", 0L)
        // The stand-in answers the first example the prompt shows: send, checking again in 1~6 hours.
        assertTrue(plan.message!!.isNotBlank())
        assertEquals(3, plan.nextCheckHours)
        // The decision is traced under scenario agent_proactive with action send and a token count
        // above 0, which shows the prompt's usage was recorded.
        val trace = AgentTraceStore.flow(context).first().last { it.persona == "p1" && it.scenario == "agent_proactive" }
        assertEquals("send", trace.action)
        assertTrue(trace.promptTokens > 0)

        // scheduleAll arms a PendingIntent whose saved intent carries ACTION_PROACTIVE.
        AgentChatEngine.scheduleAll(context, listOf(a))
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AgentChatEngine.ACTION_PROACTIVE, shadowOf(alarm.operation).savedIntent.action)
    }

    @Test
    fun dailyLifeIsMadeOncePerDayAndFollowsTheChat() = runBlocking {
        val today = AgentLifeEngine.ensureToday(context, "l1", "小雨")
        assertEquals(LocalDate.now().toEpochDay(), today.planDay)
        // The stand-in fills the prompt's JSON: the first mood offered, the middle of 1到10.
        assertEquals("开心" to 5, today.mood to today.energy)
        // A second call on the same day returns an equal plan, so the day's life is made only
        // once.
        assertEquals(today, AgentLifeEngine.ensureToday(context, "l1", "小雨"))
        AgentLifeEngine.afterChat(context, "l1", "今天加班好累")
        val after = AgentStateStore.lifeState(context, "l1")
        assertEquals("心疼", after.mood)
        // The tiring chat changes the mood and lowers energy by one, so 5 becomes 4.
        assertEquals(today.energy - 1, after.energy)
    }

    @Test
    fun birthdayLetterIsWrittenOnceAndNotified() = runBlocking {
        // Today's date as MM-dd; 5 March, for example, gives "03-05".
        val mmdd = LocalDate.now().let { String.format("%02d-%02d", it.monthValue, it.dayOfMonth) }
        ProfileStore.setBirthday(context, "solar", mmdd, "")
        // The second call must not write a second letter, and the size check of 1 below proves
        // that.
        OccasionEngine.ensureToday(context, "o1", "小雨")
        OccasionEngine.ensureToday(context, "o1", "小雨")
        val letters = SessionStore.recordsFlow(context, "o1").first()
        assertEquals(1, letters.size)
        assertTrue(letters[0].content.contains("今天是：用户的生日"))
        assertEquals("小雨", notifications.single().extras.getString("android.title"))
    }

    @Test
    fun dailyRecapComesFromEarlierChatAndReachesThePrompt() = runBlocking {
        // 86,400,000 ms is 24 hours, so the chat line is dated one day back.
        val yesterday = System.currentTimeMillis() - 86_400_000L
        SessionStore.saveRecords(context, "d1", listOf(ChatRecord("user", "我下周要考驾照了", ts = yesterday)))
        DailyRecapEngine.ensureToday(context, "d1", "小雨")
        val recap = DailyRecapStore.recap(context, "d1")!!
        assertTrue(recap.contains("我下周要考驾照了"))
        // The recap is built into the relationship snippet that goes into the prompt.
        assertTrue(MemoryContext.relationshipSnippet(context, "d1", "在吗").contains("今天的回忆：$recap"))
    }

    @Test
    fun dailyWhisperIsWrittenFromTheWeatherAndKeptForThePeriod() = runBlocking {
        val sunny = WeatherInfo(22, 18, 25, "晴", "☀️")
        val whisper = WhisperModel.warm(context, "w1", sunny)!!
        assertTrue(whisper.contains("今天的实际天气：晴，22°"))
        // The same weather returns the stored whisper; a different description gives null, so a
        // stored whisper only matches the weather it was written for.
        assertEquals(whisper, WhisperModel.modelWhisperForToday(context, "w1", sunny))
        assertNull(WhisperModel.modelWhisperForToday(context, "w1", sunny.copy(desc = "小雨")))
    }

    @Test
    fun agentPostCheckIsTracedAndRearmed() = runBlocking {
        agent("s1", "星河")
        AgentMomentsEngine.executePost(context, "s1")
        // The stand-in decides to post (action=post|no): the decision is traced, the moment is out
        // and the next check comes in 6 hours.
        assertTrue(AgentTraceStore.flow(context).first().any { it.persona == "s1" && it.scenario == "agent_post" })
        // PostCheckStore keeps the delay of the next check for each persona.
        assertEquals(6, PostCheckStore.hours(context, "s1"))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.action == AgentMomentsEngine.ACTION_AGENT_POST })
        assertTrue(MomentsStore.flow(context).first().single { it.author == "星河" }.text.isNotBlank())
    }

    @Test
    fun agentPostCheckIsRearmedWhenItPostedLately() = runBlocking {
        agent("s2", "晨雾")
        // A moment published just before the check puts the persona inside its minimum interval.
        MomentsStore.publish(context, "早安", null, null, "晨雾")
        AgentMomentsEngine.executePost(context, "s2")
        // Inside the minimum interval nothing is posted, but the next check is still armed.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The re-armed alarm is found by its persona extra, since no moment was posted this time.
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.getStringExtra("persona") == "s2" })
    }

    @Test
    fun memoryExtractionAsksTheModelAndStampsThePass() = runBlocking {
        val records = listOf(ChatRecord("user", "我养了一只橘猫叫团子"), ChatRecord("assistant", "好可爱"), ChatRecord("user", "它三岁了"))
        // The stand-in answers the JSON array the prompt shows, its texts taken from the chat lines.
        assertTrue(MemoryExtractor.extractNow(context, "e1", records) > 0)
        assertTrue(MemoryStore.flow(context, "e1").first().any { it.text == "用户：我养了一只橘猫叫团子" })
        // extractNow stamps the pass with turn 2 for these three records.
        assertEquals(2L, MemoryStore.lastExtractTurn(context, "e1"))
        MemoryExtractor.maybeExtract(context, "e1", records + ChatRecord("user", "今天带它打疫苗"))
        // One more user line does not start a new pass, so the stamp stays at 2.
        assertEquals(2L, MemoryStore.lastExtractTurn(context, "e1"))
    }

    @Test
    fun personaIsGeneratedFromAWishAndNeedsAKey() = runBlocking {
        val persona = PersonaAssistant.generate(context, "喜欢画画的温柔女生")
        // The stand-in fills the persona JSON the prompt shows: the wish as its name, the MBTI shown.
        assertEquals("喜欢画画的温柔女生", persona.name)
        assertEquals("ENFP", persona.mbti)
        assertTrue(persona.systemPrompt.isNotBlank())
        // The persona editor's AI fill: the fields left empty come back filled.
        val filled = PersonaAssistant.suggestMissingFields(context, persona.copy(background = "", catchphrases = emptyList()))
        assertTrue(filled.background.isNotBlank() && filled.catchphrases.isNotEmpty())
        assertTrue(persona.id.startsWith("generated_"))

        // With an empty key, generate throws, and its message names the API Key.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = "http://127.0.0.1:1/v1", apiKey = "", model = "m"))
        val failure = runCatching { PersonaAssistant.generate(context, "随便") }.exceptionOrNull()!!
        assertTrue(failure.message!!.contains("API Key"))
    }

    @Test
    fun aFencedSuggestionStillFillsTheMissingFields() = runBlocking {
        // A model that wraps its JSON in a Markdown fence although the prompt asks it not to.
        val fenced = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fenced.createContext("/") { ex ->
            val body = """{"choices":[{"message":{"role":"assistant","content":"```json\n{\"background\":\"插画师\"}\n```"}}]}""".toByteArray()
            // The exact body length is sent before the body is written.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        fenced.start()
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            baseUrl = "http://127.0.0.1:${fenced.address.port}/v1", apiKey = "k", model = "m"))
        val filled = PersonaAssistant.suggestMissingFields(context, Persona(id = "f1", name = "小雨"))
        fenced.stop(0)
        assertEquals("插画师", filled.background)
    }

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }
}
