/*
 * Static helpers for the screen code: string joins in several argument orders, small integer hash
 * mixers, composer and modifier steps, HashMap entry builders, a source reset and a resource
 * release routine. The methods keep no state of their own. Anything shared is the StringBuilder,
 * HashMap, Composer or source the caller passes in, and several helpers change that argument.
 * Helpers that append to a caller's StringBuilder return its whole contents, not just the new
 * part.
 */
package app.auth.ui;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import app.startup.StartupException;

import okio.BufferedSource;

import j9.Payload;

import l2.Checks;

import sb.NamedEntry;
import sb.NodeEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import o1.n_2;

import u.b1_2;

import v1.v_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import x0.r_2;


public abstract class Util {
    public static String concat(String left, String right) {
        return left + right;
    }

    public static String concatThree(String left, String middle, String right) {
        StringBuilder sb = new StringBuilder(left);
        sb.append(middle);
        sb.append(right);
        return sb.toString();
    }

    /**
     * Integer.hashCode of an int is the int itself, so this is (previous + addHash) * multiplier
     * with silent overflow. For example, previous 1, addHash 2 and multiplier 31 give 93.
     */
    public static int hashCombine(int previous, int addHash, int multiplier) {
        return (Integer.hashCode(previous) + addHash) * multiplier;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Rotates the sum left by rotate bits, then adds result. For example, a=1, b=c=0 and rotate=4
     * give 16 + result. Java masks shift distances to five bits, so with rotate 0 the shift by 32
     * acts as 0 and the value is just the sum plus result.
     */
    public static int rotateHash(int a, int b, int c, int rotate, int result) {
        int hash = a + b + c;
        return ((hash >>> (32 - rotate)) | (hash << rotate)) + result;
    }

    /**
     * Same mixing as hashCombine, using the string's hash; a null string throws
     * NullPointerException.
     */
    public static int hashString(int previous, int broadcast, String addHashCode) {
        return (addHashCode.hashCode() + previous) * broadcast;
    }

    public static int hashObject(int previous, int broadcast, androidx.compose.ui.text.TextStyle addHashCode) {
        return (addHashCode.hashCode() + previous) * broadcast;
    }

    /**
     * The message goes only to Checks.c. The exception is built from 0 alone and is returned, not
     * thrown.
     */
    public static StartupException newPlaceholder(String message) {
        Checks.c(message);
        return new StartupException(0);
    }

    /**
     * offset counts back from the end: 1 gives the last element and size gives the first. 0, or
     * anything above size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList getFromEnd, int offset) {
        return getFromEnd.get(getFromEnd.size() - offset);
    }

    /**
     * Runs u.c_2.d on the wrapped modifier first, then returns whatever consume yields for the
     * composition local.
     */
    public static Object applyModifier(androidx.compose.ui.Modifier i, float placeholder, Composer obj, ProvidableCompositionLocal compositionLocal) {
        u.c_2.d(b1_2.f(i, placeholder), obj);
        return obj.consume(compositionLocal);
    }

    /**
     * The string argument comes first in the result: appendInt(5, "id=") returns "id=5".
     */
    public static String appendInt(int offset, String suffix) {
        StringBuilder sb = new StringBuilder(suffix);
        sb.append(offset);
        return sb.toString();
    }

    public static String appendLong(long offset, String suffix) {
        StringBuilder sb = new StringBuilder(suffix);
        sb.append(offset);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, so the result includes its earlier text. A builder holding
     * "t=" with 7 and "ms" returns "t=7ms" and keeps that text.
     */
    public static String appendLongTo(long offset, String suffix, StringBuilder reuse) {
        reuse.append(offset);
        reuse.append(suffix);
        return reuse.toString();
    }

    public static String concatTwo(String toAppend, String leguemnto) {
        StringBuilder sb = new StringBuilder(toAppend);
        sb.append(leguemnto);
        return sb.toString();
    }

    public static String joinThree(String one, String two, String three) {
        return one + two + three;
    }

    /**
     * Changes the given builder; an empty builder with 3 and ',' returns "3,".
     */
    public static String appendIntChar(StringBuilder thisLBuilder, int offset, char suffix) {
        thisLBuilder.append(offset);
        thisLBuilder.append(suffix);
        return thisLBuilder.toString();
    }

    public static String appendStringChar(StringBuilder thisLBuilder, String offset, char suffix) {
        thisLBuilder.append(offset);
        thisLBuilder.append(suffix);
        return thisLBuilder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder buildLongString(String base, long value, String suffix) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static androidx.compose.ui.Modifier measureAndLayout(Composer modifier, androidx.compose.ui.Modifier measure, o2.d_2 obj, androidx.compose.ui.Modifier i, float size) {
        r_2.G(measure, modifier, obj);
        return u.c_2.u(b1_2.d(i, size));
    }

    /**
     * Stores the new MutableInteractionSource as the composer's remembered value and returns that
     * same object to the caller.
     */
    public static androidx.compose.foundation.interaction.MutableInteractionSource createAttached(Composer instance) {
        androidx.compose.foundation.interaction.MutableInteractionSource value = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
        instance.updateRememberedValue(value);
        return value;
    }

    /**
     * The map key is i5, not nodeId, and an existing entry under that key is replaced. A null i5
     * is accepted, since HashMap allows a null key.
     */
    public static void putNode(int nodeId, int mode, Payload put, HashMap keyValue, Integer i5) {
        keyValue.put(i5, new NodeEntry(nodeId, mode, put));
    }

    /**
     * Keyed by key; putting a duplicate key replaces the earlier NamedEntry.
     */
    public static void putEntry(int nodeId, String mode, HashMap put, String key) {
        put.put(key, new NamedEntry(nodeId, mode));
    }

    /**
     * The int is boxed and stored as the remembered value before apply runs with nodeId and mode.
     */
    public static void configureAndBind(int value, Composer instance, int nodeId, o2.d_2 mode) {
        instance.updateRememberedValue(value);
        instance.apply(nodeId, mode);
    }

    public static void bindBoth(int nodeId, Composer textView, o2.d_2 text, Composer textStyle, o2.c_2 mode) {
        r_2.w(textView, nodeId, text);
        r_2.C(textStyle, mode);
    }

    /**
     * Writes v_2.j(value) and then s into the given builder. Nothing is returned, so the caller
     * reads the builder.
     */
    public static void appendTimestamp(long value, String s, StringBuilder suffix) {
        suffix.append(v_2.j(value));
        suffix.append(s);
    }

    /**
     * Clearing the buffer discards bytes already read ahead, and skip then moves past value more
     * bytes. okio's skip throws EOFException if the source ends first.
     */
    public static void resetAndSeek(BufferedSource seekableSource, long value) throws java.io.IOException {
        seekableSource.getBuffer().clear();
        seekableSource.skip(value);
    }

    public static void closeQuietly(AutoCloseable instance) throws Exception {
        AutoCloseable autoCloseable = instance;
        // Any non-null argument matches here, because the parameter is typed AutoCloseable, so
        // close() runs and the method returns. A null argument fails every instanceof test and
        // ends in IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService == ForkJoinPool.commonPool() || executorService.isTerminated()) {
                return;
            }
            executorService.shutdown();
            boolean interrupted = false;
            boolean terminated = false;
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        if (instance instanceof TypedArray) {
            ((TypedArray) instance).recycle();
        } else {
            if (instance instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) instance).release();
                return;
            }
            if (!(instance instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) instance).release();
        }
    }

    /**
     * Runs three calls in a fixed order with the o2.e_2 values f, g and c, each on its own
     * Composer argument.
     */
    public static void bindThree(Composer measure, Integer nodeId, Composer emit, Composer text, androidx.compose.ui.Modifier mode) {
        r_2.w(measure, nodeId, o2.e_2.f);
        r_2.C(emit, o2.e_2.g);
        r_2.G(mode, text, o2.e_2.c);
    }
}
