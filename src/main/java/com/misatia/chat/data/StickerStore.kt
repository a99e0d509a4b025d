/*
 * Keeps the stickers as one JSON array string under a single SharedPreferences key. Every read
 * decodes the whole list, and every write re-encodes it. add and delete read through storedOrNull
 * and stop when the stored JSON can't be decoded, so that data is not overwritten. list treats the
 * same case as empty. match searches only the public pool plus the persona's own pool.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * 自建素材：贴图元数据（标签 + 池等）以 JSON 形式存在本地 SharedPreferences 里。
 */
object StickerStore {
    private const val PREFS_NAME = "misatia_stickers"
    /**
     * ignoreUnknownKeys lets entries that carry extra fields still decode, so they don't fail the
     * whole list.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun list(context: Context): List<Sticker> {
        // Unreadable JSON yields an empty list here; add and delete leave such stored data untouched.
        return storedOrNull(context).orEmpty()
    }

    /** The stored stickers, or null when the stored JSON can't be read. */
    private fun storedOrNull(context: Context): List<Sticker>? {
        val raw = prefs(context).getString("stickers", "").orEmpty()
        // A missing key or a whitespace-only string gives an empty list rather than null, so add
        // can start a new list.
        if (raw.isBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(Sticker.serializer()), raw)
        }.getOrNull()
    }

    fun add(context: Context, sticker: Sticker) {
        val current = storedOrNull(context) ?: return
        saveAll(context, current + sticker)
    }

    fun delete(context: Context, id: String) {
        val current = storedOrNull(context) ?: return
        saveAll(context, current.filterNot { it.id == id })
    }

    /** 自建素材：只放行公共池（public）+ 当前人格自己的池，绝不串池。 */
    fun forPersona(context: Context, persona: String): List<Sticker> =
        list(context).filter { it.pool == "public" || it.pool == persona }

    /** 先按名称/标签匹配；找不到再用小写关键字在标签里模糊查找，都没有则返回 null。 */
    fun match(context: Context, persona: String, tag: String): Sticker? {
        val needle = tag.trim().lowercase()
        if (needle.isBlank()) return null
        val pool = forPersona(context, persona)
        // The first pass uses the untrimmed tag: a label that contains it, or a sticker tag equal
        // to or inside it, so "happy cat" hits the sticker tag "cat". The fallback matches tags
        // that contain the trimmed lowercase needle.
        return pool.firstOrNull { sticker ->
            sticker.label.contains(tag) || sticker.tags.any { tag.equals(it, ignoreCase = true) || tag.contains(it, ignoreCase = true) }
        } ?: forPersona(context, persona).firstOrNull { it.tags.any { t -> t.contains(needle, ignoreCase = true) } }
    }

    fun saveAll(context: Context, stickers: List<Sticker>) {
        prefs(context).edit().putString("stickers", json.encodeToString(ListSerializer(Sticker.serializer()), stickers)).apply()
    }
}
