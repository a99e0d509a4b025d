package app.saveable

import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda instance (key, tracked, body) under the name the recovered lists call. */
fun ComposableLambda(key: Int, tracked: Boolean, block: Any): androidx.compose.runtime.internal.ComposableLambda =
    composableLambdaInstance(key, tracked, block)
