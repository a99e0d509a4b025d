package events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A click bound to one value: hands [value] to [handler] (kind 3, a companion card's agent). */
public final class Subscriber implements Function0 {
    public final Function1 handler;
    public final int kind;
    public final Object value;

    public Subscriber(Function1 handler, int kind, Object value) {
        this.handler = handler;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        handler.invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
