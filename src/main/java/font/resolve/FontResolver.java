/*
 * Turns a font family, weight, style and flags into a TypefaceResult. resolve first shifts the
 * weight by the interceptor's adjustment. resolveFont then checks the shared request cache, loads
 * a Typeface through the loader in fontHolder when the cache has no usable entry, and stores
 * results that are cacheable. Cache access is locked on the cache's i object, but loading runs
 * outside that lock. Two threads missing on the same request may therefore both load, and only the
 * first result stored is kept.
 */
package font.resolve;

import android.graphics.Typeface;

import androidx.lifecycle.r0;

import font.resolve.b_2;
import font.resolve.d_2;
import font.resolve.k_2;
import font.resolve.m_2;
import font.resolve.p_2;
import font.resolve.q_2;

import j.s_2;

import kotlinx.coroutines.CompletableJob;
import j8.w_2;

import n0.d0_2;

import y6.b0_2;

public final class FontResolver implements d_2 {
    public final b0_2 cache;
    public final FontWeightInterceptor interceptor;
    public final y6.p_2 fontHolder;
    public final FontGlobals globals;
    public final a3.o_2 typefaceFactory;

    public FontResolver(a3.o_2 typefaceFactory, FontWeightInterceptor interceptor) {
        // Every resolver uses FontDefaults.defaultCache, so an entry added by one resolver is
        // visible to all others.
        b0_2 defaultCache = FontDefaults.defaultCache;
        FontGlobals globals = new FontGlobals();
        FontExceptionHandler handler = FontGlobals.defaultDispatcher;
        k8.d_2 dispatcher = h3.i_2.a;
        w_2.b(d0_2.A(handler, dispatcher).H(n7.i_2.b).H(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        y6.p_2 fontHolder = new y6.p_2(6);
        this.typefaceFactory = typefaceFactory;
        this.interceptor = interceptor;
        this.cache = defaultCache;
        this.globals = globals;
        this.fontHolder = fontHolder;
        new a1.i_2(4, this);
    }

    public final TypefaceResult resolve(p_2 family, androidx.compose.ui.text.font.FontWeight weight, int style, int flags) {
        FontWeightInterceptor interceptor = this.interceptor;
        int adjustment = interceptor.fontWeightAdjustment;
        androidx.compose.ui.text.font.FontWeight adjustedWeight;
        // Zero and Integer.MAX_VALUE both mean no adjustment. Otherwise the sum is passed with the
        // limits 1 and 1000; e.g. weight 400 with adjustment 300 requests 700.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            adjustedWeight = new k_2(b9.l_2.s(weight.b + adjustment, 1, 1000));
        } else {
            adjustedWeight = weight;
        }
        return resolveFont(new q_2(family, adjustedWeight, style, flags, null));
    }

    public final TypefaceResult resolveFont(q_2 request) {
        b0_2 cache = this.cache;
        synchronized ((a3.o_2) cache.i) {
            TypefaceResult cached = (TypefaceResult) ((s_2) cache.j_3).a(request);
            if (cached != null) {
                // Only a cacheable hit is returned. A stored non-cacheable entry is removed and
                // the font is loaded again.
                if (cached.cacheable) {
                    return cached;
                }
                // Evict the entry that may not be reused
                s_2 entries = (s_2) cache.j_3;
                synchronized (entries.c) {
                    r0 map = entries.b;
                    Object removed = map.a.remove(request);
                    if (removed != null) {
                        // The counter drops only when remove actually found the key, so it stays
                        // in step with the map even if another thread evicted the entry first.
                        entries.d--;
                    }
                }
            }
        }
        TypefaceResult result;
        try {
            p_2 family = request.a;
            a3.o_2 loader = (a3.o_2) this.fontHolder.i;
            int style = request.c;
            androidx.compose.ui.text.font.FontWeight weight = request.b;
            load: {
                Typeface typeface;
                // A null or b_2 family takes the loader's default path, and an m_2 family goes to
                // loader.k. Any other family type gives no result and ends in the exception below.
                if (family != null && !(family instanceof b_2)) {
                    if (!(family instanceof m_2)) {
                        result = null;
                        break load;
                    }
                    typeface = loader.k((m_2) family, weight, style);
                } else {
                    // The loader's b field chooses between two static default loaders: 13 selects
                    // i, and every other value selects j.
                    switch (loader.b) {
                        case 13:
                            typeface = a3.o_2.i(null, weight, style);
                            break;
                        default:
                            typeface = a3.o_2.j(null, weight, style);
                            break;
                    }
                }
                result = new TypefaceResult(typeface);
            }
            if (result == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((a3.o_2) cache.i) {
            // Stores the result only if no entry appeared while the lock was released, so a
            // concurrent loader's result is not overwritten.
            if (((s_2) cache.j_3).a(request) == null && result.cacheable) {
                ((s_2) cache.j_3).b(request, result);
            }
        }
        return result;
    }
}
