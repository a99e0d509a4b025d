/*
 * Runs a snackbar notice for a feature that is not yet available, selected by kind, in the given
 * coroutine scope and host.
 */
package app.screens;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;


import app.chat.ui7.ExtrasScreens;

import kotlin.jvm.functions.Function0;

public final class ComingSoonAction implements Function0{public final int kind;public final CoroutineScope scope;public final androidx.compose.material3.SnackbarHostState host;
/**
 * Kind 0 shows the account-registration notice through AccountScreenKt.showMessage. Kinds 1, 2 and
 * 3, and any other value, show feature-in-development notices through ExtrasScreens.showSnackbar.
 */
public ComingSoonAction(CoroutineScope scope,androidx.compose.material3.SnackbarHostState host,int kind){this.kind=kind;this.scope=scope;this.host=host;}@Override public final Object invoke(){switch(this.kind){case 0:AccountScreenKt.showMessage(this.scope,this.host,"账号注册即将开放");break;case 1:ExtrasScreens.showSnackbar(this.scope,this.host,"「和风天气」开发中，稍后开放");break;case 2:ExtrasScreens.showSnackbar(this.scope,this.host,"「记忆」开发中，稍后开放");break;case 3:ExtrasScreens.showSnackbar(this.scope,this.host,"「知识库」开发中，稍后开放");break;default:ExtrasScreens.showSnackbar(this.scope,this.host,"「联网搜索」开发中，稍后开放");break;}return Unit.INSTANCE;}}
