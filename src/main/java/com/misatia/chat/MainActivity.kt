package com.misatia.chat

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text("start") }
    }

    companion object {
        // Static fields the recovered code reads only for the class's initialisation.
        @JvmField val initTrigger: Int = 0
        @JvmField val initMarker: Int = 0
        @JvmField val z: Int = 0
        @JvmField val stability: Int = 0
    }
}
