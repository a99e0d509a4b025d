@file:Suppress("ClassName")

// An R8 group of small factories (not kotlinx.serialization's own): the defaults of the scene
// locals r4.f_2 (18: no extra values) and r4.h_2 (19: no scene outside a navigation display).
package kotlinx.serialization.json

class a_2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        18 -> emptyMap<Any?, Any?>()
        else -> error("No scene provided")
    }
}
