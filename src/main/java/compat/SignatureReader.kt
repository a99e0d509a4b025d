package compat

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.DefaultEmojiCompatConfig

/** emoji2's helper that reads a font provider's package signatures (before API 28). */
typealias SignatureReader = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper

/** The helper; [kind] is the number R8 gave the merged class. */
fun SignatureReader(@Suppress("UNUSED_PARAMETER") kind: Int): SignatureReader = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()

fun SignatureReader.signatures(packageManager: PackageManager, packageName: String): Array<Signature> =
    getSigningSignatures(packageManager, packageName)
