package app

import android.content.Context
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking

/**
 * A user of the account stand-in: [register] starts the stand-in and registers [email] with the
 * code it "mails" (printed, read back as the user would); [signIn] logs in before MainActivity starts.
 */
class SignedIn(private val email: String, private val password: String = "secret12") {
    lateinit var server: HttpServer

    fun register() {
        server = stubs.AccountStandIn.start(0)
        ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}"
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            runBlocking { AccountApi.sendCode(email) }
        } finally {
            System.setOut(stdout)
        }
        val code = printed.toString().substringAfterLast("code for $email: ").take(6)
        runBlocking { AccountApi.register(email, code, password) }
    }

    suspend fun signIn(context: Context) {
        val login = AccountApi.login(email, password)
        AccountStore.onLogin(context, email, login.token, login.role, login.createdAt, login.plan, login.planExpiresAt)
    }

    fun stop() = server.stop(0)
}
