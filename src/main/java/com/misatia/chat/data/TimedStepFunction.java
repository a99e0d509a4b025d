/*
 * Seven-way Function1 built around one stored integer. Variants 0 to 2 pass it with a
 * LocalDateTime to ReminderIntentParser's afterMinutes, afterHours or afterDays. Variant 3 returns
 * it, variants 4 and 5 pass a float derived from it to the argument's b method, and the default
 * branch passes consecutive indices starting at it to the argument's a method.
 */
package com.misatia.chat.data;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.time.LocalDateTime;

import m1.u_2;


import app.binding.v_2;
import app.binding.x_2;
import app.binding.y_2;
import app.binding.z_2;

import y.j0_2;

public final class TimedStepFunction implements Function1 {
    public final int variant;
    /**
     * Whatever its name, this is the integer every branch works from: the count for the reminder
     * offsets, variant 3's return value, the float base for 4 and 5, and the first index of the
     * default loop.
     */
    public final int visibleMessageCount;


    /**
     * Always selects variant 6, which falls to the default branch.
     */
    public TimedStepFunction(androidx.compose.foundation.lazy.LazyListState owner, int i) {
        this.variant = 6;
        this.visibleMessageCount = i;
    }
    public TimedStepFunction(int i, int i2) {
        this.variant = i2;
        this.visibleMessageCount = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                LocalDateTime now = (LocalDateTime) obj;
                return ReminderIntentParser.afterMinutes(this.visibleMessageCount, now);
            case 1:
                LocalDateTime now2 = (LocalDateTime) obj;
                return ReminderIntentParser.afterHours(this.visibleMessageCount, now2);
            case 2:
                LocalDateTime now3 = (LocalDateTime) obj;
                return ReminderIntentParser.afterDays(this.visibleMessageCount, now3);
            case 3:
                ((Integer) obj).intValue();
                return Integer.valueOf(this.visibleMessageCount);
            case 4:
                z_2 put = (z_2) obj;
                KProperty[] properties = x_2.a_3;
                y_2 key = v_2.u;
                KProperty property = x_2.a_3[11];
                // Adds 1.0F, so a stored 4 gives 5.0.
                put.b(key, this.visibleMessageCount + 1.0F);
                return unit;
            case 5:
                z_2 put2 = (z_2) obj;
                KProperty[] properties2 = x_2.a_3;
                y_2 key2 = v_2.u;
                KProperty property2 = x_2.a_3[11];
                // Adds 12 rather than 1, so a stored 4 gives 16.0.
                put2.b(key2, (float) 12 + this.visibleMessageCount);
                return unit;
            default:
                j0_2 keys = (j0_2) obj;
                m1.g_2 snapshot = u_2.e();
                Function1 observer = snapshot != null ? snapshot.e() : null;
                u_2.k(snapshot, u_2.h(snapshot), observer);
                // -1 表示未指定数量，此时按 2 处理
                int count = keys.a;
                if (count == -1) {
                    count = 2;
                }
                // With a stored 10 and a count of 2, the loop passes 10 and 11 to keys.a. A count
                // of zero or below, other than -1, passes nothing.
                for (int i6 = 0; i6 < count; i6++) {
                    keys.a(this.visibleMessageCount + i6);
                }
                return unit;
        }
    }
}
