package app

import com.misatia.chat.data.api.AccountApi
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking

/** Registers [email] at the account stand-in with the code it prints as "mailed", as the user would type it. */
fun registerWithEmailedCode(email: String, password: String) {
    val printed = ByteArrayOutputStream()
    val stdout = System.out
    System.setOut(PrintStream(printed, true))
    try {
        runBlocking { AccountApi.sendCode(email) }
    } finally {
        System.setOut(stdout)
    }
    runBlocking { AccountApi.register(email, printed.toString().substringAfterLast("code for $email: ").take(6), password) }
}
