/*
 * Restart lambda that re-calls ShowContent (id 0) or ChatComposeKt.MessageRow (any other id) with
 * a stored subject, long and extra object, passing x0.r_2.I(1) as flags. Neither constructor keeps
 * its changed argument.
 */
package app.chat.ui2;

import app.chat.ui5.ChatComposeKt;
import app.chat.ui5.ChatMessage;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchFunction2 implements Function2 {
    public final int $r8$classId;

    public final Object subject;

    public final long packedValue;

    public final Object extra;

    /**
     * For id 0, subject is the icon source, extra the modifier and packedValue the size.
     */
    public SwitchFunction2(n0.m_2 iconSource, androidx.compose.ui.Modifier modifier, long size, int changed) {
        this.$r8$classId = 0;
        this.subject = iconSource;
        this.extra = modifier;
        this.packedValue = size;
    }

    /**
     * For id 1, subject is the message, packedValue the long passed to MessageRow and extra its
     * Function0.
     */
    public SwitchFunction2(ChatMessage chatMessage, long value, Function0 function0, int changed) {
        this.$r8$classId = 1;
        this.subject = chatMessage;
        this.packedValue = value;
        this.extra = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 takes the MessageRow path, so subject must then be a ChatMessage.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = x0.r_2.I(1);
                ScaleDefaults.ShowContent((n0.m_2) this.subject, (androidx.compose.ui.Modifier) this.extra, this.packedValue, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = x0.r_2.I(1);
                ChatComposeKt.MessageRow((ChatMessage) this.subject, this.packedValue, (Function0) this.extra, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
