// Made-up readable names (package compat) for androidx.core's ViewCompat insets statics.
package compat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

/** ViewCompat.setOnApplyWindowInsetsListener. */
object InsetsListeners {
    /**
     * Static so Java callers reach it directly; a null listener is passed on to ViewCompat
     * unchanged.
     */
    @JvmStatic
    fun setListener(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/** ViewCompat.setWindowInsetsAnimationCallback. */
object InsetsCompat {
    /**
     * Static for Java callers; a null callback goes to ViewCompat as it is.
     */
    @JvmStatic
    fun setCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
