/*
 * Handles one result value per variant. Variant 0 maps a name through onResult and launches
 * NameSubmitCoroutine, and variant 1 takes scanned text from an activity result and passes it to
 * ScanResults.handleScanResult. Any other variant launches UriImportCoroutine for a picked Uri.
 */
package app.chat.ui3

import android.content.Context
import android.net.Uri
import com.google.zxing.integration.android.IntentIntegrator
import importing.UriImportCoroutine
import scan.ScanResults
import e.b
import e.i
import x0.*
import j7.*

/** Callback that handles an entered name (0), a QR scan result (1) or a picked file (2). */
class QrScanLambda(
    val scope: j8.u_2,
    val state: x0.z0_2<Any?>,
    val context: Context,
    val onResult: x7.c_2,
    val variant: Int
) : x7.c_2 {

    // Reorders its arguments and always sets variant 0.
    constructor(onResult: x7.c_2, scope: j8.u_2, context: Context, state: x0.z0_2<Any?>) : this(scope, state, context, onResult, 0)

    override fun invoke(value: Any?): Any? {
        val unit = j7.e0_2.a
        return when (variant) {
            0 -> {
                val name = value as String
                // onResult may return null, and that null is passed into NameSubmitCoroutine
                // unchanged.
                val mapped = onResult.invoke(name) as String?
                j8.w_2.t(scope, null, NameSubmitCoroutine(context, mapped, state, null, 0), 3)
                unit
            }
            1 -> {
                val activityResult = value as e.b_2
                val result = IntentIntegrator.parseActivityResult(activityResult.b, activityResult.i)
                // contents is null when parsing yields no result, and handleScanResult still
                // receives that null.
                val contents = result?.contents
                ScanResults.handleScanResult(scope, state, context, onResult, contents)
                unit
            }
            else -> {
                val uri = value as Uri?
                if (uri != null) {
                    j8.w_2.t(scope, null, UriImportCoroutine(state, context, uri, scope, onResult, null, 15), 3)
                }
                unit
            }
        }
    }
}
