package status

/** The status a check shows while it runs (ApiConfigQrBuilder mode 2). */
object LoadingState
