package androidx.compose.ui.scrollcapture;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

/**
 * ui's scroll capture candidate, a package-private class: findScrollableNodes in
 * app/util/ComposeUtils.kt (visitScrollCaptureCandidates as R8 inlined it) reports each
 * scrollable node as one.
 */
public final class ScrollCaptureAccess {
    private ScrollCaptureAccess() {
    }

    public static Object candidate(SemanticsNode node, int depth, IntRect viewportBoundsInWindow, LayoutCoordinates coordinates) {
        return new ScrollCaptureCandidate(node, depth, viewportBoundsInWindow, coordinates);
    }
}
