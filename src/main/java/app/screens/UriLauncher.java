/*
 * Turns a Uri result into a background coroutine task launched in the held scope. The context and
 * a snackbar host go to the task, presumably so it can report back.
 */
package app.screens;

import app.memory.ui.AvatarSaveTask;
import app.memory.ui.BackgroundPersistTask;

import android.content.Context;
import android.net.Uri;

import app.chat.ui3.BackupRoomTask;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import j8.w_2;


import kotlin.jvm.functions.Function1;

/**
 * kind picks the task started for a chosen Uri: 0 starts AvatarSaveTask (BackgroundTask 13), 1 starts
 * BackgroundPersistTask (ChatTaskCoroutine 17), and any other value starts BackupRoomTask.
 */
public final class UriLauncher implements Function1{public final int kind;public final CoroutineScope scope;public final Context context;public final androidx.compose.material3.SnackbarHostState launcher;
/**
 * A null Uri launches nothing, and every case returns Unit. Each task starts through w_2.t with
 * the held scope, null and 3. The field called launcher is the SnackbarHostState handed to each
 * task. Only case 0 also gives the task the scope itself, plus the value 13.
 */
public UriLauncher(CoroutineScope scope,Context context,androidx.compose.material3.SnackbarHostState launcher,int kind){this.kind=kind;this.scope=scope;this.context=context;this.launcher=launcher;}@Override public final Object invoke(Object value){switch(this.kind){case 0:{Uri uri=(Uri)value;if(uri!=null){Context context=this.context;CoroutineScope launcher=this.scope;androidx.compose.material3.SnackbarHostState chatScrollState=this.launcher;w_2.t(launcher,null,new AvatarSaveTask(context,uri,launcher,chatScrollState,null,13),3);}return Unit.INSTANCE;}case 1:{Uri uri=(Uri)value;if(uri!=null){Context context=this.context;androidx.compose.material3.SnackbarHostState chatScrollState=this.launcher;BackgroundPersistTask task=new BackgroundPersistTask(context,uri,null,chatScrollState);w_2.t(this.scope,null,task,3);}return Unit.INSTANCE;}default:{Uri uri=(Uri)value;if(uri!=null){Context context=this.context;androidx.compose.material3.SnackbarHostState chatScrollState=this.launcher;BackupRoomTask task=new BackupRoomTask(context,uri,null,chatScrollState);w_2.t(this.scope,null,task,3);}return Unit.INSTANCE;}}}}
