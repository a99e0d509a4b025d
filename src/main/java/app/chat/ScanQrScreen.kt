package app.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/**
 * The QR scan page (DeferredInvoker kind 1): opens the camera scanner once and hands the scanned
 * text to [onResult]; a scan left without a result goes back.
 */
@Composable
fun ScanQrScreen(onBack: () -> Unit, onResult: (String) -> Unit) {
    val colors = astroColors()
    val scanner = rememberLauncherForActivityResult(ScanContract()) { result ->
        result.contents?.let(onResult) ?: onBack()
    }
    LaunchedEffect(Unit) { scanner.launch(ScanOptions().setPrompt("扫描二维码").setBeepEnabled(false)) }
    Column(Modifier.fillMaxSize().background(colors.background).padding(24.dp)) {
        Text("扫描二维码", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        TextButton(onClick = onBack) { Text("返回", color = colors.accent) }
    }
}
