/*
 * Replays a d0_2.c call for recomposition. It stores the pager config, view state, modifier,
 * layout, two callbacks and content, then passes them back with the Composer it receives.
 */
package app.pipeline;

import kotlin.Unit;

import n0.d0_2;

import o1.d_2;

import app.pager.PagerConfig;
import ui.actions.ViewState;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecondaryPipelineInvoker implements Function2{public final PagerConfig config;public final ViewState settings;public final androidx.compose.ui.Modifier state;public final d_2 layout;public final Function1 onAction;public final Function1 onChange;public final Function2 content;public final int flags;
/**
 * The changed integer is cast and null-checked but otherwise unused. Only flags is adjusted, by
 * setting bit 0 and passing through r_2.I. No seed is carried, unlike the d0_2.a replay.
 */
public SecondaryPipelineInvoker(PagerConfig config,ViewState settings,androidx.compose.ui.Modifier state,d_2 layout,Function1 onAction,Function1 onChange,Function2 content,int flags){this.config=config;this.settings=settings;this.state=state;this.layout=layout;this.onAction=onAction;this.onChange=onChange;this.content=content;this.flags=flags;}@Override public final Object invoke(Object composerObj,Object changed){Composer composer=(Composer)composerObj;((Integer)changed).getClass();int updatedFlags=r_2.I(this.flags|1);d0_2.c(this.config,this.settings,this.state,this.layout,this.onAction,this.onChange,this.content,composer,updatedFlags);return Unit.INSTANCE;}}
