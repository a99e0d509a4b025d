// Made-up readable name (package items): the entries a composed item registers while it lasts
// (EffectDisposer's last kind removes one).
package items

class ItemRegistry {
    val entries: MutableList<Any?> = mutableListOf()
}
