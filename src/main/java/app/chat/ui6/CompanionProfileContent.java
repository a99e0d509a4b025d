/*
 * Draws the companion header from values already resolved by the caller: nickname, stats, day
 * count, start time, place, profile, note, edit permission and edit callback. Each invocation
 * forwards them all with forced changed flags and ignores the changed value it receives.
 */
package app.chat.ui6;

import com.misatia.chat.data.CompanionStats;
import com.misatia.chat.data.RelationshipProfile;

import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompanionProfileContent implements Function2 {

    public final String nickname;
    public final CompanionStats stats;
    public final int days;
    public final long startMillis;
    public final String place;
    public final RelationshipProfile profile;
    public final String note;
    public final boolean editable;
    /**
     * Invoked by the header when editing is requested. Whether it can be triggered depends on what
     * the header does with editable.
     */
    public final Function0 onEdit;

    /**
     * The trailing flags argument is not kept. Invoke always derives its flags from 1.
     */
    public CompanionProfileContent(String nickname, CompanionStats stats, int days, long startMillis, String place,
            RelationshipProfile profile, String note, boolean editable, Function0 onEdit, int flags) {
        this.nickname = nickname;
        this.stats = stats;
        this.days = days;
        this.startMillis = startMillis;
        this.place = place;
        this.profile = profile;
        this.note = note;
        this.editable = editable;
        this.onEdit = onEdit;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Passing 1 sets the force bit, so the header composes again on every invocation, whatever
        // the incoming changed value.
        int flags = ComposeUtils.updateChangedFlags(1);
        CompanionScreensKt.CompanionHeader(nickname, this.stats, days, startMillis, place, profile, note, this.editable, onEdit, composer, flags);
        return Unit.INSTANCE;
    }
}
