// Made-up readable name (package insets) for the window insets a view's content shares: the
// number of attachments (EffectDisposer kind 11 removes the listeners with the last one).
package insets

import android.view.View

class InsetsHolder(val attachListener: View.OnAttachStateChangeListener) {
    var attachCount = 0
}
