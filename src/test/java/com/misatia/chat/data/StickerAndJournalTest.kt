/*
 * Robolectric tests for the sticker and journal stores, each called with the application context.
 * Stickers are added, matched against free text by tag within the public pool plus the asking
 * persona's own pool, and deleted by id. Journal entries are kept under a persona id. A journal
 * whose stored value is not JSON is left as it is by add and delete.
 */
package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.chat.ui7.add
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickerAndJournalTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stickersAreMatchedByTagOnlyFromPublicAndOwnPool() {
        // The first sticker is in the public pool with tags cat and happy; the second is in one
        // persona's own pool with tag night.
        StickerStore.add(context, Sticker("s1", "/a.png", "开心猫", "public", listOf("cat", "happy")))
        StickerStore.add(context, Sticker("s2", "/b.png", "晚安", "eva", listOf("night")))
        // The text "fat cat" contains the public tag cat, and the uppercase "NIGHT" still finds
        // the night tag for its owner, so tag matching ignores case.
        assertEquals("s1", StickerStore.match(context, "liqinghan", "fat cat")?.id)
        assertEquals("s2", StickerStore.match(context, "eva", "NIGHT")?.id)
        // The night sticker sits in another persona's pool, so a different persona gets null even
        // though the tag matches.
        assertNull(StickerStore.match(context, "liqinghan", "night"))
        StickerStore.delete(context, "s1")
        assertEquals(listOf("s2"), StickerStore.list(context).map { it.id })
    }

    @Test
    fun aPickedImageThatCannotBeReadAddsNoSticker() {
        // The URI names a cache file that was never written, so reading it fails and the list must
        // stay empty.
        StickerStore.add(context, Uri.fromFile(File(context.cacheDir, "gone.png")), "猫", "public", "")
        assertEquals(emptyList<Sticker>(), StickerStore.list(context))
    }

    @Test
    fun journalEntriesAreKeptPerPersona() {
        JournalStore.add(context, "eva", JournalEntry("j1", JournalStore.sectionOf("promise"), "周末一起看海"))
        JournalStore.add(context, "eva", JournalEntry("j2", JournalStore.sectionOf("other"), "今天下雨"))
        // sectionOf turns the keys into the section labels that are stored, and entries come back
        // in the order they were added.
        assertEquals(listOf("约定", "日常"), JournalStore.entries(context, "eva").map { it.section })
        assertEquals(emptyList<JournalEntry>(), JournalStore.entries(context, "liqinghan"))
        JournalStore.delete(context, "eva", "j1")
        assertEquals(listOf("j2"), JournalStore.entries(context, "eva").map { it.id })
    }

    @Test
    fun unreadableJournalIsLeftInPlaceByAddAndDelete() {
        // This prefs file and the key "journal_" plus the persona id are where the entries are
        // kept, so planting text that is not JSON there tests that add and delete do not overwrite
        // it.
        val prefs = context.getSharedPreferences("misatia_journal", Context.MODE_PRIVATE)
        prefs.edit().putString("journal_eva", "not json").commit()
        JournalStore.add(context, "eva", JournalEntry("j3", "日常", "今天晴"))
        JournalStore.delete(context, "eva", "j3")
        assertEquals("not json", prefs.getString("journal_eva", ""))
    }
}
