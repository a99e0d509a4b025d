/*
 * Captures the title, subtitle, hint, tag, numeric and boolean settings and five callbacks for one
 * AppComponentsKt.ProfileScreen call, and replays that call when invoked as a Function2 with a
 * Composer. The last constructor argument is accepted but not stored, so the replayed call never
 * depends on it.
 */
package app.audio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String tag;
    public final int level;
    public final boolean checked;
    public final int offset;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onLongClick;
    public final Function0 onFocus;
    public final Function0 onDismiss;
    public ContentInvoker(String title, String subtitle, String hint, String tag, int level, boolean checked, int offset, boolean enabled, Function0 onClick, Function1 onChange, Function0 onLongClick, Function0 onFocus, Function0 onDismiss, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.tag = tag;
        this.level = level;
        this.checked = checked;
        this.offset = offset;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        ((Number)changed).intValue();
        // Unlike the other invokers in this package, the flags passed through x0.r_2.I are the
        // constant 1 and not stored flags with bit 0 set, so every replay uses the same value.
        int updatedFlags = x0.r_2.I(1);
        // The fields are copied into locals in declaration order, and the arguments keep that
        // order: five callbacks, click first and dismiss last, then the composer and flags.
        String title = this.title;
        String subtitle = this.subtitle;
        String hint = this.hint;
        String tag = this.tag;
        int level = this.level;
        boolean checked = this.checked;
        int offset = this.offset;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        Function1 onChange = this.onChange;
        Function0 onLongClick = this.onLongClick;
        Function0 onFocus = this.onFocus;
        Function0 onDismiss = this.onDismiss;
        Composer composer = (Composer)composerObject;
        // ProfileScreen takes no trailing count, so the call ends with the computed flags.
        AppComponentsKt.ProfileScreen(title, subtitle, hint, tag, level, checked, offset, enabled, onClick, onChange, onLongClick, onFocus, onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
