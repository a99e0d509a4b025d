package emoji

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig

/** emoji2's config. */
typealias EmojiConfig = EmojiCompat.Config

/** emoji2's config that loads the emoji font from a font provider (context, font request). */
typealias EmojiFontLoader = FontRequestEmojiCompatConfig

/** The config of a font-provider loader. */
fun EmojiConfig(loader: EmojiFontLoader): EmojiConfig = loader

/** emoji2's signature helper from API 28 on (signing certificates). */
typealias SignatureReader28 = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28

/** The helper; [kind] is the number R8 gave the merged class. */
fun SignatureReader28(@Suppress("UNUSED_PARAMETER") kind: Int): SignatureReader28 = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
