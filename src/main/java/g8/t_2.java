package g8;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (the __StringsJVMKt part): Q0 = startsWith. */
public final class t_2 {
    private t_2() {
    }

    public static boolean Q0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
