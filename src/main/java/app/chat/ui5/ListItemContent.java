/*
 * Each invoke reads one element of items by index, works out the changed flags for the item scope
 * and index, and then either emits the row for its variant or skips to the end of the group.
 * Variants 0 and 1 draw their rows through ChatComposeKt helpers with the AstroColors payload,
 * while the chip variant builds and remembers an ActionInvoker from the callback and the text and
 * wires it into the chip's modifier chain.
 */
package app.chat.ui5;

import app.settings.DayUsage;

import java.util.List;

import app.backdrop.AstroColors;
import app.chat.ChatRoomScreens;
import app.chat.home.ActionInvoker;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

/**
 * Item content for a lazy list. Variant 0 renders ListEntry rows and variant 1 DayUsage rows,
 * both with AstroColors as payload. Any other variant renders tappable String chips, with payload
 * an x7.c_2 callback.
 */
public final class ListItemContent implements Function4 {
    /**
     * Decides how payload and the list elements are cast, so items must hold the element type that
     * matches the variant.
     */
    public final int $switch_field;
    public final List items;
    public final Object payload;

    public ListItemContent(List list, Object obj, int variant) {
        this.$switch_field = variant;
        this.items = list;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.$switch_field) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int flags;
                // When the caller's scope bits under mask 6 are unset, the composer is asked
                // whether itemScope changed, adding 4 if it did and 2 if not; otherwise the
                // caller's bits are kept.
                if ((changed & 6) == 0) {
                    flags = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                // The index works the same way under mask 0x30, adding 32 for a changed index and
                // 16 for an unchanged one.
                if ((changed & 0x30) == 0) {
                    flags |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                // Skip the item when none of its inputs changed.
                boolean shouldRender = (flags & 0x93) != 146;
                // Example: changed 0 with both inputs unchanged gives flags 2 | 16 = 18, and 18 &
                // 0x93 is 18, not 146, so the row is emitted; the masked value only reaches 146
                // when the caller already set bit 128. Bit 0 is passed to shouldExecute on its
                // own.
                int forceFlag = flags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    // An index outside items makes List.get throw before any group is opened.
                    ListEntry entry = (ListEntry) this.items.get(index);
                    // The replace group opened here must be closed by endReplaceGroup before
                    // returning; the skip branch calls skipToGroupEnd instead.
                    composerImpl.startReplaceGroup(633326698);
                    ChatComposeKt.listEntryRow(entry, (AstroColors) this.payload, composer, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                // Same flag computation and skip test as variant 0; only the element type, group
                // key and row function differ.
                boolean shouldRender = (flags & 0x93) != 146;
                int forceFlag = flags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    DayUsage day = (DayUsage) this.items.get(index);
                    composerImpl.startReplaceGroup(1208252299);
                    ChatComposeKt.dayUsageRow(day, (AstroColors) this.payload, composer, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The payload is cast before the flag checks, so a payload that is not a Function1
                // fails even when the item would be skipped.
                Function1 onSelect = (Function1) this.payload;
                int flags;
                if ((changed & 6) == 0) {
                    flags = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                boolean shouldRender = (flags & 0x93) != 146;
                int forceFlag = flags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    String text = (String) this.items.get(index);
                    composerImpl.startReplaceGroup(1386269344);
                    long fontSize = b9.d_2.u(20);
                    androidx.compose.foundation.shape.RoundedCornerShape shape = b0.e_2.a(10);
                    androidx.compose.ui.Modifier modifier = s1.h_2.c(o1.n_2.a, shape);
                    // Both changed calls always run, since | does not short-circuit; the handler
                    // is rebuilt only when the callback or text changed or the remembered slot
                    // holds the x0.j_2.a marker.
                    boolean inputsChanged = composerImpl.changed(onSelect) | composerImpl.changed(text);
                    Object remembered = composerImpl.rememberedValue();
                    if (inputsChanged || remembered == x0.j_2.a) {
                        remembered = new ActionInvoker(onSelect, text, 4);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The remembered ActionInvoker is passed as a Function0 to o.o_2.l with the
                    // shaped modifier, and the resulting modifier goes to t0.j7_2.b along with the
                    // chip text.
                    t0.j7_2.b(text, u.c_2.r(o.o_2.l(modifier, false, null, (Function0) remembered, 15), 6, 4), 0L,
                            fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262124);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
