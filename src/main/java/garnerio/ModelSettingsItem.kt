/*
 * Renders the model-settings section as one list item. It shows a heading, a primary-model picker,
 * three full-width text fields and a vision auto-switch toggle. A fallback section follows, whose
 * toggle decides whether a second picker and three more fields appear, and a full-width save
 * button closes the item. Each editable control reads one MutableValue from the constructor and
 * gets a ValueSetterAction as its change callback, created once and kept through
 * composer.rememberedValue/updateRememberedValue. rememberedValue takes no key, so each call
 * depends on its position, and the order of controls and branches must stay as it is. The save
 * action bundles every state holder with the scope and context and serves as the button's click
 * handler.
 */
package garnerio

import android.content.Context

import async.TaskScope
import app.moment.ui.ValueSetterAction
import helpers.LayoutHelpers
import layout.Layouts
import layout.SizeModifiers
import lazylist.ListItemScope
import material.ButtonStyles
import app.chat.coroutines2.ChatScrollState
import material.StyledText
import material.SwitchGroupCompat
import material.TextFieldCompat
import material.ThemeLocals
import material.ThemeValues
import runtime.MutableValue
import runtime.RememberMarkers
import runtime.UiComposer
import shapes.Shapes
import support.UiHelpers
import theme.AppColors
import ui.EmptyModifier
import runtime.*

