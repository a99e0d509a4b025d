package com.skydoves.cloudy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import o1.q_2;

public interface CloudyBlurStrategy {

    /**
     * Returns the modifier with blur applied; $composer and $changed follow the Compose calling
     * convention.
     */
    q_2 apply(final q_2 $this$apply, final int mixedLambdas, final Function1 background, final Composer $composer, final int $changed);
}
