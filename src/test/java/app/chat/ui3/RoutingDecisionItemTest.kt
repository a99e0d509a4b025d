package app.chat.ui3

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.backdrop.AstroColors
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The 用文本模型自动决策 item (HomeScreenContent variant 3): its model field's button loads the model list. */
@RunWith(RobolectricTestRunner::class)
class RoutingDecisionItemTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theModelFieldsButtonOpensThePickerForTheDecisionModelWithTheFetchedList() {
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val server = stubs.LlmStandIn.start(0)
        try {
            runBlocking {
                // This service's baseUrl is built from the port the running server reports, so the
                // model list the click fetches is answered by that server.
                SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(
                    id = "1", provider = "custom", name = "生图", baseUrl = "http://127.0.0.1:${server.address.port}/v1",
                    apiKey = "img-key", model = "stand-in-image", purpose = "image",
                )))
            }
            // These three holders are shared with HomeScreenContent, which writes its results into
            // them. The test polls them rather than the rendered UI.
            val target = mutableStateOf<String?>(null)
            val loading = mutableStateOf(false)
            val models = mutableStateOf<List<String>>(emptyList())
            // setup() takes the activity through its start-up before setContent. The empty compose
            // rule then finds the content of whichever activity is showing.
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
                // HomeScreenContent returns a composable lambda, which is called here by hand with
                // the current composer and a zero changed mask.
                HomeScreenContent(
                    AstroColors.current(), mutableStateOf(true), mutableStateOf(""), rememberCoroutineScope(), context,
                    target, mutableStateOf("old query"), mutableStateOf<String?>(null), loading, models,
                ).invoke(Unit, currentComposer, 0)
            }
            // onNode requires exactly one match, so a second Button-role node in this content
            // would fail the test here.
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            // Both conditions must hold. A fetch that ends with an empty list leaves the wait to
            // time out after 10 s.
            rule.waitUntil(10_000) { !loading.value && models.value.isNotEmpty() }
            assertEquals("router", target.value)
            assertTrue("stand-in-image" in models.value)
        } finally {
            server.stop(0)
        }
    }
}
