package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * ComposableLambdaKt: d(key, block, composer) is rememberComposableLambda(key, tracked = true,
 * block), R8 having dropped the constant tracked flag and the $changed argument.
 */
public final class m_2 {
    private m_2() {
    }

    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
