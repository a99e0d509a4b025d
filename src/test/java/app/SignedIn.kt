package app

import android.content.Context
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer

/**
 * A user of the account stand-in: [register] starts the stand-in and registers [email] with the
 * code it "mails"; [signIn] logs in before MainActivity starts.
 */
class SignedIn(private val email: String, private val password: String = "secret12") {
    lateinit var server: HttpServer

    fun register() {
        server = stubs.AccountStandIn.start(0)
        ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}"
        registerWithEmailedCode(email, password)
    }

    suspend fun signIn(context: Context) {
        val login = AccountApi.login(email, password)
        AccountStore.onLogin(context, email, login.token, login.role, login.createdAt, login.plan, login.planExpiresAt)
    }

    fun stop() = server.stop(0)
}
