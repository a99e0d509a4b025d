package g8;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under its shortened name: U0 = contains, d1 = isBlank,
 * q1 = substringAfterLast(char), t1 = take (count first), v1 = trim.
 */
public final class m_2 {
    private m_2() {
    }

    public static boolean U0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean d1(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String q1(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static String t1(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static CharSequence v1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
