package font.resolve;

/** The text library's PlatformResolveInterceptor under its shortened name. */
public interface o_2 extends androidx.compose.ui.text.font.PlatformResolveInterceptor {
}
