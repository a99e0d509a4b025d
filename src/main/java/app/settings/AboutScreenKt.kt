@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

/** The settings pages' composables under the class name their Java and Kotlin callers use. */
object AboutScreenKt {
    /** A section heading, with the caller's composer (ActionButtonLambda kinds 26 and 28). */
    @JvmStatic
    fun AboutScreen(title: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SettingsHeading(title) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @JvmStatic
    @Composable
    fun showUsageCard(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        app.settings.showUsageCard(title, description, checked, onCheckedChange)

    @JvmStatic
    @Composable
    fun showLabeledValue(title: String, description: String, onClick: () -> Unit) =
        app.settings.showLabeledValue(title, description, onClick)

    /** The label of a dialog's dismiss button (the companion page's date dialog). */
    @JvmField
    val buttonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { androidx.compose.material3.Text("取消") }

    @JvmStatic
    @Composable
    fun showRangeLabels(title: String, value: Int, min: Int, max: Int, onValueChange: (Int) -> Unit) =
        app.settings.showRangeLabels(title, value, min, max, onValueChange)

    @JvmStatic
    @Composable
    fun showSectionDialog(title: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) =
        app.settings.showSectionDialog(title, onConfirm, onDismiss)

    /** The moment rules dialog's confirm button text (ComposableActionHost mode 1). */
    @JvmField
    val confirmLimitsContent: ComposableLambda = buttonLabel(-1710316821, "保存")

    /** A text dialog's confirm button text (ComposableActionHost mode 0). */
    @JvmField
    val token27: ComposableLambda = buttonLabel(-1710316822, "确定")

    /** The label of the image-model rules field (MomentSettingsLambda kind 13). */
    @JvmField
    val ruleFieldContent: ComposableLambda = composableLambdaInstance(-1710316823, false) { composer: Composer, _: Int ->
        app.chat.coroutines2.j7_2.b("生图规则", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
    }

    /**
     * The about page's links (SettingsSectionContent mode 1 restarts it): [title] as their heading,
     * then SettingsSectionContent's column (mode 0): 官网 ([first], only under a heading) and the
     * WeChat QR code ([second]).
     */
    @JvmStatic
    fun AboutPage(title: String, first: Function0<*>, second: Function0<*>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (title.isNotBlank()) SettingsHeading(title)
            app.chat.ui6.SettingsSectionContent(title, first, second).invoke(androidx.compose.runtime.currentComposer, 0)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** A section caption (ComposableInvoker's default kind): the settings heading. */
    @JvmStatic
    @Composable
    fun showCaption(title: String) = app.settings.showCaption(title)

    /** A row with only a title (MediaInvoker's default kind). */
    @JvmStatic
    @Composable
    fun showSettingsRow(title: String, onClick: () -> Any?) = SettingsRow(title, "", onClick)

    /** The voice page's dialog dismiss buttons (SettingsSectionContent2 modes 0, 1 and 2). */
    @JvmField
    val token59: ComposableLambda = buttonLabel(-1710316824, "取消")

    @JvmField
    val token63: ComposableLambda = buttonLabel(-1710316825, "取消")

    @JvmField
    val token86: ComposableLambda = buttonLabel(-1710316826, "取消")

    /** The clone dialog's transcript field label (SettingsSectionContent2 mode 3). */
    @JvmField
    val token88: ComposableLambda = composableLambdaInstance(-1710316827, false, SettingsItemLambda(9))

    private fun buttonLabel(key: Int, text: String): ComposableLambda =
        composableLambdaInstance(key, false) { _: RowScope, composer: Composer, _: Int ->
            app.chat.coroutines2.j7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        }

    /** A switch row with a title and a description (ToggleItem). */
    @JvmStatic
    @Composable
    fun showTwoTextRows(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        garnerio.ToggleItem(title, subtitle, checked, onCheckedChange)

    /** One choice of a list, marked when selected (ProviderOptionItem). */
    @JvmStatic
    @Composable
    fun showSelectableChip(label: String, selected: Boolean, onClick: () -> Unit) =
        garnerio.ProviderOptionItem(label, selected, onClick)

    // The settings pages under the names their restart lambdas (SettingsActionHandler kinds 13, 18,
    // 19, 26 and its default) call, and the dialog buttons' label of its TextButton kinds.
    @JvmStatic
    fun ProviderSettingsContent(onBack: () -> Unit, composer: Composer, changed: Int) = ModelSettingsScreen(onBack, composer, changed)

    @JvmStatic
    fun PermissionScreen(onBack: () -> Unit, composer: Composer, changed: Int) = ShowSettingsRow(onBack, composer, changed)

    @JvmStatic
    fun showValidationScreen(onBack: () -> Unit, composer: Composer, changed: Int) = ShowValidationScreen(onBack, composer, changed)

    @JvmStatic
    fun showUsageScreen(onBack: () -> Unit, composer: Composer, changed: Int) = ShowUsageScreen(onBack, composer, changed)

    @JvmStatic
    fun VoiceSettingsContent(onBack: () -> Unit, composer: Composer, changed: Int) = app.settings.VoiceSettingsContent(onBack, composer, changed)

    @JvmField val token21: ComposableLambda = buttonLabel(-1710316828, "确定")
    @JvmField val token28: ComposableLambda = buttonLabel(-1710316829, "确定")
    @JvmField val token31: ComposableLambda = buttonLabel(-1710316830, "确定")
    @JvmField val token41: ComposableLambda = buttonLabel(-1710316831, "确定")
    @JvmField val token68: ComposableLambda = buttonLabel(-1710316832, "确定")
    @JvmField val token72: ComposableLambda = buttonLabel(-1710316833, "确定")
    @JvmField val token76: ComposableLambda = buttonLabel(-1710316834, "确定")
    @JvmField val HintContent: ComposableLambda = buttonLabel(-1710316835, "确定")

    /** One choice of a picker: its label (with ✓ when chosen) over its description (ChatComposeLambda kind 9). */
    @JvmStatic
    fun SettingsOptionRow(label: String, description: String, onSelect: Function0<*>, composer: Composer, changed: Int) =
        app.chat.ui5.composeWith(composer) { SettingsRow(label, description) { onSelect.invoke() } }

    /**
     * The offline speech model's state (ChatComposeLambda kind 10): ready with its size and 删除
     * ([onDelete]), downloading with its progress, failed with its error and 重试 ([onRetry]), or
     * not downloaded with 下载 ([onDownload]).
     */
    @JvmStatic
    fun showModelStatus(
        model: com.misatia.chat.data.SenseVoiceModelState, onDownload: Function0<*>, onDelete: Function0<*>, onRetry: Function0<*>,
        composer: Composer, changed: Int,
    ) = app.chat.ui5.composeWith(composer) {
        val (text, action, label) = when (model.status) {
            com.misatia.chat.data.SenseVoiceModelStatus.READY -> Triple("已就绪（%.1f MB）".format(model.sizeBytes / 1048576.0), onDelete, "删除")
            com.misatia.chat.data.SenseVoiceModelStatus.DOWNLOADING -> Triple("正在下载 ${(model.progress * 100).toInt()}%", null, "")
            com.misatia.chat.data.SenseVoiceModelStatus.ERROR -> Triple("下载失败：${model.error}", onRetry, "重试")
            else -> Triple("未下载（约 228MB）", onDownload, "下载")
        }
        androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            androidx.compose.material3.Text(text, androidx.compose.ui.Modifier.weight(1f))
            if (action != null) androidx.compose.material3.TextButton(onClick = { action.invoke() }) { androidx.compose.material3.Text(label) }
        }
    }
}

/** A section caption of the settings screens ("声音与外观", "数据与隐私" ...): the settings heading. */
@Composable
fun showCaption(title: String) = SettingsHeading(title)
