package app.chat.coroutines2;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** The app's typography local under the readable name the Java files use (Typography.LOCAL). */
public final class LocalTypography {
    private LocalTypography() {
    }

    public static final ProvidableCompositionLocal<Typography> LOCAL = Typography.LOCAL;
}
