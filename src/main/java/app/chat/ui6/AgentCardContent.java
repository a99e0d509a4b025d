/*
 * Builds the companion header for one added agent inside a composition. It derives the name from
 * the agent, a day count from the start time, and the current relationship profile from observed
 * state. It caches an edit callback in the composer's slot table so the same callback object
 * survives recompositions until the agent or the edit handler changes. When the composer reports
 * nothing changed, the whole group is skipped.
 */
package app.chat.ui6;

import com.misatia.chat.data.AddedAgent;
import com.misatia.chat.data.CompanionStats;
import com.misatia.chat.data.CompanionStoreKt;
import com.misatia.chat.data.RelationshipProfile;

import compose.runtime.Composables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import events.Subscriber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgentCardContent implements Function2 {

    public final AddedAgent agent;
    public final CompanionStats stats;
    public final long startMillis;
    public final String place;
    public final String note;
    public final boolean editable;
    public final Function1 onEdit;
    /**
     * Read with getValue during composition, so a change to this state makes the header compose
     * again with the new profile.
     */
    public final State profileState;

    public AgentCardContent(AddedAgent agent, CompanionStats stats, long startMillis, String place, String note, boolean editable,
            Function1 onEdit, MutableState profileState) {
        this.agent = agent;
        this.stats = stats;
        this.startMillis = startMillis;
        this.place = place;
        this.note = note;
        this.editable = editable;
        this.onEdit = onEdit;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The low two bits of changed equal 2 only when the caller reports no parameter changes.
        // Any other pattern counts as changed, and bit 0 is passed on as the force flag.
        boolean changedParams = (changed & 3) != 2;
        int force = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(changedParams, force)) {
            AddedAgent agent = this.agent;
            String name = agent.getName();
            // Recomputed from startMillis on every run that is not skipped. The stored startMillis
            // is also passed on unchanged.
            int companionDays = CompanionStoreKt.companionDays(startMillis);
            RelationshipProfile profile = (RelationshipProfile) this.profileState.getValue();
            Function1 onEdit = this.onEdit;
            // The non-short-circuit OR makes both changed() calls run on every pass. Each call
            // records its value in the slot table, so skipping the second would shift the recorded
            // slots.
            boolean inputsChanged = composerImpl.changed(onEdit) | composerImpl.changed(agent);
            Object onEditAction = composerImpl.rememberedValue();
            // The callback is rebuilt only when the edit handler or the agent differs from the
            // recorded values, or on the first pass when the slot still holds the empty marker.
            // Otherwise the cached Subscriber is reused.
            if (inputsChanged || onEditAction == Composables.Empty) {
                onEditAction = new Subscriber(onEdit, 3, agent);
                composerImpl.updateRememberedValue(onEditAction);
            }
            Function0 editAction = (Function0) onEditAction;
            // Changed flags of 0 are passed here, leaving the header to compare its own arguments.
            CompanionScreensKt.CompanionHeader(name, this.stats, companionDays, startMillis, place, profile, note, editable, editAction, composer, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
