package t8

// R8-shortened OkHttp/Okio names used by the recovered LLM stream readers, joined to the real
// library (okhttp3 4.x, okio 3.x).

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

typealias u_2 = Request

/** OkHttpClient.newCall */
fun OkHttpClient.b(request: Request): Call = newCall(request)

/** Call.execute */
fun Call.f(): Response = execute()

/** Response.isSuccessful */
fun Response.c(): Boolean = isSuccessful

/** Response.code */
val Response.k: Int get() = code

/** Response.body */
val Response.n: ResponseBody? get() = body

/** ResponseBody.source */
fun ResponseBody.M(): BufferedSource = source()

/** BufferedSource.readUtf8Line */
fun BufferedSource.s(): String? = readUtf8Line()
