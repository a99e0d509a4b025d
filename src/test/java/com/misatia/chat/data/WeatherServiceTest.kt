/*
 * Tests WeatherService.warm and currentNow, given a granted location fix and a local forecast
 * server. The server's URL is written into WeatherService.forecastUrl before any test runs. Tests
 * run in name order so that the weather-off case runs first. The service keeps the result of a
 * fetch, and a kept result from the fetching test would make currentNow non-null there.
 */
package com.misatia.chat.data

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Today's weather through WeatherService: location fix -> Open-Meteo stand-in -> WeatherInfo. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WeatherServiceTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic fun start() {
            server = stubs.OpenMeteoStandIn.start(0)
            // forecastUrl can be set, so pointing it at the local port sends every fetch there.
            WeatherService.forecastUrl = "http://127.0.0.1:${server.address.port}/v1/forecast"
        }

        @AfterClass @JvmStatic fun stop() = server.stop(0)
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun locate() {
        // Grants both location permissions and feeds a GPS fix to the shadow LocationManager so
        // the service has a position to ask about.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 })
    }

    @Test
    fun a_weatherOffFetchesNothing() = runBlocking {
        locate()
        SettingsStore.setWeatherEnabled(context, false)
        // With weather turned off, warm returns null and nothing is kept for currentNow.
        assertNull(WeatherService.warm(context))
        assertNull(WeatherService.currentNow())
    }

    @Test
    fun b_weatherOnFetchesTodayOnceAndKeepsIt() = runBlocking {
        locate()
        SettingsStore.setWeatherEnabled(context, true)
        val info = WeatherService.warm(context)!!
        // The stand-in's low and high are 4 degrees either side of the day's mean.
        assertEquals(8, info.max - info.min)
        assertTrue(info.temp in info.min..info.max)
        assertTrue(info.desc.isNotBlank() && info.emoji.isNotBlank())
        // The second warm returns the very same object, so the day's result is kept rather than
        // built again.
        assertSame(info, WeatherService.warm(context))
    }
}
