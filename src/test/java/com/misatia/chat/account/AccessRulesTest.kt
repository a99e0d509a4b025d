/*
 * Checks AccountStore.withAccess as a pure rule at a fixed time, then the gate that a user with an
 * ended trial sees at start. The rule tests fix now and measure plans in seconds. The gate test
 * saves an account whose local trial began eight days ago, points the API client at a local port,
 * and runs a Compose rule by hand inside the test.
 */
package com.misatia.chat.account

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AccountStore.withAccess: what opens the app, and the gate a user whose access ended meets. */
@RunWith(RobolectricTestRunner::class)
class AccessRulesTest {
    private val now = 1_700_000_000L
    private val day = 86_400L

    /**
     * withAccess is an extension declared inside AccountStore, so it is reached through
     * with(AccountStore).
     */
    private fun access(state: AccountState) = with(AccountStore) { state.withAccess(now) }

    @Test
    fun permanentMonthlyAndTrialPlans() {
        assertTrue(access(AccountState(plan = "permanent")).access)
        assertTrue(access(AccountState(plan = "monthly", planExpiresAt = now + day)).access)
        // An expiry one second in the past already closes a monthly plan.
        assertFalse(access(AccountState(plan = "monthly", planExpiresAt = now - 1)).access)
        assertFalse(access(AccountState(plan = "trial", planExpiresAt = now - day)).access)
        // A free plan with no local trial never opens.
        assertFalse(access(AccountState(plan = "free")).access)
    }

    @Test
    fun localSevenDayTrial() {
        // A trial started 6 days ago runs until now + day, so it lasts 7 days. One started at now
        // - 7 * day ends exactly now and is refused.
        val running = access(AccountState(plan = "free", trialStartedAt = now - 6 * day))
        assertTrue(running.access)
        assertEquals(now + day, running.accessUntil)
        assertFalse(access(AccountState(plan = "free", trialStartedAt = now - 7 * day)).access)
    }
}

/** A signed-in user whose trial has ended meets the account gate at the start, not the app. */
@RunWith(RobolectricTestRunner::class)
class AccountGateTest {
    @Test
    fun endedTrialShowsTheGate() {
        FakeAndroidKeyStore.install()
        ApiClient.BASE_URL = "http://127.0.0.1:9" // nothing answers: access is recomputed offline
        val context = ApplicationProvider.getApplicationContext<Context>()
        // In seconds, like the rule tests: 8 days back is past the 7-day trial.
        val started = System.currentTimeMillis() / 1000L - 8 * 86_400L
        runBlocking {
            // The stored access = true must give way to the recomputed rule.
            AccountStore.save(context, AccountState(email = "old@example.com", token = "tok", plan = "free", trialStartedAt = started, access = true))
        }
        // The rule is built and applied to a Statement by hand inside the test, so the activity
        // launches only after the account and the base URL are set.
        val rule = createAndroidComposeRule<MainActivity>()
        rule.apply(object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                rule.waitUntil(30_000) {
                    rule.onAllNodes(androidx.compose.ui.test.hasText("试用已结束 / 尚未开通会员")).fetchSemanticsNodes().isNotEmpty()
                }
            }
        }, org.junit.runner.Description.EMPTY).evaluate()
    }
}
