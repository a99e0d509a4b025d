/*
 * Tests ThemeStore's appearance settings and its background picture, reading values back from its
 * flows with first(). persistBackground copies a picture in and returns the new path, or null. A
 * newer picture becomes the saved path and the older file is deleted. Clearing sets the path to
 * empty and deletes the file.
 */
package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appearanceIsSavedAndTheBackgroundReplacedThenCleared() = runBlocking {
        ThemeStore.setDarkMode(context, "dark")
        ThemeStore.setFontScale(context, 1.5f)
        assertEquals("dark", ThemeStore.darkModeFlow(context).first())
        // A requested scale of 1.5 comes back as 1.3, so the store caps the font scale there.
        assertEquals(1.3f, ThemeStore.fontScaleFlow(context).first())

        val first = ThemeStore.persistBackground(context, picture("a.jpg", 3))!!
        Thread.sleep(5) // file names carry the millisecond
        val second = ThemeStore.persistBackground(context, picture("b.jpg", 5))!!
        assertEquals(second, ThemeStore.backgroundPathNow(context))
        assertFalse(File(first).exists())
        ThemeStore.clearBackground(context)
        assertEquals("", ThemeStore.backgroundPathFlow(context).first())
        assertFalse(File(second).exists())
    }

    @Test
    fun emptyPicturesAreRefused() = runBlocking {
        // A zero-byte picture gives null and leaves the saved path empty.
        assertNull(ThemeStore.persistBackground(context, picture("empty.jpg", 0)))
        assertTrue(ThemeStore.backgroundPathNow(context).isEmpty())
    }

    /**
     * Writes a cache file of size bytes, each set to 7, and returns its file URI; size 0 leaves
     * the file empty.
     */
    private fun picture(name: String, size: Int): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(ByteArray(size) { 7 }) })
}
