package app.chat.coroutines2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * material3's empty actions, which R8 merged into one class (a kind number per lambda). Only kind 6
 * is constructed anywhere: an action that does nothing (a click that only consumes the tap).
 */
public final class a4_2 implements Function0 {
    public final int kind;

    public a4_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
