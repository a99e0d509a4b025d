// okhttp's protocol under the made-up name app/util/ComposeUtils.kt's parseStatusLine reads.
package protocol

typealias HttpVersion = okhttp3.Protocol
