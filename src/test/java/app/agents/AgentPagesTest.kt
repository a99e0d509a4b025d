/*
 * Robolectric UI tests that seed the app's data stores, mount HomeShell inside MainActivity with a
 * back stack the test owns, and drive the pages through Compose semantics. Each test then checks
 * what the pages wrote back to the stores. One LLM stub HTTP server is started before the class
 * and stopped after it, and standInModel points the model settings at its port. The helpers poll
 * the semantics tree for up to 30 seconds, because page contents arrive asynchronously. Tests that
 * change global settings put them back in finally blocks, and PNG screenshots are saved along the
 * way.
 */
package app.agents

import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.chat.ui3.HomeShell
import app.route.AgentProfile
import app.route.ContactsRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentModelConfig
import com.misatia.chat.data.AgentModelConfigStore
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.AgentActivityState
import com.misatia.chat.data.AgentStateStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The agent pages reached from the shell that MainActivity hosts, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgentPagesTest {
    @get:Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    /**
     * Launches MainActivity for each test; startShell replaces its content, so the tests drive the
     * shell rather than the activity's own UI.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter, not a stored value: it reads the rule's activity on each use, so it can
     * only be used inside a test once the rule has launched the activity.
     */
    private val context get() = rule.activity
    /**
     * The shell's navigation stack, starting on the contacts route. Tests push AgentProfile onto
     * it, or pop it, to open and leave pages without tapping through.
     */
    private val backStack = mutableStateListOf<Any>(ContactsRoute)

    /** The model settings pointed at the LLM stand-in ([key] blank: no key yet). */
    private fun standInModel(key: String = "k") = runBlocking {
        FakeAndroidKeyStore.install()
        // The base URL reads the class server's port, so this must run after start() has bound it.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = key, model = "stand-in-chat"))
    }

    /**
     * Seeds the agent list, mounts HomeShell, and waits for the selectable contacts tab before
     * opening it. It returns once the store entry on the contacts page is rendered.
     */
    private fun startShell(vararg agents: AddedAgent) {
        runBlocking {
            // replaceAll, not add: agents left by an earlier test are dropped. So a check like
            // agents().size == 2 counts this one seeded entry plus the arguments and whatever the
            // test adds.
            AgentStore.replaceAll(context, listOf(AddedAgent("liqinghan", "李清菡")) + agents)
        }
        // setContent has to run on the UI thread; the shell it mounts is bound to this test's
        // backStack.
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        // isSelectable narrows the match to the tab itself.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("通讯录") and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("通讯录") and isSelectable()).performClick()
        waitFor("智能体商店")
    }

    /**
     * Substring match, so any node whose text contains the argument satisfies it; waitUntil throws
     * once 30 seconds pass without a match.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Also a substring match, unlike click, which needs the whole text.
     */
    private fun node(text: String) = rule.onNode(hasText(text, substring = true))
    /** Clicks [text], scrolling a list or a scrolling column to it first. */
    private fun click(text: String) {
        // A whole-text match, so a longer label that merely contains the text is not clicked.
        val target = hasText(text)
        rule.waitUntil(30_000) {
            // Only while nothing matches yet is each scrollable container asked to scroll to the
            // target. This brings in lazy items that are not composed until they are scrolled into
            // view. A container that lacks the target throws, which runCatching absorbs.
            if (rule.onAllNodes(target).fetchSemanticsNodes().isEmpty()) {
                rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().forEach { list ->
                    runCatching { rule.onNode(SemanticsMatcher("list") { it.id == list.id }).performScrollToNode(target) }
                }
            }
            // Checked again after the scrolling, so a single poll can both scroll and succeed.
            rule.onAllNodes(target).fetchSemanticsNodes().isNotEmpty()
        }
        val node = rule.onNode(target)
        // performScrollTo throws when the node has no scrollable ancestor; runCatching lets such
        // on-screen nodes through.
        runCatching { node.performScrollTo() }
        // A button's own click (it may sit below a short screen's edge); a plain label is tapped.
        if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) node.performSemanticsAction(SemanticsActions.OnClick) else node.performClick()
    }

    /**
     * Reads the stored list once per call, so a waitUntil that polls it sees writes the UI makes
     * in the background.
     */
    private fun agents() = runBlocking { AgentStore.flow(context).first() }

    /**
     * Lists the seeded agent plus one extra, swipes the extra's row open, and deletes it from its
     * own row.
     */
    @Test
    fun contactsTabListsTheAgentsAndDeletesOne() {
        startShell(AddedAgent("del_t", "小星"))
        waitFor("小星")
        saveScreenshot("contacts.png")
        // A swipe to the left on 小星's row shows its 删除.
        rule.onNode(hasText("小星")).performTouchInput { swipeLeft(startX = centerX, endX = left) }
        rule.waitForIdle(); saveScreenshot("contacts-swiped.png")
        // The row's bounds identify its delete button. Of all the clickable 删除 nodes, the first
        // whose vertical centre lies within this row's top..bottom range is clicked.
        val row = rule.onNode(hasText("小星")).fetchSemanticsNode().boundsInRoot
        rule.onAllNodes(hasText("删除") and hasClickAction())
            .filter(SemanticsMatcher("on 小星's row") { it.boundsInRoot.center.y in row.top..row.bottom }).onFirst().performClick()
        // The deletion is checked in the store, not on screen, and the seeded agent must still be
        // there afterwards.
        rule.waitUntil(10_000) { agents().none { it.id == "del_t" } }
        assertTrue(agents().any { it.id == "liqinghan" })
    }

    /**
     * Adds an agent from the store, then runs the create page first without a model key and then
     * with one.
     */
    @Test
    fun storeAddsAPluginAndCreateMakesAnAgentFromOneSentence() {
        // An empty key at first, so the create page's missing-key message can be reached before a
        // key exists.
        standInModel(key = "")
        startShell()
        // Removed so the list holds only the seeded agent; the first 添加 then brings the count to
        // 2.
        runBlocking { AgentStore.remove(context, "eva") }
        click("智能体商店")
        waitFor("EVA")
        saveScreenshot("store.png")
        rule.onAllNodes(hasText("添加") and hasClickAction()).onFirst().performClick()
        rule.waitUntil(10_000) { agents().size == 2 }
        // Create with AI: without a model key the page says where to set one.
        click("创建智能体")
        rule.onNode(hasSetTextAction()).performTextReplacement("一个爱看星星的天文系学姐，温柔但嘴硬")
        click("生成")
        waitFor("还没有配置 API Key")
        // The key is set while the page stays open, so the second 生成 is expected to pick up the
        // settings as they are when it is tapped.
        standInModel()
        click("生成")
        waitFor("生成的智能体")
        saveScreenshot("create.png")
        click("保存")
        // The generated agent is the third entry.
        rule.waitUntil(30_000) { agents().size == 3 }
    }

    /**
     * Opens a store card's detail page and adds the agent from there.
     */
    @Test
    fun aStoreCardOpensItsDetailPageWhereItIsAdded() {
        startShell()
        // Removed so the detail page offers 添加智能体 instead of its added state.
        runBlocking { AgentStore.remove(context, "eva") }
        click("智能体商店")
        click("EVA")
        waitFor("智能体详情")
        rule.onNode(hasText("添加智能体") and hasClickAction()).performClick()
        rule.waitUntil(10_000) { agents().any { it.id == "eva" } }
        // After the store write, the page itself must switch to 已添加.
        waitFor("已添加")
    }

    /**
     * Throws a drift bottle, first with an empty wish, then with a real one, and adds the find as
     * a friend.
     */
    @Test
    fun driftBottleFindsAPersonaFromTheWish() {
        standInModel()
        startShell()
        click("漂流瓶")
        // An empty wish throws nothing: the page stays on the wish.
        click("扔出漂流瓶")
        // Lets any reaction to the empty wish settle before checking that the wish hint is still
        // shown.
        rule.waitForIdle()
        node("描述一下 TA 的性格和爱好").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("喜欢猫、会做饭的程序员")
        click("扔出漂流瓶")
        waitFor("添加为朋友")
        saveScreenshot("drift-bottle.png")
        click("添加为朋友")
        // The store write and the confirming toast are awaited in one condition, since either may
        // land first.
        rule.waitUntil(30_000) { agents().size == 2 && ShadowToast.getTextOfLatestToast()?.contains("已添加到通讯录") == true }
        // The find is kept as the user's 恋人.
        assertEquals("恋人", PersonaStore.load(context, agents().single { it.id != "liqinghan" }.id)!!.relationship)
    }

    /**
     * The drift bottle's find gets an avatar from an image service on the same stub server, and
     * that file stays with the agent once it is added.
     */
    @Test
    fun theBottlesFindGetsAnAvatarFromTheImageServiceThatStaysWithTheAddedAgent() {
        standInModel()
        runBlocking {
            // A single image-purpose service on the stub server; the finally block clears the list
            // again.
            SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(id = "img", provider = "custom", name = "img",
                baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-image", purpose = "image")))
        }
        try {
            // The agents that already had faces before this test. The wait below looks only for a
            // new agent whose avatar file exists, so older faces can't satisfy it.
            val faces = runBlocking { FaceStore.all(context) }.map { it.agentId }
            startShell()
            click("漂流瓶")
            rule.onNode(hasSetTextAction()).performTextReplacement("爱画画的插画师")
            click("扔出漂流瓶")
            // The find's avatar is drawn through the image stand-in in the background.
            rule.waitUntil(30_000) { runBlocking { FaceStore.all(context) }.any { it.agentId !in faces && File(it.avatarPath).exists() } }
            saveScreenshot("bottle-avatar.png")
            click("添加为朋友")
            rule.waitUntil(30_000) { agents().size == 2 }
            val added = agents().single { it.id != "liqinghan" }
            val face = runBlocking { FaceStore.load(context, added.id) }!!
            // In any PNG file, bytes 1 to 3 are the ASCII letters PNG; byte 0 is 0x89.
            assertEquals("PNG", String(File(face.avatarPath).readBytes(), 1, 3))
            // The kept file is drawn on the find's profile card (通讯录 → its chat → 资料) in place of its initial.
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            click(added.name)
            rule.onNodeWithContentDescription("资料").performClick()
            waitFor("个人名片")
            // The card shows the name's first character until the avatar replaces it, so the wait
            // ends when no node has exactly that character as its text.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(added.name.take(1))).fetchSemanticsNodes().isEmpty() }
            saveScreenshot("profile-avatar.png")
        } finally {
            runBlocking { SettingsStore.saveAuxiliaryServices(context, emptyList()) }
        }
    }

    /**
     * Shakes the phone through a shadow accelerometer and checks the vibration length and that the
     * user's gender preference reaches the page.
     */
    @Test
    fun shakingThePhoneMeetsANewFriendForTheGenderPreference() {
        standInModel()
        runBlocking { ProfileStore.setGender(context, "male") }
        // The phone's accelerometer (Robolectric's sensor shadow).
        val sensors = context.getSystemService(SensorManager::class.java)!!
        // The sensor is registered before the shell starts, so the shake page finds an
        // accelerometer when it opens.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        startShell()
        click("摇一摇")
        waitFor("摇一摇手机，认识一位新朋友")
        // Twelve readings alternate x between +25 and −25 with 9.8 on z. They are 0.3 s apart in
        // event timestamps, and a real 250 ms sleep separates each send. This gives the page
        // eleven direction reversals.
        repeat(12) { i ->
            val x = if (i % 2 == 0) 25f else -25f
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, 0f, 9.8f)).setTimestamp(i * 300_000_000L).build())
            Thread.sleep(250)
        }
        // Each swing buzzes; the friend is asked for with the user's preference (a man: a woman first).
        assertEquals(45L, shadowOf(context.getSystemService(android.os.VibratorManager::class.java)!!.defaultVibrator).milliseconds)
        waitFor("用户性别偏好为男")
        waitFor("添加为朋友")
        saveScreenshot("shake.png")
        // Clears the gender set at the start; this line is reached only if the waits above pass.
        runBlocking { ProfileStore.setGender(context, "") }
    }

    /**
     * A contact added while the shake page is open must appear in the next shake's request.
     */
    @Test
    fun aShakeKnowsTheFriendAddedWhileThePageIsOpen() {
        standInModel()
        val sensors = context.getSystemService(SensorManager::class.java)!!
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        startShell()
        // The seeded agent is removed before the page opens and added back afterwards, so the page
        // can know of it only by seeing the change.
        runBlocking { AgentStore.remove(context, "liqinghan") }
        // Waits until the UI has dropped the contact, so the page opens with no friends listed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("李清菡")).fetchSemanticsNodes().isEmpty() }
        click("摇一摇")
        waitFor("摇一摇手机，认识一位新朋友")
        // A friend joins the contacts while the page is open (as 添加为朋友 adds the one found).
        runBlocking { AgentStore.add(context, AddedAgent("liqinghan", "李清菡")) }
        rule.waitForIdle()
        // Four alternating readings, fewer than the twelve of the gender test, with the same
        // spacing.
        repeat(4) { i ->
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(if (i % 2 == 0) 25f else -25f, 0f, 9.8f)).setTimestamp(i * 300_000_000L).build())
            Thread.sleep(250)
        }
        // The request names the friends already there, so the new one complements them.
        waitFor("你最近常和这些 AI 在一起")
    }

    @Test
    fun profileEditsThePersonaAndExportsThePack() {
        standInModel()
        // PersonaStore caches personas for the whole run: the edited one goes back afterwards.
        val original = PersonaStore.load(context, "liqinghan")!!
        // The restore runs even when the edit fails, so later tests see the unedited persona.
        try { editThePersonaAndExportThePack() } finally { runBlocking { PersonaStore.saveOverride(context, original) } }
    }

    private fun editThePersonaAndExportThePack() {
        startShell()
        // Pushes the profile route on the UI thread, where composition reads the back stack,
        // instead of tapping through the contacts list.
        rule.runOnUiThread { backStack.add(AgentProfile("liqinghan", "李清菡")) }
        waitFor("个人名片")
        saveScreenshot("profile.png")
        click("编辑人格")
        waitFor("人格设定")
        // The AI fill: the stand-in model suggests the fields the persona lacks (its background).
        click("AI 建议")
        // The AI fill counts as landed when any editable field labelled with 背景 holds non-blank
        // text.
        rule.waitUntil(30_000) {
            rule.onAllNodes(hasSetTextAction() and hasText("背景", substring = true)).fetchSemanticsNodes()
                .any { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.isNotBlank() == true }
        }
        saveScreenshot("persona.png")
        val catchphrases = hasSetTextAction() and hasText("口头禅", substring = true)
        // The field sits off screen, so the scrollable container brings it in before the text is
        // replaced.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(catchphrases)
        rule.onNode(catchphrases).performTextReplacement("好呀，晚安")
        click("保存")
        // The single entry 好呀，晚安 is stored as two catchphrases, split at the full-width comma:
        // ["好呀", "晚安"].
        rule.waitUntil(10_000) { PersonaStore.load(context, "liqinghan")?.catchphrases == listOf("好呀", "晚安") }
        assertTrue(PersonaStore.load(context, "liqinghan")!!.background.isNotBlank())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("本地人设包")
        click("复制")
        // 复制 put the pack on the system clipboard; its first item's text is the JSON.
        val pack = context.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(pack.contains("李清菡") && pack.contains("好呀"))
        saveScreenshot("persona-pack.png")
        // The pack imported back under another id and name is a new contact.
        val copy = pack.replace("\"liqinghan\"", "\"liqinghan-copy\"").replace("\"name\":\"李清菡\"", "\"name\":\"清菡\"")
        // With the quoted id and the name field replaced, the import gives a new id, so it adds a
        // contact instead of overwriting the original.
        rule.onNode(hasSetTextAction() and hasText("粘贴人设 JSON")).performTextReplacement(copy)
        click("导入")
        rule.waitUntil(10_000) { agents().any { it.id == "liqinghan-copy" } }
    }

    /**
     * Gives the seeded agent its own model through its model page, then sends a message and
     * expects the reply to name that model.
     */
    @Test
    fun modelConfigGivesTheAgentItsOwnModelForItsNextReply() {
        standInModel()
        runBlocking {
            // A blank per-agent config and an empty history, so the reply checked below is the
            // first one and comes from the newly saved model.
            AgentModelConfigStore.save(context, "liqinghan", AgentModelConfig())
            SessionStore.saveRecords(context, "liqinghan", emptyList())
        }
        try {
            startShell()
            rule.runOnUiThread { backStack.add(AgentProfile("liqinghan", "李清菡")) }
            click("模型配置")
            waitFor("启用独立模型配置")
            // The first toggleable node on the page is taken as the switch that enables the
            // agent's own config.
            rule.onAllNodes(isToggleable())[0].performClick()
            // The custom provider and a model of its own; the key is left empty, so the
            // provider's key serves.
            click("自定义")
            rule.onNode(hasSetTextAction() and hasText("模型")).performTextReplacement("agent-own-model")
            click("保存")
            waitFor("已保存")
            saveScreenshot("model-config.png")
            // Back from the model page to the profile, whose 发消息 opens the chat.
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            click("发消息")
            rule.onNode(hasSetTextAction()).performTextInput("你好")
            click("发送")
            waitFor("[agent-own-model] 你好")
        } finally {
            // Reset in finally so later tests talk to the global model again.
            runBlocking { AgentModelConfigStore.save(context, "liqinghan", AgentModelConfig()) }
        }
    }

    /**
     * The life page shows the stored plan, makes a template plan without a key, a model plan with
     * one, and marks the plan done.
     */
    @Test
    fun lifePageShowsTodaysPlanAndMakesANewOneWithTheModel() {
        standInModel()
        // Today's plan is there already (the profile and the life page both make one when none is).
        val today = java.time.LocalDate.now().toEpochDay()
        // planDay is today's epoch day, so the stored plan counts as today's and is shown rather
        // than replaced.
        runBlocking { AgentStateStore.saveLifeState(context, "liqinghan", AgentActivityState(dailyPlan = "看书、散步", planDay = today)) }
        fun life() = runBlocking { AgentStateStore.flow(context, "liqinghan").first() }
        startShell()
        rule.runOnUiThread { backStack.add(AgentProfile("liqinghan", "李清菡")) }
        click("今日生活")
        waitFor("李清菡 的生活")
        waitFor("看书、散步")
        // No model key yet: the new plan is the built-in template.
        standInModel(key = "")
        click("重新生成今日计划")
        // Without a key the new plan is the template, recognised by its prefix.
        rule.waitUntil(30_000) { life().dailyPlan.startsWith("李清菡今天：") }
        standInModel()
        click("重新生成今日计划")
        // With the key set, a plan without the template prefix is taken to be the model's.
        rule.waitUntil(30_000) { !life().dailyPlan.startsWith("李清菡今天：") }
        // The plan is the model's (the stand-in's).
        val plan = life().dailyPlan
        waitFor(plan)
        saveScreenshot("life.png")
        // onNode requires exactly one match, so this page must carry a single toggle: the plan's
        // done switch.
        rule.onNode(isToggleable()).performClick()
        waitFor("今天完成啦")
        assertTrue(life().planDone)
    }

    /**
     * Clearing from the profile page empties the stored chat history.
     */
    @Test
    fun profileClearsTheAgentsChatHistory() {
        // One stored record, so the clear shows up as the list becoming empty.
        runBlocking { SessionStore.saveRecords(context, "liqinghan", listOf(com.misatia.chat.data.models.ChatRecord("user", "还记得我吗"))) }
        fun records() = runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }
        startShell()
        rule.runOnUiThread { backStack.add(AgentProfile("liqinghan", "李清菡")) }
        click("删除聊天记录")
        click("清空")
        rule.waitUntil(10_000) { records().isEmpty() }
    }

    /**
     * The 陪伴 tab shows the model's whisper and the pomodoro card. The companion page refuses a bad
     * anniversary, stores a good one, and sets the relationship type.
     */
    @Test
    fun companionPageSetsTheAnniversaryAndTheRelationship() {
        runBlocking {
            // An empty anniversary and the lover type to start, so the later save and the chip
            // click each make a visible change.
            CompanionStore.setAnniversary(context, "liqinghan", "")
            RelationshipStore.setType(context, "liqinghan", "lover")
        }
        // The 陪伴 tab lists the companions with today's whisper (the model's, from the stand-in).
        standInModel()
        // Model whispers are on only inside the try; finally turns them off even if the list
        // checks fail.
        runBlocking { SettingsStore.setWhisperUseModel(context, true) }
        startShell()
        try {
            rule.onNode(hasText("陪伴") and isSelectable()).performClick()
            waitFor("专注番茄钟")
            waitFor("Today's Whisper")
            // The bracketed model name marks the whisper as the model's reply.
            waitFor("[stand-in-chat]")
            saveScreenshot("companions.png")
            // The list's pomodoro card opens the timer.
            click("开始")
            waitFor("已完成 ")
            // Pops the timer page straight off the back stack to return to the list.
            rule.runOnUiThread { backStack.removeAt(backStack.lastIndex) }
            // A companion's card (AddToListCallback kind 0) opens the agent's companion page.
            click("Today's Whisper")
            waitFor("与 李清菡 的陪伴")
        } finally {
            runBlocking { SettingsStore.setWhisperUseModel(context, false) }
        }
        waitFor("聊聊，才开始记录我们在一起的时光")
        saveScreenshot("companion.png")
        // A date that is no month-day is refused and nothing is stored.
        rule.onNode(hasText("纪念日") and hasClickAction()).performScrollTo().performClick()
        // 13-45 is no month-day, since there is no month 13, so a toast and no store change are
        // expected.
        rule.onNode(hasSetTextAction()).performTextReplacement("13-45")
        node("保存").performClick()
        rule.waitForIdle()
        assertEquals("日期格式：月-日，如 05-20", ShadowToast.getTextOfLatestToast())
        assertEquals("", runBlocking { CompanionStore.flow(context, "liqinghan").first() }.anniversaryMMDD)
        rule.onNode(hasSetTextAction()).performTextReplacement("05-20")
        node("保存").performClick()
        rule.waitUntil(10_000) { runBlocking { CompanionStore.flow(context, "liqinghan").first() }.anniversaryMMDD == "05-20" }
        waitFor("5月20日")
        // A relationship chip sets the type the stage is read from.
        node("亲密度 ").performScrollTo()
        // 朋友 should store the type friend, replacing the lover set at the start.
        rule.onNode(hasText("朋友") and hasClickAction()).performClick()
        rule.waitUntil(10_000) { runBlocking { RelationshipStore.flow(context, "liqinghan").first() }.type == "friend" }
    }

    /**
     * Two concurrent store updates to one companion must both survive.
     */
    @Test
    fun aChatCountedWhileTheAnniversaryIsSetKeepsBoth() = runBlocking {
        // Counts from the stored value, since earlier tests or runs may already have counted chats
        // for c1.
        val before = CompanionStore.flow(context, "c1").first().chatCount
        // Both writes are launched together, and coroutineScope returns only when both finish. The
        // asserts then require that neither update overwrote the other's field.
        coroutineScope {
            launch { CompanionStore.addChat(context, "c1") }
            launch { CompanionStore.setAnniversary(context, "c1", "05-20") }
        }
        val stats = CompanionStore.flow(context, "c1").first()
        assertEquals(before + 1, stats.chatCount)
        assertEquals("05-20", stats.anniversaryMMDD)
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        // Shared by every test; start() must bind it before any test reads its port.
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }
}
