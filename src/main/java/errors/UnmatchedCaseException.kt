package errors

/**
 * What an exhaustive `when` throws when no branch matches (Kotlin's NoWhenBranchMatchedException);
 * R8 gave the throw sites a number, which says nothing more.
 */
class UnmatchedCaseException(@Suppress("UNUSED_PARAMETER") code: Int) : NoWhenBranchMatchedException()
