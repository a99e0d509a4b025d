/*
 * Lets Compose re-run the d0_2.a call. It keeps every argument of that call and replays the call
 * with a fresh Composer when the runtime invokes it as a two-argument function.
 */
package app.pipeline;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import n0.d0_2;

import o1.d_2;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each field is captured once in the constructor and read on every replay, so a replay shows the
 * values from construction, not newer ones.
 */
public final class PipelineInvoker implements Function2{public final ArrayList items;public final androidx.compose.ui.Modifier source;public final d_2 layout;public final List values;public final List labels;public final Function1 onLoad;public final Function1 onSave;public final Function2 content;public final Function0 onDone;public final int flags;public final int seed;
/**
 * The changed argument is only null-checked through getClass, and its value is ignored. flags is
 * ORed with 1 before passing through r_2.I, while seed goes through r_2.I unchanged. The result is
 * always Unit.
 */
public PipelineInvoker(ArrayList items,androidx.compose.ui.Modifier source,d_2 layout,List values,List labels,Function1 onLoad,Function1 onSave,Function2 content,Function0 onDone,int flags,int seed){this.items=items;this.source=source;this.layout=layout;this.values=values;this.labels=labels;this.onLoad=onLoad;this.onSave=onSave;this.content=content;this.onDone=onDone;this.flags=flags;this.seed=seed;}@Override public final Object invoke(Object composerObj,Object changed){Composer composer=(Composer)composerObj;((Integer)changed).getClass();int updatedFlags=r_2.I(this.flags|1);int updatedSeed=r_2.I(this.seed);d0_2.a(this.items,this.source,this.layout,this.values,this.labels,this.onLoad,this.onSave,this.content,this.onDone,composer,updatedFlags,updatedSeed);return Unit.INSTANCE;}}
