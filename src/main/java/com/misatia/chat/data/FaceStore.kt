package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Persists per-agent face reference images and their records. */
object FaceStore {
    private const val FILE_NAME = "agent_faces.json"

    private fun storeFile(context: Context): File = File(context.filesDir, FILE_NAME)

    /**
     * Name->avatarPath map used to attach an agent's avatar by matching the display name. This is
     * synchronous (non-suspend). A lookup that finds nothing is cached as an empty string.
     * Returns null when there is no matching record or no usable file.
     */
    private val namePathCache = ConcurrentHashMap<String, String>()
    fun avatarPathForName(context: Context, name: String): String? {
        if (name.isBlank()) return null
        // A cached empty string marks a name already known to have no usable path. This skips the
        // file read on repeated misses.
        namePathCache[name]?.let { return it.ifBlank { null } }
        val f = storeFile(context)
        if (!f.exists()) return null
        // An unreadable or malformed file counts as having no records. The name is then cached as
        // a miss.
        val list = runCatching { ApiClient.json.decodeFromString(ListSerializer(AgentFaceRef.serializer()), f.readText()) }.getOrDefault(emptyList())
        // If several records share this display name, the first in the list wins.
        val ref = list.find { it.agentName == name }
        // Prefer the avatar when it exists on disk; otherwise fall back to the reference image.
        val path = ref?.let {
            val av = it.avatarPath.takeIf { p -> File(p).exists() }
            // The reference image is only used as long as the reference has not been upgraded.
            av ?: it.imagePath.takeIf { p -> File(p).exists() && !it.referenceUpgraded }
        }
        // ConcurrentHashMap cannot hold null, so a miss is stored as an empty string and read back
        // as null above. The entry stays until save or delete clears the whole cache.
        namePathCache[name] = path ?: ""
        return path
    }

    suspend fun all(context: Context): List<AgentFaceRef> = withContext(Dispatchers.IO) {
        val f = storeFile(context)
        if (!f.exists()) emptyList<AgentFaceRef>()
        else runCatching { ApiClient.json.decodeFromString(ListSerializer(AgentFaceRef.serializer()), f.readText()) }.getOrDefault(emptyList())
    }

    suspend fun load(context: Context, agentId: String): AgentFaceRef? = all(context).find { it.agentId == agentId }

    private suspend fun readForWrite(context: Context): List<AgentFaceRef> = withContext(Dispatchers.IO) {
        val f = storeFile(context)
        if (!f.exists()) emptyList<AgentFaceRef>()
        else ApiClient.json.decodeFromString(ListSerializer(AgentFaceRef.serializer()), f.readText())
    }

    private suspend fun write(context: Context, list: List<AgentFaceRef>) {
        storeFile(context).writeText(ApiClient.json.encodeToString(ListSerializer(AgentFaceRef.serializer()), list))
    }

    suspend fun save(context: Context, ref: AgentFaceRef) {
        // A record with a blank id is never stored.
        if (ref.agentId.isBlank()) return
        val others = readForWrite(context).filter { it.agentId != ref.agentId }
        // Any earlier record for this agent is replaced, and the new one goes at the end of the
        // list.
        write(context, others + ref)
        namePathCache.clear() // a new/updated avatar may be attached to this name
    }

    /** Delete an agent's stored face record. */
    suspend fun delete(context: Context, agentId: String) {
        val all = readForWrite(context)
        write(context, all.filter { it.agentId != agentId })
        namePathCache.clear()
    }

