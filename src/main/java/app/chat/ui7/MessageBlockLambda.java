/*
 * Replays one of two row composables with arguments captured at construction. Mode 0 calls
 * ExtrasScreens.StatRow, and the other mode calls SettingRows.SettingRow. Both calls receive the
 * same text, title, content, bold, size and adjusted changed flags. The two constructors differ
 * only in where the Function0 and the boolean sit, and that order picks the mode.
 */
package app.chat.ui7;

import app.chat.settings.SettingRows;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MessageBlockLambda implements Function2 {
    public final int mode;
    public final String text;
    public final String title;
    public final Function0 content;
    public final boolean bold;
    public final int changed;
    public final int size;

    public MessageBlockLambda(String str, String str2, Function0 function0, boolean z, int i, int i2) {
        this.mode = 1;
        this.text = str;
        this.title = str2;
        this.content = function0;
        this.bold = z;
        this.changed = i;
        this.size = i2;
    }

    public MessageBlockLambda(String str, String str2, boolean z, Function0 function0, int i, int i2) {
        this.mode = 0;
        this.text = str;
        this.title = str2;
        this.bold = z;
        this.content = function0;
        this.changed = i;
        this.size = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the saved flags before they pass through x0.r_2.I; for example,
                // a saved value of 6 becomes 7.
                ExtrasScreens.StatRow(x0.r_2.I(this.changed | 1), this.size, this.text, this.title, composer, this.content, this.bold);
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SettingRows.SettingRow(x0.r_2.I(this.changed | 1), this.size, this.text, this.title, composer2, this.content, this.bold);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
