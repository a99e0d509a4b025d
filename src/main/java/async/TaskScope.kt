// The coroutine scope a page's actions launch in, under the readable made-up name (package async).
package async

typealias TaskScope = kotlinx.coroutines.CoroutineScope
