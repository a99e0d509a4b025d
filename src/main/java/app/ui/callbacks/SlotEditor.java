package app.ui.callbacks;

import androidx.compose.runtime.SlotWriter;

/** The runtime's slot-table writer (a Kotlin-internal class, public in bytecode) under the name TraceCompat uses. */
public final class SlotEditor {
    private final SlotWriter writer;

    public SlotEditor(SlotWriter writer) {
        this.writer = writer;
    }

    public int getParent() {
        return writer.getParent();
    }

    public int getCurrentGroupEnd() {
        return writer.getCurrentGroupEnd();
    }

    public boolean isNode(int index) {
        return writer.isNode(index);
    }

    public void skipToGroupEnd() {
        writer.skipToGroupEnd();
    }

    public void endGroup() {
        writer.endGroup();
    }
}
