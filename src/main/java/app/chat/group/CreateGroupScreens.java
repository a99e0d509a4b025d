package app.chat.group;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Calls CreateGroupPage in its compiled shape (parameters, composer, $changed). */
public final class CreateGroupScreens {
    private CreateGroupScreens() {}

    public static void createGroupPage(List agents, Function2 onCreate, Function0 onBack, Composer composer, int changed) {
        CreateGroupScreenKt.CreateGroupPage(agents, onCreate, onBack, composer, changed);
    }
}
