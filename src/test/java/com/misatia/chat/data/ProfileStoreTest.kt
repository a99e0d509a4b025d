/*
 * Writes profile fields through ProfileStore's setters and reads them back through its flows and
 * birthdayNow.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun nicknameAndBirthdayAreSavedAndReadBack() = runBlocking {
        ProfileStore.setNickname(context, "阿星")
        ProfileStore.setBirthday(context, "solar", "03-14", "")
        ProfileStore.setBirthday(context, "lunar", "03-14", "闰8-15")
        assertEquals("阿星", ProfileStore.nicknameFlow(context).first())
        // The second setBirthday replaces the first. With type lunar, the expected value keeps
        // only the lunar text, and the solar 03-14 passed alongside reads back as empty.
        assertEquals(UserBirthday("lunar", "", "闰8-15"), ProfileStore.birthdayFlow(context).first())
        assertEquals(UserBirthday("lunar", "", "闰8-15"), ProfileStore.birthdayNow())
    }

    @Test
    fun blankValuesClearTheField() = runBlocking {
        ProfileStore.setGender(context, "female")
        ProfileStore.setGender(context, "  ")
        // A type of Lunar with both dates empty is expected to read back as no birthday at all.
        // The whitespace-only gender set above reads back as null.
        ProfileStore.setBirthday(context, "Lunar", "", "")
        assertNull(ProfileStore.genderFlow(context).first())
        assertNull(ProfileStore.birthdayFlow(context).first())
    }
}
