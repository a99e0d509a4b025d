// The composite key hash setter of a layout node under a readable made-up name (package support).
package support

import androidx.compose.runtime.Composer

object KeyHashes {
    @JvmStatic fun update(hash: Int, composer: Composer, keyHash: Int, setter: Function2<*, *, *>) = l5.e_2.u(hash, composer, keyHash, setter)
}
