package app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule

/**
 * A user of the account stand-in: [register] starts the stand-in and registers [email] with the
 * code it "mails"; [signIn] logs in before MainActivity starts; [llm] is the LLM stand-in's
 * address, started on first use.
 */
class SignedIn(private val email: String, private val password: String = "secret12") {
    lateinit var server: HttpServer
    private val llmServer = lazy { stubs.LlmStandIn.start(0) }
    val llm get() = "http://127.0.0.1:${llmServer.value.address.port}/v1"

    fun register() {
        server = stubs.AccountStandIn.start(0)
        ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}"
        registerWithEmailedCode(email, password)
    }

    suspend fun signIn(context: Context) {
        val login = AccountApi.login(email, password)
        AccountStore.onLogin(context, email, login.token, login.role, login.createdAt, login.plan, login.planExpiresAt)
    }

    /**
     * A test's rules, outermost first: the main looper drained, the class's own [setUp] (its model,
     * stores, stand-ins' state) run, the user signed in, then [activity] (its MainActivity rule).
     */
    fun around(activity: TestRule, setUp: suspend () -> Unit = {}): TestRule =
        RuleChain.outerRule(app.settings.DrainMainLooper()).around(object : ExternalResource() {
            override fun before() = runBlocking {
                FakeAndroidKeyStore.install()
                setUp()
                signIn(ApplicationProvider.getApplicationContext())
            }
        }).around(activity)

    /** Weather off (no location fix under test) and the chat model set to the LLM stand-in's stand-in-chat. */
    suspend fun chatWithStandIn(context: Context) {
        SettingsStore.setWeatherEnabled(context, false)
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = llm, apiKey = "k", model = "stand-in-chat"))
    }

    fun stop() {
        server.stop(0)
        if (llmServer.isInitialized()) llmServer.value.stop(0)
    }
}
