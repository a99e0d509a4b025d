// A list's content-type lambda under the name LazyListBuilder gives it.
package app.auth.ui

typealias ListHelpers = app.chat.ui.ListIndexLambda
