package app.activity

/** A registered activity-result launcher under the name showBackupActions takes it by. */
typealias ActivityLauncher<I, O> = androidx.activity.compose.ManagedActivityResultLauncher<I, O>
