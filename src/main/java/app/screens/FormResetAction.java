/*
 * Fills the editable name and email states from their source states, then sets a form flag to
 * true. This resets a form to its stored values.
 */
package app.screens;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * nameState and emailState are only read, so they are held as State even though the constructor
 * takes MutableState.
 */
public final class FormResetAction implements Function0{public final int kind;public final State nameState;public final MutableState nameValue;public final State emailState;public final MutableState emailValue;public final MutableState formState;
/**
 * A null source value becomes "" so the edit fields never hold null. formState is set last, after
 * both fields are filled. Both switch branches do the same work.
 */
public FormResetAction(MutableState nameState,MutableState nameValue,MutableState emailState,MutableState emailValue,MutableState formState,int kind){this.kind=kind;this.nameState=nameState;this.nameValue=nameValue;this.emailState=emailState;this.emailValue=emailValue;this.formState=formState;}@Override public final Object invoke(){switch(this.kind){case 0:{String name=(String)this.nameState.getValue();if(name==null)name="";this.nameValue.setValue(name);String email=(String)this.emailState.getValue();if(email==null)email="";this.emailValue.setValue(email);AccountScreenKt.setStateValue(this.formState,true);break;}default:{String name=(String)this.nameState.getValue();if(name==null)name="";this.nameValue.setValue(name);String email=(String)this.emailState.getValue();if(email==null)email="";this.emailValue.setValue(email);AccountScreenKt.setStateValue(this.formState,true);break;}}return Unit.INSTANCE;}}