    /** Re-key an agent's face record from [oldId] to [newId]. Copies the reference image and any
     *  generated avatars to files named for the new id, saves the record under [newId], then drops
     *  the old record. No-op if the old id has no face record. */
    suspend fun migrate(context: Context, oldId: String, newId: String) {
        if (oldId.isBlank() || newId.isBlank() || oldId == newId) return
        val ref = all(context).find { it.agentId == oldId } ?: return

        var migrated = ref.copy(agentId = newId)
        val dir = File(context.filesDir, "agent_faces").apply { mkdirs() }

        fun copyAs(srcPath: String, suffix: String): String? {
            val src = File(srcPath)
            if (!src.exists()) return null
            val dst = File(dir, "${AgentName.safeFilePart(newId)}_$suffix.png")
            // An existing file for the new id is kept as is, and the record points at it instead
            // of at a fresh copy.
            if (!dst.exists()) src.copyTo(dst)
            return dst.absolutePath
        }

        copyAs(migrated.imagePath, "ref")?.let { migrated = migrated.copy(imagePath = it) }
        copyAs(migrated.avatarPath, "avatar")?.let { migrated = migrated.copy(avatarPath = it) }
        copyAs(migrated.bodyReferencePath, "body")?.let { migrated = migrated.copy(bodyReferencePath = it) }

        // Saving under the new id before deleting the old one means an interruption between the
        // two steps leaves the record under both ids rather than under neither.
        save(context, migrated)
        delete(context, oldId)
    }

    /** Persist a picked/captured image into app files and return the new path. One face per agent. */
    fun persistImage(context: Context, sourcePath: String, agentId: String): String =
        persist(context, sourcePath, agentId, "ref")

    /** Copies the source to a new timestamped file `<safeId>_<suffix>_<millis>.png` under
     *  filesDir/agent_faces and returns its path. Returns [sourcePath] unchanged if it doesn't exist. */
    fun persistOverwrite(context: Context, sourcePath: String, agentId: String, suffix: String): String {
        val src = File(sourcePath); if (!src.exists()) return sourcePath
        val dir = File(context.filesDir, "agent_faces").apply { mkdirs() }
        val safeId = AgentName.safeFilePart(agentId)
        // The millisecond suffix gives each call a new file name, so earlier copies remain on disk
        // and are never reused.
        val dst = File(dir, "${safeId}_${suffix}_${System.currentTimeMillis()}.png")
        dst.delete(); src.copyTo(dst); return dst.absolutePath
    }

    /** Generic persistent-file copy under filesDir/agent_faces, named `<safeId>_<suffix>.png`.
     *  An existing copy is kept. Returns [sourcePath] unchanged if it doesn't exist. */
    fun persist(context: Context, sourcePath: String, agentId: String, suffix: String): String {
        val src = File(sourcePath)
        if (!src.exists()) return sourcePath
        val dir = File(context.filesDir, "agent_faces").apply { mkdirs() }
        val dst = File(dir, "${AgentName.safeFilePart(agentId)}_$suffix.png")
        if (!dst.exists()) src.copyTo(dst)
        return dst.absolutePath
    }

    /** Create the agent's face from a built-in raw image resource. Written once; if a face already
     *  exists for [agentId] it is left untouched. */
    suspend fun seedBuiltin(context: Context, agentId: String, agentName: String, resId: Int) {
        // A face already stored for this agent, whether seeded or user-chosen, blocks reseeding.
        // Calling this on every start is therefore harmless.
        if (load(context, agentId) != null) return
        try {
            val input = context.resources.openRawResource(resId)
            val dir = File(context.filesDir, "agent_faces").apply { mkdirs() }
            // This name has no suffix, so it is separate from the `_ref`/`_avatar` files written
            // by persist.
            val dst = File(dir, "${AgentName.safeFilePart(agentId)}.png")
            input.use {
                dst.outputStream().use { input.copyTo(it) }
            }
            save(context, AgentFaceRef(agentId = agentId, agentName = agentName, imagePath = dst.absolutePath, description = "这是${agentName}的固定形象，保持同一张脸", createdAt = System.currentTimeMillis()))
        } catch (_: Throwable) {
            // Fehler (z.B. fehlende/beschaedigte Raw-Ressource) werden ignoriert; der Agent bleibt
            // dann ohne Built-in-Avatar.
        }
    }
}
