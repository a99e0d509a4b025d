// okhttp's status line under the made-up name app/util/ComposeUtils.kt's parseStatusLine builds.
package http

typealias StatusLine = okhttp3.internal.http.StatusLine