class ModelSettingsItem(
    val context: Context,
    val uiState: AppColors,
    val viewModel: TaskScope,
    val titleText: String,
    val subtitleText: String,
    val themeColors: ChatScrollState,
    val primaryModelState: MutableValue<String>,
    val secondaryModelState: MutableValue<String>,
    val primaryHintState: MutableValue<String>,
    val fallbackHintState: MutableValue<String>,
    val autoVisionState: MutableValue<Boolean>,
    val fallbackEnabledState: MutableValue<Boolean>,
    val fallbackLabelState: MutableValue<String>,
    val fallbackHintTextState: MutableValue<String>,
    val visionHintState: MutableValue<String>,
    val visionDescState: MutableValue<String>,
    val onModelSelected: MutableValue<Any?>
) : Function3<ListItemScope, UiComposer, Int, Unit> {

    // item is not used. changed is false only when bits 0 and 4 of intValue read exactly 16:
    // intValue 16 gives 16 and 0x11 = 16, so changed is false, while 0, 1 or 17 give true.
    // forceFlag is bit 0 alone. Both feed shouldRun, and when it returns false the whole body is
    // skipped through skipToGroupEnd.
    override fun invoke(item: ListItemScope, composer: UiComposer, intValue: Int) {
        val changed = (intValue and 0x11) != 16
        val forceFlag = intValue and 1

        if (composer.shouldRun(forceFlag, changed)) {
            // typographyKey is kept in a local because the fallback heading further down reads the
            // same local again.
            val typographyKey = ThemeLocals.typography
            val typography = (composer.readLocal(typographyKey) as ThemeValues).title

            // Heading for the primary-model block, coloured with uiState.sectionTitle and set in
            // the theme's title style.
            StyledText(
                "主模型",
                null, uiState.sectionTitle, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                typography, composer, 6, 0, 131066
            )

            val smallGap = 8f
            val modifier = EmptyModifier
            // The result is cast to String, so spacedValue must return the String held by
            // primaryModelState; the 8f gap and the empty modifier are its other inputs.
            val primaryModel = LayoutHelpers.spacedValue(modifier, smallGap, composer, primaryModelState) as String

            // An empty slot means this position has not stored anything yet, so a
            // ValueSetterAction for primaryModelState is built and stored. Later passes get the
            // stored instance back, so the picker receives the same callback object each time.
            // Every control below repeats this pattern with its own state.
            var primaryModelSetter = composer.rememberedValue()
            if (primaryModelSetter == RememberMarkers.empty) {
                primaryModelSetter = ValueSetterAction(8, primaryModelState)
                composer.updateRememberedValue(primaryModelSetter)
            }

            // SettingsListItems gets the current primary model and the setter as its change
            // callback, unlike the text fields after it.
            SettingsListItems(primaryModel, primaryModelSetter as Function1<String, Unit>, composer, 48)

            val fieldGap = 10f
            // From here on the gap is 10f instead of 8f, and each text field is stretched to full
            // width through fillWidth(modifier, 1.0f).
            val secondaryModel = LayoutHelpers.spacedValue(modifier, fieldGap, composer, secondaryModelState) as String
            val secondaryModelModifier = SizeModifiers.fillWidth(modifier, 1.0f)

            var secondaryModelSetter = composer.rememberedValue()
            if (secondaryModelSetter == RememberMarkers.empty) {
                secondaryModelSetter = ValueSetterAction(9, secondaryModelState)
                composer.updateRememberedValue(secondaryModelSetter)
            }

            // Text field for secondaryModelState with secondaryModelLabel as its label. The
            // following fields use the same argument layout and differ only in value, setter,
            // modifier and label.
            TextFieldCompat(
                secondaryModel, secondaryModelSetter as Function1<String, Unit>, secondaryModelModifier, false, null,
                secondaryModelLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                composer, 1573296, 12582912, 8257464
            )

            val primaryHint = LayoutHelpers.spacedValue(modifier, fieldGap, composer, primaryHintState) as String
            val primaryHintModifier = SizeModifiers.fillWidth(modifier, 1.0f)

            var primaryHintSetter = composer.rememberedValue()
            if (primaryHintSetter == RememberMarkers.empty) {
                primaryHintSetter = ValueSetterAction(10, primaryHintState)
                composer.updateRememberedValue(primaryHintSetter)
            }

            TextFieldCompat(
                primaryHint, primaryHintSetter as Function1<String, Unit>, primaryHintModifier, false, null,
                primaryHintLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                composer, 1573296, 12582912, 8257464
            )

            val fallbackHint = LayoutHelpers.spacedValue(modifier, fieldGap, composer, fallbackHintState) as String
            val fallbackHintModifier = SizeModifiers.fillWidth(modifier, 1.0f)

            var fallbackHintSetter = composer.rememberedValue()
            if (fallbackHintSetter == RememberMarkers.empty) {
                fallbackHintSetter = ValueSetterAction(11, fallbackHintState)
                composer.updateRememberedValue(fallbackHintSetter)
            }

            TextFieldCompat(
                fallbackHint, fallbackHintSetter as Function1<String, Unit>, fallbackHintModifier, false, null,
                fallbackHintLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                composer, 1573296, 12582912, 8257464
            )

            // Read as Boolean and handed to ToggleItem. Its title says images switch automatically
            // to a vision model, and its subtitle says this happens when the normal model does not
            // support images.
            val autoVision = LayoutHelpers.spacedValue(modifier, fieldGap, composer, autoVisionState) as Boolean

            var autoVisionSetter = composer.rememberedValue()
            if (autoVisionSetter == RememberMarkers.empty) {
                autoVisionSetter = ValueSetterAction(12, autoVisionState)
                composer.updateRememberedValue(autoVisionSetter)
            }

            ToggleItem(
                "发图自动切视觉模型",
                "普通模型不支持图片时自动使用视觉模型",
                autoVision,
                autoVisionSetter as Function1<Boolean, Unit>, composer, 3126
            )

            // The fallback heading reads the title style again, this time through
            // UiHelpers.spacedLocal with 22f instead of readLocal.
            val fallbackModelTypo = (UiHelpers.spacedLocal(modifier, 22f, composer, typographyKey) as ThemeValues).title

            StyledText(
                "备用模型（失败时自动尝试）",
                null, uiState.sectionTitle, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                fallbackModelTypo,
                composer, 6, 0, 131066
            )

            // Its title reads "enable fallback model", and its subtitle says the fallback is used
            // when the primary model errors, times out or has no quota. The same state also
            // decides the branch below.
            val fallbackEnabled = LayoutHelpers.spacedValue(modifier, smallGap, composer, fallbackEnabledState) as Boolean

            var fallbackEnabledSetter = composer.rememberedValue()
            if (fallbackEnabledSetter == RememberMarkers.empty) {
                fallbackEnabledSetter = ValueSetterAction(13, fallbackEnabledState)
                composer.updateRememberedValue(fallbackEnabledSetter)
            }

            ToggleItem(
                "启用备用模型",
                "主模型报错、超时或无额度时使用",
                fallbackEnabled,
                fallbackEnabledSetter as Function1<Boolean, Unit>, composer, 3126
            )

            // Reads fallbackEnabledState directly, so the branch follows the holder's current
            // value. Each branch opens exactly one group, under different keys, and the single
            // endGroup after the if/else closes whichever was opened. A return or an extra
            // unclosed group inside a branch would leave them unpaired.
            val fallbackEnabledValue = fallbackEnabledState.value
            if (fallbackEnabledValue) {
                composer.startGroup(1992705240)

                Layouts.gap(SizeModifiers.height(modifier, fieldGap), composer)

                // fallbackLabelState is read without spacedValue and fed to a second
                // SettingsListItems, in the same way as the primary picker above.
                val value = fallbackLabelState.value
                var fallbackLabelSetter = composer.rememberedValue()
                if (fallbackLabelSetter == RememberMarkers.empty) {
                    fallbackLabelSetter = ValueSetterAction(14, fallbackLabelState)
                    composer.updateRememberedValue(fallbackLabelSetter)
                }

                SettingsListItems(value, fallbackLabelSetter as Function1<String, Unit>, composer, 48)

                // The three full-width fields that follow are bound to fallbackHintTextState,
                // visionHintState and visionDescState. They are emitted only while the toggle is
                // on, so their setters are first created the first time the branch is entered.
                val fallbackLabel = LayoutHelpers.spacedValue(modifier, fieldGap, composer, fallbackHintTextState) as String
                val fallbackLabelModifier = SizeModifiers.fillWidth(modifier, 1.0f)

                var fallbackHintTextSetter = composer.rememberedValue()
                if (fallbackHintTextSetter == RememberMarkers.empty) {
                    fallbackHintTextSetter = ValueSetterAction(15, fallbackHintTextState)
                    composer.updateRememberedValue(fallbackHintTextSetter)
                }

                TextFieldCompat(
                    fallbackLabel, fallbackHintTextSetter as Function1<String, Unit>, fallbackLabelModifier, false, null,
                    fallbackHintTextLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                    composer, 1573296, 12582912, 8257464
                )

                val visionHint = LayoutHelpers.spacedValue(modifier, fieldGap, composer, visionHintState) as String
                val visionHintModifier = SizeModifiers.fillWidth(modifier, 1.0f)

                var visionHintSetter = composer.rememberedValue()
                if (visionHintSetter == RememberMarkers.empty) {
                    visionHintSetter = ValueSetterAction(16, visionHintState)
                    composer.updateRememberedValue(visionHintSetter)
                }

                TextFieldCompat(
                    visionHint, visionHintSetter as Function1<String, Unit>, visionHintModifier, false, null,
                    visionHintLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                    composer, 1573296, 12582912, 8257464
                )

                val visionDesc = LayoutHelpers.spacedValue(modifier, fieldGap, composer, visionDescState) as String
                val visionDescModifier = SizeModifiers.fillWidth(modifier, 1.0f)

                var visionDescSetter = composer.rememberedValue()
                if (visionDescSetter == RememberMarkers.empty) {
                    visionDescSetter = ValueSetterAction(17, visionDescState)
                    composer.updateRememberedValue(visionDescSetter)
                }

                TextFieldCompat(
                    visionDesc, visionDescSetter as Function1<String, Unit>, visionDescModifier, false, null,
                    visionDescLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                    composer, 1573296, 12582912, 8257464
                )
            } else {
                // Opens an empty group, so the endGroup below has a group to close even when the
                // fallback controls are hidden.
                composer.startGroup(1982820611)
            }

            composer.endGroup(false)
            // A 20f gap separates the last control from the save button.
            Layouts.gap(SizeModifiers.height(modifier, 20f), composer)

            // Uses `or` rather than `||`, so changedInstance and changed run for all four inputs
            // on every pass, even after one of them has reported a change.
            val changedScope = composer.changedInstance(viewModel)
            val changedContext = changedScope or composer.changedInstance(context)
            val changedTitle = changedContext or composer.changed(titleText)
            val changedSubtitle = changedTitle or composer.changed(subtitleText)
            var saveAction = composer.rememberedValue()

            // The save action is rebuilt whenever the scope, context or texts change
            if (changedSubtitle || saveAction == RememberMarkers.empty) {
                // Receives the scope, the context, both texts, themeColors, onModelSelected and
                // all ten state holders. Only the four values compared above can trigger a
                // rebuild. A new themeColors or holder instance alone leaves the stored action
                // with what it was built with.
                saveAction = ModelSettingsItemAction(
                    viewModel,
                    context,
                    titleText,
                    themeColors,
                    subtitleText,
                    onModelSelected,
                    primaryModelState,
                    primaryHintState,
                    secondaryModelState,
                    fallbackEnabledState,
                    fallbackLabelState,
                    visionHintState,
                    fallbackHintTextState,
                    autoVisionState,
                    fallbackHintState,
                    visionDescState
                )
                composer.updateRememberedValue(saveAction)
            }

            // The button fills the width, is 48f tall and takes its corners from
            // Shapes.rounded(14); its colours come from uiState.buttonBackground and
            // buttonContent.
            val buttonModifier = SizeModifiers.height(SizeModifiers.fillWidth(modifier, 1.0f), 48f)
            val buttonShape = Shapes.rounded(14)
            val contentPadding = ButtonStyles.contentPadding

            // The remembered save action is passed as the click handler, and lambdaSlot21 supplies
            // the content.
            SwitchGroupCompat(
                saveAction as Function0<Unit>,
                buttonModifier,
                false,
                buttonShape,
                ButtonStyles.colors(uiState.buttonBackground, uiState.buttonContent, composer, 12),
                null, null, null,
                lambdaSlot21,
                composer, 805306416, 484
            )
        } else {
            // On a skipped pass the composer jumps to the end of the group instead of emitting the
            // controls again.
            composer.skipToGroupEnd()
        }
    }
}
