/*
 * Two coroutine bodies share this class and are chosen by switching_field: variant 0 sets a
 * Boolean state to false when g8.m_2.d1 returns true for $imageUrl, and variant 1 turns $imageUrl
 * into a Bitmap and writes it to the state. Variant 1 first looks in the shared
 * AvatarKt.avatarCache; on a miss it downloads through ApiClient's HTTP client, decodes the bytes
 * and caches any bitmap it gets. create carries the variant into each copy, so a new copy runs the
 * same branch.
 */
package app.chat.ui5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.misatia.chat.data.ApiEndpointPolicy;
import com.misatia.chat.data.api.ApiClient;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.audio.AvatarKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAvatarBitmap extends p7.i_2 implements Function2<Object, Object, Object> {
    public final String $imageUrl;
    public final MutableState $state;
    /**
     * Only 0 is special; any other value behaves as variant 1 in every switch.
     */
    public final int switching_field;

    public LoadAvatarBitmap(String str, MutableState mutableState, Continuation continuation, int variant) {
        super(2, continuation);
        this.switching_field = variant;
        this.$imageUrl = str;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A non-zero variant becomes 1 in the copy.
        switch (this.switching_field) {
            case 0:
                return new LoadAvatarBitmap(this.$imageUrl, this.$state, continuation, 0);
            default:
                return new LoadAvatarBitmap(this.$imageUrl, this.$state, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation cont = (Continuation) continuation;
        // Both branches do the same work: build a fresh copy for the continuation, run its body at
        // once and return Unit.
        switch (this.switching_field) {
            case 0: {
                LoadAvatarBitmap lambda = (LoadAvatarBitmap) create(scope, cont);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadAvatarBitmap lambda = (LoadAvatarBitmap) create(scope, cont);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.switching_field) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.A0(obj);
                // The state must hold a Boolean here; only a true result changes it, and this
                // class never sets it back to true.
                if (g8.m_2.d1(this.$imageUrl)) {
                    List emojis = ChatComponentsKt.reactionEmojis;
                    this.$state.setValue(Boolean.FALSE);
                }
                break;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.A0(obj);
                String str = this.$imageUrl;
                // A null URL leaves the state untouched rather than clearing it.
                if (str != null) {
                    ConcurrentHashMap concurrentHashMap = AvatarKt.avatarCache;
                    Bitmap bitmap = (Bitmap) concurrentHashMap.get(str);
                    // Not cached yet: fetch over HTTPS and decode; any failure leaves the bitmap null.
                    if (bitmap == null) {
                        try {
                            // The URL goes through requireHttpsUrl before any request; an
                            // Exception from it or from the call below is caught and yields a null
                            // bitmap.
                            String requireHttpsUrl = ApiEndpointPolicy.INSTANCE.requireHttpsUrl(str);
                            okhttp3.Request.Builder url = new okhttp3.Request.Builder();
                            url.url(requireHttpsUrl);
                            okhttp3.Request request = url.build();
                            // OkHttp's execute() is synchronous, so this blocks the running thread
                            // until the response arrives or the call fails.
                            okhttp3.Response execute = ApiClient.INSTANCE.getHttp().newCall(request).execute();
                            Bitmap decoded = null;
                            try {
                                // An unsuccessful status or a missing body leaves decoded null, so
                                // nothing is cached and the next run of variant 1 downloads again.
                                if (execute.isSuccessful()) {
                                    okhttp3.ResponseBody responseBody = execute.body();
                                    if (responseBody != null) {
                                        byte[] bytes = responseBody.bytes();
                                        decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        // decodeByteArray returns null for bytes it cannot decode,
                                        // and ConcurrentHashMap rejects null values, so only a
                                        // real bitmap is put.
                                        if (decoded != null) {
                                            concurrentHashMap.put(str, decoded);
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                // If reading throws, the response and the throwable go to u7.b_2.c
                                // before rethrowing; an Exception is then caught by the outer
                                // handler, while an Error escapes it.
                                u7.b_2.c(execute, th);
                                throw th;
                            }
                            // On the normal path the response is closed after the body has been
                            // read.
                            execute.close();
                            bitmap = decoded;
                        } catch (Exception unused) {
                            bitmap = null;
                        }
                    }
                    // Stores the cached or newly decoded bitmap, or null after any failure, so the
                    // state reflects the result of this attempt.
                    this.$state.setValue(bitmap);
                }
                break;
        }
        return unit;
    }
}
