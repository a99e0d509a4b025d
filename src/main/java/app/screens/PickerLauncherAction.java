/*
 * Starts an activity-result launcher with an input chosen by kind.
 */
package app.screens;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PickerLauncherAction implements Function0{public final int kind;public final androidx.activity.result.ActivityResultLauncher launcher;
/**
 * Kind 0 passes the value from z7.a_2.b(). Kinds 1 to 3 pass the image MIME pattern. Kinds 4 and 5
 * pass suggested names for a diagnostics text file and a backup JSON file. Any other kind passes
 * the JSON MIME type.
 */
public PickerLauncherAction(androidx.activity.result.ActivityResultLauncher launcher,int kind){this.kind=kind;this.launcher=launcher;}@Override public final Object invoke(){switch(this.kind){case 0:this.launcher.launch(z7.a_2.b());break;case 1:this.launcher.launch("image/*");break;case 2:this.launcher.launch("image/*");break;case 3:this.launcher.launch("image/*");break;case 4:this.launcher.launch("GaldeRix-diagnostics.txt");break;case 5:this.launcher.launch("GaldeRix-backup.json");break;default:this.launcher.launch("application/json");break;}return Unit.INSTANCE;}}
