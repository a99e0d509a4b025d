package app.chat.coroutines2;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** TypographyKt: a = LocalTypography (Kotlin-internal, public in bytecode). */
public final class r8_2 {
    private r8_2() {
    }

    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
