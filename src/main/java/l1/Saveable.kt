@file:Suppress("ClassName")

// androidx.compose.runtime.saveable under its shortened names: a_2 is SaverScope, h_2 Saver,
// d_2 SaveableStateRegistry.
package l1

typealias a_2 = androidx.compose.runtime.saveable.SaverScope
typealias h_2 = androidx.compose.runtime.saveable.Saver<Any?, Any>
typealias d_2 = androidx.compose.runtime.saveable.SaveableStateRegistry

// ChatTask's mode 2 (rememberSaveable's update) reads the holder, app.saveable.SaveableHolder,
// under these names: b saver, i registry, j key, k value, l inputs, m entry, a() register,
// and the entry's I() unregister.
var a_2.b: h_2? get() = (this as app.saveable.SaveableHolder).saver; set(v) { (this as app.saveable.SaveableHolder).saver = v }
var a_2.i: d_2? get() = (this as app.saveable.SaveableHolder).registry; set(v) { (this as app.saveable.SaveableHolder).registry = v }
var a_2.j: String? get() = (this as app.saveable.SaveableHolder).key; set(v) { (this as app.saveable.SaveableHolder).key = v }
var a_2.k: Any? get() = (this as app.saveable.SaveableHolder).value; set(v) { (this as app.saveable.SaveableHolder).value = v }
var a_2.l: Array<out Any?>? get() = (this as app.saveable.SaveableHolder).inputs; set(v) { (this as app.saveable.SaveableHolder).inputs = v }
var a_2.m: androidx.compose.runtime.saveable.SaveableStateRegistry.Entry? get() = (this as app.saveable.SaveableHolder).entry; set(v) { (this as app.saveable.SaveableHolder).entry = v }
fun a_2.a() = (this as app.saveable.SaveableHolder).register()
fun androidx.compose.runtime.saveable.SaveableStateRegistry.Entry.I() = unregister()
