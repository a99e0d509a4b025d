package b6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.backdrop.AstroColors;
import app.chat.ui.SettingsSlotContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A button's content (RowScope, Composer, changed) under its shortened name: the slot content SettingsSlotContent draws for that kind. */
public final class m_2 implements Function3 {
    public final AstroColors colors;
    public final MutableState state;
    public final int kind;

    public m_2(AstroColors colors, MutableState state, int kind) {
        this.colors = colors;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        new SettingsSlotContent(colors, state, kind).invoke((Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
