/*
 * Lets AccountScreen be invoked again for recomposition. It stores the account state, six
 * no-argument callbacks and two flag words, then forwards them in the same order with the given
 * Composer.
 */
package app.screens;

import com.misatia.chat.data.AccountState;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountScreenInvoker implements Function2{
/**
 * The six callbacks are passed through untouched, so their order must match AccountScreen's
 * parameter order.
 */
public final AccountState account;public final Function0 onSignIn;public final Function0 onSignOut;public final Function0 onRegister;public final Function0 onReset;public final Function0 onEdit;public final Function0 onDone;public final int flags;public final int extraFlags;
/**
 * Only flags is rewritten, to r_2.I(flags | 1). extraFlags reaches AccountScreen exactly as
 * stored.
 */
public AccountScreenInvoker(AccountState account,Function0 onSignIn,Function0 onSignOut,Function0 onRegister,Function0 onReset,Function0 onEdit,Function0 onDone,int flags,int extraFlags){this.account=account;this.onSignIn=onSignIn;this.onSignOut=onSignOut;this.onRegister=onRegister;this.onReset=onReset;this.onEdit=onEdit;this.onDone=onDone;this.flags=flags;this.extraFlags=extraFlags;}@Override public final Object invoke(Object composerObj,Object changed){Composer composer=(Composer)composerObj;((Integer)changed).getClass();int flags=r_2.I(this.flags|1);AccountScreenKt.AccountScreen(this.account,this.onSignIn,this.onSignOut,this.onRegister,this.onReset,this.onEdit,this.onDone,composer,flags,this.extraFlags);return Unit.INSTANCE;}}
