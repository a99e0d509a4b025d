package app.mivenia;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Saver(save, restore) under its shortened name (the kind R8 gave the merged saver class is not read). */
public final class n0_2 implements Saver {
    public final Function2 save;
    public final int kind;
    public final Function1 restore;

    public n0_2(Function2 save, int kind, Function1 restore) {
        this.save = save;
        this.kind = kind;
        this.restore = restore;
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return save.invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return restore.invoke(value);
    }
}
