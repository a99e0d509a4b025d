package app.checks

/** The check CodeHelpers.checkFiveArgs runs on each argument: 0 stands for a missing value. */
object ValueChecks {
    @JvmStatic fun check(value: Int) {
        if (value == 0) throw NullPointerException()
    }
}
