/*
 * Keeps the user's profile (nickname, gender, avatar file path and birthday) in profileDataStore
 * and exposes each as a Flow that turns blank values into null. The nickname, gender and birthday
 * flows write every emitted value into a volatile field, and the matching ...Now() functions
 * return that field. A synchronous read therefore sees data only after one of those flows has
 * emitted or a setter has run. The setters fill the cache first and then persist. saveAvatar
 * copies the picked image on an IO coroutine and stores the copy's path through setAvatar.
 */
package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

/**
 * 用户基础设定数据层：昵称 / 性别 / 头像（本地路径）/ 生日（MM-DD，阳历或阴历二者其一），
 * 均存于 profileDataStore。昵称、性别、生日另保留最近一次的内存缓存，供同步读取。
 */
object ProfileStore {
    // 头像本地路径
    private val avatarKey = stringPreferencesKey("avatar_path")
    private val nicknameKey = stringPreferencesKey("nickname")
    private val genderKey = stringPreferencesKey("gender")
    /**
     * The calendar key holds "solar" or "lunar" and picks which of the two date keys is in use.
     */
    private val birthdayCalendarKey = stringPreferencesKey("birthday_calendar")
    private val birthdayMmddKey = stringPreferencesKey("birthday_mmdd")
    private val lunarBirthdayKey = stringPreferencesKey("lunar_birthday")

    /**
     * 头像 Flow：发出的是本地文件路径，未设置或为空白时为 null。
     */
    fun avatarFlow(context: Context): Flow<String?> =
        context.profileDataStore.data.map { prefs -> prefs[avatarKey]?.takeUnless { value -> value.isBlank() } }

    /** 生日 Flow。阳历与阴历均无内容时为 null；每次发出时同步更新缓存。 */
    fun birthdayFlow(context: Context): Flow<UserBirthday?> =
        context.profileDataStore.data.map { prefs ->
            val calendar = prefs[birthdayCalendarKey] ?: "solar"
            // A missing calendar key counts as solar. The birthday is null only when both date
            // strings are blank.
            UserBirthday(
                calendar = calendar,
                mmdd = prefs[birthdayMmddKey].orEmpty(),
                lunar = prefs[lunarBirthdayKey].orEmpty(),
            ).takeIf { !it.mmdd.isBlank() || !it.lunar.isBlank() }
        }
        .map {
            // This runs only while something collects the flow. Without a collector or a
            // setBirthday call, birthdayNow stays null.
            birthdayCache = it
            it
        }

    @Volatile
    private var birthdayCache: UserBirthday? = null

    fun birthdayNow(): UserBirthday? = birthdayCache

    /** 性别 Flow：原始存储值，空白时为 null。 */
    fun genderFlow(context: Context): Flow<String?> =
        context.profileDataStore.data.map { prefs -> prefs[genderKey]?.takeUnless { value -> value.isBlank() } }
            .map {
                genderCache = it
                it
            }

    @Volatile
    private var genderCache: String? = null

    fun genderNow(): String? = genderCache

    /** 昵称 Flow：空白返回 null。 */
    fun nicknameFlow(context: Context): Flow<String?> =
        context.profileDataStore.data.map { prefs -> prefs[nicknameKey]?.takeUnless { value -> value.isBlank() } }
            .map {
                nicknameCache = it
                it
            }

    @Volatile
    private var nicknameCache: String? = null

    fun nicknameNow(): String? = nicknameCache

    /**
     * The path is stored as given, with no blank check; avatarFlow later maps a blank path to
     * null.
     */
    suspend fun setAvatar(context: Context, path: String) {
        context.profileDataStore.edit { it[avatarKey] = path }
    }

    /**
     * Copies a picked image into the app's files and makes it the avatar. The copy runs in the
     * background; each pick gets its own file name, so the new picture is decoded afresh.
     */
    fun saveAvatar(context: Context, uri: Uri) {
        val appContext = context.applicationContext
        // saveAvatar returns before the copy finishes, so callers see the new avatar only through
        // avatarFlow.
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(appContext.filesDir, "avatar_${System.currentTimeMillis()}.jpg")
            try {
                // If the resolver returns no stream, copied is null and the avatar stays
                // unchanged.
                val copied = appContext.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                if (copied != null) setAvatar(appContext, file.absolutePath)
            } catch (e: Exception) {
                // A failed copy removes the partly written file and leaves the previous avatar
                // path in place.
                file.delete()
            }
        }
    }

    suspend fun setBirthday(context: Context, calendar: String, solar: String, lunar: String) {
        // Any value other than exactly "lunar" is treated as solar; for example "Lunar" is stored
        // as "solar".
        val isLunar = calendar == "lunar"
        val normalizedCalendar = if (isLunar) "lunar" else "solar"
        val birthday = UserBirthday(
            calendar = normalizedCalendar,
            mmdd = if (isLunar) "" else solar,
            lunar = if (isLunar) lunar else "",
        )
        // The cache is set before the write, so birthdayNow reflects the change at once.
        birthdayCache = birthday.takeIf { !it.mmdd.isBlank() || !it.lunar.isBlank() }
        context.profileDataStore.edit {
            // Only the chosen calendar's date survives, and the other date is removed. For
            // example, calendar "lunar" with solar "03-15" and lunar "" removes both dates, so the
            // cache and the flow both give null.
            if (isLunar) {
                it[birthdayCalendarKey] = "lunar"
                it.remove(birthdayMmddKey)
                if (lunar.isBlank()) it.remove(lunarBirthdayKey) else it[lunarBirthdayKey] = lunar
            } else {
                it[birthdayCalendarKey] = "solar"
                it.remove(lunarBirthdayKey)
                if (solar.isBlank()) it.remove(birthdayMmddKey) else it[birthdayMmddKey] = solar
            }
        }
    }

    suspend fun setGender(context: Context, gender: String) {
        // A blank gender clears both the cache and the stored key.
        genderCache = gender.takeUnless { it.isBlank() }
        context.profileDataStore.edit {
            if (gender.isBlank()) it.remove(genderKey) else it[genderKey] = gender
        }
    }

    suspend fun setNickname(context: Context, nickname: String) {
        // This follows the same pattern as gender: the cache is set first, and a blank value
        // removes the key.
        nicknameCache = nickname.takeUnless { it.isBlank() }
        context.profileDataStore.edit {
            if (nickname.isBlank()) it.remove(nicknameKey) else it[nicknameKey] = nickname
        }
    }
}
