/*
 * Zero-argument callbacks tied to a Context, with one action per variant. Variants 0 and 2 each
 * open a fixed web address with an ACTION_VIEW intent. Variant 1 asks KeepAliveService for battery
 * whitelisting, and every other value starts the SenseVoice model download.
 */
package app.chat.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.SenseVoiceModelStore;
import com.misatia.chat.push.KeepAliveService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExternalLinkLauncher implements Function0 {
    public final int variant;
    public final Context context;

    public ExternalLinkLauncher(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    // Any Throwable from startActivity, such as when no app handles the link, is
                    // caught and passed to a.a_2.D instead of propagating, so this branch still
                    // returns Unit.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://chat-app.example/wechat-qr.jpg")));
                    } catch (Throwable e) {
                        a.a_2.D(e);
                    }
                    return unit;
                }
            case 1:
                KeepAliveService.Companion.requestBatteryWhitelist(context);
                return unit;
            case 2:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://chat-app.example")));
                } catch (Throwable e) {
                    a.a_2.D(e);
                }
                return unit;
            default:
                SenseVoiceModelStore.INSTANCE.startDownload(context);
                return unit;
        }
    }
}
