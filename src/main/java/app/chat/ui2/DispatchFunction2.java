/*
 * Restart lambda that re-calls one of five composables, chosen by $r8$classId, with the stored
 * subject cast to that case's type, the stored flag and the given composer. The constructor's
 * changed argument is not kept, and each case passes x0.r_2.I(1) as flags.
 */
package app.chat.ui2;

import app.chat.ui5.ChatComposeKt;
import app.chat.ui5.ChatItem;
import app.chat.ui5.ChatMessage;
import com.misatia.chat.data.RoomMessage;
import app.chat.ChatRoomScreens;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DispatchFunction2 implements Function2 {
    public final int $r8$classId;

    public final Object subject;

    public final boolean flag;

    /**
     * Ids 0 to 3 select the selection-manager, backdrop, message-body and item-row calls, and any
     * other id falls to the RoomMessage call. The subject must match the id, or the cast throws
     * ClassCastException.
     */
    public DispatchFunction2(Object subject, boolean flag, int changed, int classId) {
        this.$r8$classId = classId;
        this.subject = subject;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                n0.z0_2 selectionManager = (n0.z0_2) this.subject;
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                int flags = x0.r_2.I(1);
                c0.e1_2.h(selectionManager, this.flag, composer, flags);
                return Unit.INSTANCE;
            case 1:
                c6.a_2 backdrop = (c6.a_2) this.subject;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                int flags2 = x0.r_2.I(1);
                c6.f_2.a(backdrop, this.flag, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                ChatMessage message = (ChatMessage) this.subject;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                int flags3 = x0.r_2.I(1);
                ChatComposeKt.MessageBody(message, this.flag, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                ChatItem item = (ChatItem) this.subject;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).getClass();
                int flags4 = x0.r_2.I(1);
                ChatComposeKt.ItemRow(item, this.flag, composer4, flags4);
                return Unit.INSTANCE;
            default:
                RoomMessage roomMessage = (RoomMessage) this.subject;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).getClass();
                int flags5 = x0.r_2.I(1);
                ChatRoomScreens.MessageItem(roomMessage, this.flag, composer5, flags5);
                return Unit.INSTANCE;
        }
    }
}
