/*
 * A no-argument action that writes a fixed string into a MutableState when run.
 */
package app.screens;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AssignAction implements Function0{public final int kind;public final String value;public final MutableState state;
/**
 * Every kind, 0 or any other, takes a branch that stores value into state, so the outcome does not
 * depend on kind.
 */
public AssignAction(String value,MutableState state,int kind){this.kind=kind;this.value=value;this.state=state;}@Override public final Object invoke(){switch(this.kind){case 0:{String value=this.value;this.state.setValue(value);break;}default:{String value=this.value;this.state.setValue(value);break;}}return Unit.INSTANCE;}}
