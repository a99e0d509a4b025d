/*
 * Keeps the signed-in account as an in-memory StateFlow and mirrors it into encrypted shared
 * preferences. `init` loads the stored values once. When no token is stored, it copies email,
 * token and role from the legacy DataStore file. `flow`, `save` and `clear` call `init` first, so
 * whichever runs first triggers that load. `onLogin` and `refresh` build a new state, stamp its
 * access fields with `withAccess`, and pass it to `save`, which updates memory before writing to
 * disk on the IO dispatcher. Storage errors are swallowed, so memory and disk can disagree.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.security.GeneralSecurityException

object AccountStore {
    private const val KEY_EMAIL   = "email"
    private const val KEY_TOKEN   = "token"
    private const val KEY_ROLE    = "role"
    private const val KEY_CREATED_AT = "created_at"
    private const val KEY_PLAN = "plan"
    private const val KEY_PLAN_EXPIRES_AT = "plan_expires_at"
    private const val KEY_TRIAL_STARTED_AT = "trial_started_at"
    private const val KEY_ACCESS = "access"
    private const val KEY_ACCESS_UNTIL = "access_until"
    /**
     * The trial length is in seconds, 7 × 86400 = 604800, because every timestamp compared here is
     * in epoch seconds.
     */
    private const val APP_TRIAL_DAYS = 7L
    private const val APP_TRIAL_SEC = APP_TRIAL_DAYS * 24L * 60L * 60L

    private val _state = MutableStateFlow(AccountState())
    /**
     * This flag is set before loading starts, so the load runs at most once per process even if it
     * throws; after a failure the state stays the default.
     */
    private var initialized = false

    fun flow(context: Context): Flow<AccountState> {
        init(context)
        return _state
    }

    fun init(context: Context) {
        if (initialized) return
        initialized = true

        try {
            val prefs = context.securePrefs()
            // Keys that are not stored read as empty strings, 0 or false.
            var loaded = AccountState(
                email = prefs.getString(KEY_EMAIL, "") ?: "",
                token = prefs.getString(KEY_TOKEN, "") ?: "",
                role = prefs.getString(KEY_ROLE, "") ?: "",
                createdAt = prefs.getLong(KEY_CREATED_AT, 0L),
                plan = prefs.getString(KEY_PLAN, "") ?: "",
                planExpiresAt = prefs.getLong(KEY_PLAN_EXPIRES_AT, 0L),
                trialStartedAt = prefs.getLong(KEY_TRIAL_STARTED_AT, 0L),
                access = prefs.getBoolean(KEY_ACCESS, false),
                accessUntil = prefs.getLong(KEY_ACCESS_UNTIL, 0L),
            )

        // One-time migration from the old DataStore account file.
        if (loaded.token.isBlank()) {
                // The legacy file is read only when secure storage has no token, and `runBlocking`
                // blocks the calling thread while it is read.
                try {
                    val legacy = runBlocking { context.legacyDataStore.data.first() }
                    val email = legacy[stringPreferencesKey(KEY_EMAIL)] ?: ""
                    val token = legacy[stringPreferencesKey(KEY_TOKEN)] ?: ""
                    val role = legacy[stringPreferencesKey(KEY_ROLE)] ?: ""
                    if (token.isNotBlank()) {
                        loaded = loaded.copy(
                            email = email,
                            token = token,
                            role = role,
                        )
                        val committed = prefs.edit()
                            .putString(KEY_EMAIL, loaded.email)
                            .putString(KEY_TOKEN, loaded.token)
                            .putString(KEY_ROLE, loaded.role)
                            .commit()
                        // The legacy file is cleared only after the encrypted write reports
                        // success, so a failed commit leaves the old data for the next launch to
                        // migrate again.
                        if (committed) runBlocking { context.legacyDataStore.edit { it.clear() } }
                    }
                } catch (_: Exception) {
                    // ignore
                }
            }

        // The migration result is published even if migration failed; if opening secure prefs
        // throws, this line is skipped.
        _state.value = loaded
        } catch (_: Exception) {
        }
    }

    suspend fun onLogin(
        context: Context,
        email: String,
        token: String,
        role: String,
        createdAt: Long,
        plan: String,
        planExpiresAt: Long,
        trialStartedAt: Long = 0L,
    ) {
        // Epoch seconds, matching the server timestamps and `APP_TRIAL_SEC`.
        val now = System.currentTimeMillis() / 1000L
        // Without a server trial start, the local 7-day trial begins at login.
        val localStart = if (trialStartedAt > 0L) trialStartedAt else now
        val ns = AccountState(
            email = email,
            token = token,
            role = role,
            createdAt = createdAt,
            plan = plan,
            planExpiresAt = planExpiresAt,
            trialStartedAt = localStart,
        )
        save(context, ns.withAccess(now))
    }

    suspend fun refresh(context: Context) {
        val current = _state.value
        if (current.token.isBlank()) return
        val now = System.currentTimeMillis() / 1000L
        // Any failure of `AccountApi.me` falls back to the current state, re-stamped with `now`.
        // Server fields replace local ones only when they are non-blank or positive, and the token
        // is always kept.
        val next = runCatching { AccountApi.me(current.token) }
            .mapCatching { me ->
                AccountState(
                    email = if (me.email.isBlank()) current.email else me.email,
                    token = current.token,
                    role = if (me.role.isBlank()) current.role else me.role,
                    createdAt = if (me.createdAt > 0L) me.createdAt else current.createdAt,
                    plan = if (me.plan.isBlank()) current.plan else me.plan,
                    planExpiresAt = if (me.planExpiresAt > 0L) me.planExpiresAt else current.planExpiresAt,
                    trialStartedAt = if (current.trialStartedAt > 0L) current.trialStartedAt else now,
                ).withAccess(now)
            }
            .getOrElse { current.withAccess(now) }
        save(context, next)
    }

    suspend fun clear(context: Context) {
        init(context)
        // Memory is reset before disk, so observers see the sign-out even if the commit fails.
        _state.value = AccountState()
        withContext(Dispatchers.IO) {
            try { context.securePrefs().edit().clear().commit() } catch (_: Exception) {}
        }
    }

    suspend fun save(context: Context, state: AccountState) {
        init(context)
        // Observers see the new state immediately, and a failed disk write does not undo it.
        _state.value = state
        withContext(Dispatchers.IO) {
            try {
                context.securePrefs().edit()
                    .putString(KEY_EMAIL, state.email)
                    .putString(KEY_TOKEN, state.token)
                    .putString(KEY_ROLE, state.role)
                    .putLong(KEY_CREATED_AT, state.createdAt)
                    .putString(KEY_PLAN, state.plan)
                    .putLong(KEY_PLAN_EXPIRES_AT, state.planExpiresAt)
                    .putLong(KEY_TRIAL_STARTED_AT, state.trialStartedAt)
                    .putBoolean(KEY_ACCESS, state.access)
                    .putLong(KEY_ACCESS_UNTIL, state.accessUntil)
                    .commit()
            } catch (_: Exception) {}
        }
    }

    /**
     * Example with plan "monthly", planExpiresAt = now+100 and trialStartedAt = now−8 days: the
     * local trial ended at now−1 day, but paidActive is true, so access is true and accessUntil is
     * now+100. With plan "" and trialStartedAt = now−1 day: access is true and accessUntil is
     * now+6 days.
     */
    fun AccountState.withAccess(now: Long): AccountState {
        val paidActive = plan == "permanent" ||
            ((plan == "monthly" || plan == "trial") && planExpiresAt > now)
        val localTrialExpiresAt = if (trialStartedAt > 0L) {
            trialStartedAt + APP_TRIAL_SEC
        } else {
            0L
        }
        val activeAccess = paidActive || localTrialExpiresAt > now
        val effectiveExpiry = when {
            // Permanent plans get this as their expiry, which is larger than any real seconds
            // timestamp, so `maxOf` picks it over any trial end.
            plan == "permanent" -> Long.MAX_VALUE / 4
            paidActive -> planExpiresAt
            else -> 0L
        }
        return copy(
            access = activeAccess,
            accessUntil = maxOf(effectiveExpiry, localTrialExpiresAt),
        )
    }

    /**
     * Builds a fresh EncryptedSharedPreferences over the file "misatia_account_secure" on each
     * call, using an AES256-GCM master key. Both declared exceptions are caught by every caller in
     * this object.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    internal fun Context.securePrefs(): SharedPreferences =
        EncryptedSharedPreferences.create(
            this,
            "misatia_account_secure",
            MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
}
