package com.misatia.chat.data

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val Context.weatherDataStore by preferencesDataStore(name = "misatia_weather")

object WeatherService {

    /** A single nullable cache slot. @Volatile for visibility across coroutines. */
    @Volatile var cached: WeatherInfo? = null
        private set

    /** Day key (yyyyMMdd) that [cached] belongs to. */
    @Volatile private var cachedDay: String? = null

    /**
     * The NUL character serves as the field separator, on the assumption that no description or
     * emoji text contains it.
     */
    private const val SEP = "\u0000"
    private val KEY_WEATHER = stringPreferencesKey("weather_cache")

    /** Open-Meteo's forecast endpoint; a setting so the app can be pointed at a local stand-in. */
    @Volatile var forecastUrl = "https://api.open-meteo.com/v1/forecast"

    private val client = OkHttpClient.Builder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(12, TimeUnit.SECONDS)
        .build()

    private fun dayKey(): String {
        val c = Calendar.getInstance()
        // MONTH is zero-based, hence the +1. Zero-padding gives a fixed eight-digit yyyyMMdd
        // string, so plain string equality decides same-day.
        return "%04d%02d%02d".format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    private fun describe(code: Int): Pair<String, String> = when (code) {
        0 -> "\u6674" to "\u2600\uFE0F"                 // clear
        1 -> "\u6674\u95F4\u591A\u4E91" to "\uD83C\uDF24\uFE0F"       // mainly clear
        2 -> "\u591A\u4E91" to "\u26C5"                 // partly cloudy
        3 -> "\u9634" to "\u2601\uFE0F"                 // overcast
        45, 48 -> "\u96FE" to "\uD83C\uDF2B\uFE0F"      // fog
        51, 53, 55, 56, 57 -> "\u6BDB\u6BDB\u96E8" to "\uD83C\uDF26\uFE0F" // drizzle
        61, 63, 65, 66, 67 -> "\u96E8" to "\uD83C\uDF27\uFE0F"          // rain
        71, 73, 75, 77 -> "\u96EA" to "\uD83C\uDF28\uFE0F"              // snow
        80, 81, 82 -> "\u9635\u96E8" to "\uD83C\uDF26\uFE0F"            // showers
        95, 96, 99 -> "\u96F7\u9635\u96E8" to "\u26C8\uFE0F"            // thunder
        else -> "\u591A\u4E91" to "\u26C5"
    }

    private suspend fun store(context: Context, info: WeatherInfo) {
        cachedDay = dayKey()
        cached = info
        // Field order must match the parse in todayWeather: day key, temp, min, max, desc, emoji.
        context.weatherDataStore.edit { it[KEY_WEATHER] = listOf(dayKey(), info.temp, info.min, info.max, info.desc, info.emoji).joinToString(SEP) }
    }

    /** Today's persisted weather, or null if absent/stale (different day). */
    private suspend fun todayWeather(context: Context): WeatherInfo? {
        cached?.takeIf { cachedDay == dayKey() }?.let { return it }
        val blob = context.weatherDataStore.data.first()[KEY_WEATHER] ?: return null
        // limit = 6 keeps the last field (the emoji) whole even if it contains SEP.
        val p = blob.split(SEP, limit = 6)
        // A wrong field count or another day's key means stale or corrupt data, so warm goes on to
        // fetch again.
        if (p.size != 6 || p[0] != dayKey()) return null
        // Unparsable numbers become 0 rather than discarding the whole entry.
        return WeatherInfo(p[1].toIntOrNull() ?: 0, p[2].toIntOrNull() ?: 0, p[3].toIntOrNull() ?: 0, p[4], p[5])
            .also { cachedDay = p[0]; cached = it }
    }

    /** The cached weather, without fetching. */
    fun currentNow(): WeatherInfo? = cached?.takeIf { cachedDay == dayKey() }

    /**
     * Refreshes weather at most once per day, best-effort. No-op (returns null) if the
     * user has not opted in or location is unavailable. Degrades silently.
     */
    suspend fun warm(context: Context): WeatherInfo? {
        cached?.takeIf { cachedDay == dayKey() }?.let { return it }
        todayWeather(context)?.let { return it }
        // If reading the setting fails, it is treated as off. The check comes before any location
        // or network access.
        if (!runCatching { SettingsStore.weatherEnabledFlow(context).first() }.getOrDefault(false)) return null
        val fresh = fetch(context) ?: return null
        store(context, fresh)
        return fresh
    }

    /**
     * Uses the first last-known fix of the GPS, network or passive provider; if none
     * has one, actively requests one fresh network fix via [requestLocationOnce].
     * Degrades to null silently when location is off/denied/unavailable or the
     * request fails.
     */
    private suspend fun fetch(context: Context): WeatherInfo? {
        // A last-known fix is tried first to avoid waiting up to 8s for a fresh one.
        val ll = lastLocation(context) ?: requestLocationOnce(context) ?: return null
        return withContext(Dispatchers.IO) {
            try {
                val url = "$forecastUrl?latitude=${ll.first}&longitude=${ll.second}" +
                    "&current=temperature_2m,weather_code&daily=temperature_2m_max,temperature_2m_min&timezone=auto"
                client.newCall(Request.Builder().url(url).build()).execute().use { r ->
                    val body = r.body
                    // On failure nothing is stored, so the next warm call retries.
                    if (!r.isSuccessful || body == null) return@use null
                    val j = ApiClient.json.decodeFromString(OpenMeteoResp.serializer(), body.string())
                    val temp = j.current.temperature_2m.roundToInt()
                    // A missing daily value falls back to the current temperature. For example,
                    // 21.6 rounds to 22 for all three.
                    val min = j.daily.temperature_2m_min.firstOrNull()?.roundToInt() ?: temp
                    val max = j.daily.temperature_2m_max.firstOrNull()?.roundToInt() ?: temp
                    val (desc, emoji) = describe(j.current.weather_code)
                    WeatherInfo(temp, min, max, desc, emoji)
                }
            } catch (_: Throwable) { null }
        }
    }

    /**
     * No permission check is made here. The resulting SecurityException is caught and yields null.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(context: Context): Pair<Double, Double>? = try {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        ).firstNotNullOfOrNull { p ->
            lm.getLastKnownLocation(p)?.let { it.latitude to it.longitude }
        }
    } catch (_: Exception) { null }

    /**
     * Actively requests a single fresh network fix when [lastLocation] has nothing.
     * Waits up to 8s (suspendCancellableCoroutine + Handler.postDelayed timeout);
     * resumes with null rather than throwing when location is unavailable, the
     * request fails or the timeout passes.
     */
    @SuppressLint("MissingPermission")
    private suspend fun requestLocationOnce(context: Context): Pair<Double, Double>? =
        withContext(Dispatchers.IO) {
            kotlinx.coroutines.suspendCancellableCoroutine { cont ->
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    ?: return@suspendCancellableCoroutine cont.resume(null)
                // done ensures the continuation is resumed at most once, whichever of fix, timeout
                // or error comes first. A second resume would throw.
                var done = false
                val listener = object : android.location.LocationListener {
                    override fun onLocationChanged(loc: android.location.Location) {
                        if (!done) { done = true; cont.resume(loc.latitude to loc.longitude) }
                    }
                }
                val timeout = Runnable {
                    if (!done) { done = true; runCatching { lm.removeUpdates(listener) }; cont.resume(null) }
                }
                try {
                    // Both the listener and the timeout run on the main looper, so they never race
                    // each other.
                    lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper())
                    android.os.Handler(Looper.getMainLooper()).postDelayed(timeout, 8000L)
                } catch (_: Exception) {
                    // For example, a disabled provider or denied permission makes the request
                    // throw. That case resumes with null at once.
                    done = true
                    cont.resume(null)
                }
                cont.invokeOnCancellation {
                    runCatching { lm.removeUpdates(listener) }
                    android.os.Handler(Looper.getMainLooper()).removeCallbacks(timeout)
                }
            }
        }
}
