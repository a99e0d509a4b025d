package v5;

import androidx.compose.runtime.MutableState;

/** app.chat.ui7.SettingValueSetter under the shortened name the reminder editor (t0.e1_2) builds it by: each kind writes one fixed value into the state. */
public final class c_2 extends app.chat.ui7.SettingValueSetter {
    public c_2(int kind, MutableState state) {
        super(kind, state);
    }
}
