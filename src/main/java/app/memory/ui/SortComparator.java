/*
 * A Comparator whose variant picks what is compared. Variant 0 compares a Pair's Float second
 * value, variant 1 the first int of two arrays, and variant 2 a ChatMessage's ts. Variant 3 and
 * any other value compare an ApiUsage's cost.
 */
package app.memory.ui;

import app.chat.ui5.ChatMessage;

import app.settings.ApiUsage;

import kotlin.Pair;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int variant) {
        this.variant = variant;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int variant = this.variant;
        switch (variant) {
            case 0: {
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                return b9.d_2.l((Float) pair.getSecond(), (Float) pair2.getSecond());
            }
            case 1: {
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Only index 0 is read: [3, 9] against [5, 1] gives -1, and [5, 0] against [5, 7]
                // gives 0. An empty array throws ArrayIndexOutOfBoundsException.
                int first = iArr[0];
                int second = iArr2[0];
                if (first < second) {
                    return -1;
                }
                if (first != second) {
                    return 1;
                }
                return 0;
            }
            case 2: {
                ChatMessage chatMessage = (ChatMessage) obj;
                ChatMessage chatMessage2 = (ChatMessage) obj2;
                return b9.d_2.l(chatMessage.getTs(), chatMessage2.getTs());
            }
            default: {
                // obj2 is passed first here, the reverse of the other variants.
                ApiUsage apiUsage = (ApiUsage) obj2;
                ApiUsage apiUsage2 = (ApiUsage) obj;
                return b9.d_2.l(apiUsage.getCost(), apiUsage2.getCost());
            }
        }
    }
}
