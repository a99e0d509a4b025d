package b1;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The avatar row's camera button (t0.e1_2 variant 1): kind 10 of app.mivenia.DeferredTask, written
 * as its own small class until that file builds, then the caller points back at it. A new file in
 * the cache's moment_photos folder gets a content URI, which is stored before the camera opens.
 */
public final class m0_2 implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public m0_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        if (kind != 10) {
            throw new IllegalArgumentException("m0_2 kind " + kind);
        }
        Context context = (Context) first;
        ActivityResultLauncher launcher = (ActivityResultLauncher) second;
        MutableState photoUri = (MutableState) third;
        File dir = new File(context.getCacheDir(), "moment_photos");
        dir.mkdirs();
        File photo = new File(dir, "moment_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        photoUri.setValue(uri);
        launcher.launch(uri);
        return Unit.INSTANCE;
    }
}
