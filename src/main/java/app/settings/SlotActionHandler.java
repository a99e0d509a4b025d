/*
 * Click action bound to one ImageModelSlot. On each invoke it reads the slot's id and passes it to
 * ModelRoutingScreenKt.startPrediction, together with the scope, the Context and the five captured
 * states.
 */
package app.settings;

import android.content.Context;

import com.misatia.chat.data.ImageModelSlot;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SlotActionHandler implements Function0 {
    public final ImageModelSlot $slot;
    public final CoroutineScope $scope;
    public final MutableState $nameState;
    public final MutableState $urlState;
    public final MutableState $keyState;
    public final MutableState $labelState;
    public final Context $context;
    public final MutableState $selectedState;

    /**
     * The states map in order to name, url, key, label and selected. The Context sits between
     * label and selected here, which is the same place startPrediction expects it.
     */
    public SlotActionHandler(ImageModelSlot imageModelSlot, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Context context, MutableState mutableState5) {
        this.$slot = imageModelSlot;
        this.$scope = coroutineScope;
        this.$nameState = mutableState;
        this.$urlState = mutableState2;
        this.$keyState = mutableState3;
        this.$labelState = mutableState4;
        this.$context = context;
        this.$selectedState = mutableState5;
    }

    @Override
    public final Object invoke() {
        // The id is read when the action runs, not when it is constructed, so it reflects the slot
        // object's id at click time.
        String id = $slot.getId();
        ModelRoutingScreenKt.startPrediction($scope, $nameState, $urlState, $keyState, $labelState, $context, $selectedState, id);
        return Unit.INSTANCE;
    }
}
