/*
 * Forwards a captured set of list arguments to the topics list, including entries, scroll and
 * padding state, weather, click handlers and selection. Every invocation re-invokes the list with
 * the captured values and the captured changed flags, with the force bit set, and ignores the
 * changed value it receives.
 */
package app.chat.ui6;

import com.misatia.chat.data.WeatherInfo;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompanionCardContent implements Function2 {

    public final List entries;
    public final boolean enabled;
    public final LazyListState pagerState;
    public final PaddingValues tabState;
    public final WeatherInfo weather;
    public final Function1 onClick;
    public final Function0 onLongClick;
    public final boolean visible;
    public final String label;
    public final boolean selected;
    /**
     * These are the caller's changed flags at capture time. They are replayed on each invocation
     * instead of the value passed to invoke.
     */
    public final int changedFlags;

    public CompanionCardContent(List entries, boolean enabled, LazyListState pagerState, PaddingValues tabState, WeatherInfo weather,
            Function1 onClick, Function0 onLongClick, boolean visible, String label, boolean selected, int changedFlags) {
        this.entries = entries;
        this.enabled = enabled;
        this.pagerState = pagerState;
        this.tabState = tabState;
        this.weather = weather;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.visible = visible;
        this.label = label;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets bit 0, which this code elsewhere reads as the force bit. For example,
        // captured flags of 0 become 1, so the list recomposes instead of skipping.
        int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
        CompanionScreensKt.TopicsList(entries, this.enabled, pagerState, tabState, weather, onClick, onLongClick, this.visible, label, selected, composer, flags);
        return Unit.INSTANCE;
    }
}
