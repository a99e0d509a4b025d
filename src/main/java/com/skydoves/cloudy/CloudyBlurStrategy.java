/*
 * Declares one Compose-compiled hook that turns a Modifier, an int and a background Function1 into
 * a Modifier.
 */
package com.skydoves.cloudy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;


public interface CloudyBlurStrategy {

    androidx.compose.ui.Modifier apply(final androidx.compose.ui.Modifier $this$apply, final int mixedLambdas, final Function1 background, final Composer $composer, final int $changed);
}
