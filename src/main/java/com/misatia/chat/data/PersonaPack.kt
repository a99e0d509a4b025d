package com.misatia.chat.data

import com.misatia.chat.data.models.Persona
import kotlinx.serialization.Serializable

/** 单个人设的导出包。 */
@Serializable
data class PersonaPack(
    val version: Int = 1,
    val exportedAt: Long = 0L,
    val persona: Persona,
)
