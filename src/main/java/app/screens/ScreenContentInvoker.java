/*
 * Replays an AuthActionButton call for recomposition using the stored title, enabled flag, click
 * callback and flag words.
 */
package app.screens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2{public final String title;public final boolean enabled;public final Function0 onClick;public final int flags;public final int extraFlags;
/**
 * The constructor takes flags first, but AuthActionButton takes them first and puts the composer
 * after title, so argument order differs between the two calls. flags gains bit 0 and passes
 * through r_2.I, while extraFlags is passed unchanged.
 */
public ScreenContentInvoker(int flags,int extraFlags,String title,Function0 onClick,boolean enabled){this.title=title;this.enabled=enabled;this.onClick=onClick;this.flags=flags;this.extraFlags=extraFlags;}@Override public final Object invoke(Object composerObj,Object changed){Composer composer=(Composer)composerObj;((Integer)changed).getClass();AccountScreenKt.AuthActionButton(r_2.I(this.flags|1),this.extraFlags,this.title,composer,this.onClick,this.enabled);return Unit.INSTANCE;}}
