/*
 * Holds one composable lambda created once at class load. It wraps UiActions(17) under a fixed
 * key, with tracking off.
 */
package app.screens;

import app.chat.ui6.UiActions;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CacheHolder{public static final ComposableLambda
defaultState;static{UiActions action=new UiActions(17);defaultState=androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1528300813,false,action);}}
