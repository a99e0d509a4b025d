package app.security

import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.util.logging.Logger

/** Tink's FIPS-only switch and the logger of its Conscrypt check (CodeHelpers.isConscryptFipsBuild). */
object FipsPolicy {
    @JvmField val logger: Logger = Logger.getLogger(TinkFipsUtil::class.java.name)

    @JvmStatic fun isFipsOnly(): Boolean = TinkFipsUtil.useOnlyFips()
}
