package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.backdrop.drawGlassPanel

/**
 * One feature switch on a glass card: [title] over [description], the switch at the end (the
 * layout ComposeContentLambda draws for its token-usage switch).
 */
@Composable
fun showUsageCard(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = astroColors()
    drawGlassPanel(RoundedCornerShape(20), Modifier.fillMaxWidth().padding(vertical = 4.dp), 0.24f, 0f, null) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
                Text(description, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Switch(checked, onCheckedChange)
        }
    }
}

/** One action row on a glass card: [title] over [description]; a tap runs [onClick]. */
@Composable
fun showLabeledValue(title: String, description: String, onClick: () -> Unit) {
    val colors = astroColors()
    drawGlassPanel(RoundedCornerShape(20), Modifier.fillMaxWidth().padding(vertical = 4.dp), 0.24f, 0f, null) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp)) {
            Text(title, color = colors.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
            Text(description, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** showLabeledValue in the compiled shape the recovered rows call (SettingsListItems kinds 10-12). */
@JvmName("showLabeledValueCompiled")
fun showLabeledValue(title: String, description: String, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    val row: @Composable () -> Unit = { showLabeledValue(title, description) { onClick() } }
    (row as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** A section's heading in the settings list ("模型与能力", "智能体与内容" ...). */
@Composable
fun SettingsHeading(title: String) {
    Text(
        title,
        Modifier.padding(start = 4.dp, top = 16.dp, bottom = 4.dp),
        color = astroColors().textSecondary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** The label of the rules editor's reset button (SettingsSlotContent kind 13), in the accent colour. */
fun coloredLabelContent(colors: app.backdrop.AstroColors, kind: Int): @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("恢复默认规则", color = colors.accent)
}

/** A whole-number setting on one row: [title], then − [value] + within [min]..[max]; a step hands the new value to [onValueChange]. */
@Composable
fun showRangeLabels(title: String, value: Int, min: Int, max: Int, onValueChange: (Int) -> Unit) {
    val colors = astroColors()
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        androidx.compose.material3.TextButton(onClick = { onValueChange(value - 1) }, enabled = value > min) { Text("−") }
        Text("$value", color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
        androidx.compose.material3.TextButton(onClick = { onValueChange(value + 1) }, enabled = value < max) { Text("+") }
    }
}

/** A dialog asking for one line of text under [title]; 确定 hands the text to [onConfirm], 取消 or dismissing runs [onDismiss]. */
@Composable
fun showSectionDialog(title: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val text = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { androidx.compose.material3.TextButton(onClick = { onConfirm(text.value.trim()) }) { Text("确定") } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text(title) },
        text = { androidx.compose.material3.OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), singleLine = true) },
    )
}
