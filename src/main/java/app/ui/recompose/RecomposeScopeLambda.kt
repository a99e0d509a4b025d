package app.ui.recompose

import androidx.compose.runtime.Composer

/**
 * Composable lambda with an empty body: it only skips its group when nothing changed.
 * Two shared instances exist, one per [kind].
 */
class RecomposeScopeLambda(
    private val kind: Int,
) : (Composer, Int) -> Unit {

    companion object {
        const val KIND_ZERO = 0
        const val KIND_ONE = 1

        val EMPTY_ZERO = RecomposeScopeLambda(KIND_ZERO)
        val EMPTY_ONE = RecomposeScopeLambda(KIND_ONE)
    }

    override fun invoke(
        composer: Composer,
        nullableChanged: Int,
    ): Unit {
        when (kind) {
            KIND_ZERO -> {
                // shouldExecute receives whether the low two bits of nullableChanged differ from 2
                // and the lowest bit; when it returns false the group is skipped, since this body
                // draws nothing either way.
                if (!composer.shouldExecute((nullableChanged and 3) != 2, nullableChanged and 1)) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (!composer.shouldExecute((nullableChanged and 3) != 2, nullableChanged and 1)) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
