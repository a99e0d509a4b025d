package v5;

import androidx.compose.runtime.internal.ComposableLambda;

/** Composable labels under their shortened names: k is the reminder editor's content field label (SettingPromptAction kind 8, 提醒内容). */
public final class b_2 {
    public static final ComposableLambda k = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
            -1434551071, false, new app.moment.ui.SettingPromptAction(8));

    private b_2() {
    }
}
