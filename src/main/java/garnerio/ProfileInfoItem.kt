/*
 * Renders the profile header item as a full-width column with horizontally centred children. It
 * holds the avatar, the display name, an optional tier caption, an introduction, a birthday and
 * zodiac line, the MBTI type, an optional quoted greeting and a full-width button. Most text comes
 * from marketPluginState, which is read afresh for each part, and from persona. userId and
 * displayName supply derived values when persona data is absent. The column node opened near the
 * top is closed by endGroup(true) at the end, so everything emitted in between belongs to it.
 */
package garnerio

import avatar.AvatarImage
import avatar.normalizeAvatarUrl

import com.misatia.chat.data.Mbti
import com.misatia.chat.data.Zodiac
import com.misatia.chat.data.models.MarketPlugin
import com.misatia.chat.data.models.Persona

import material.FontWeights
import helpers.LayoutHelpers
import layout.Arrangements
import layout.ColumnMeasure
import layout.Layouts
import layout.SizeModifiers
import lazylist.ListItemScope
import material.StyledText
import material.SwitchGroupCompat
import material.ThemeLocals
import material.ThemeValues
import node.NodeSetters
import app.style.IconVector
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.UiComposer
import support.UiHelpers
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import runtime.*

class ProfileInfoItem(
    val displayName: String,
    val isCompact: Boolean,
    val theme: AppColors,
    val persona: Persona?,
    val userId: String,
    val footerContent: Function0<Unit>,
    val marketPluginState: MutableValue<MarketPlugin?>
) : Function3<ListItemScope, UiComposer, Int, Unit> {

    // Same skip test as the other list items: intValue 16 gives changed false, 0 or 17 give true,
    // and a false shouldRun jumps to the group end.
    override fun invoke(item: ListItemScope, composer: UiComposer, intValue: Int) {
        val changed = (intValue and 0x11) != 16
        val forceFlag = intValue and 1

        if (composer.shouldRun(forceFlag, changed)) {
            val modifier = EmptyModifier
            val columnModifier = SizeModifiers.fillWidth(modifier, 1.0f)
            val alignment = Alignments.horizontalCenter
            // Column policy with the default arrangement and horizontal centre alignment; it is
            // set on the node a few steps below.
            val measurePolicy = ColumnMeasure.policy(Arrangements.columnDefault, alignment, composer, 48)

            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = Modifiers.materialize(columnModifier, composer)

            val factory = NodeSetters.factory

            // Emits the column node and applies its policy, locals, key hash and modifier
            composer.startNode()
            // A fresh node is created only while inserting. On later passes the existing node is
            // reused and the setters that follow update it.
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            NodeUpdater.set(measurePolicy, composer, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(locals, composer, NodeSetters.setLocals)
            NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
            NodeUpdater.runUpdate(composer, NodeSetters.finishUpdate)
            NodeUpdater.set(materialized, composer, NodeSetters.setModifier)

            val smallGap = 8f
            Layouts.gap(SizeModifiers.height(modifier, smallGap), composer)

            val avatarSize = 84f
            val plugin = marketPluginState.value
            // Without a plugin the URL is null and reaches normalizeAvatarUrl as is. AvatarImage
            // is drawn at 84f with displayName either way.
            val avatarUrl = if (plugin != null) plugin.avatar else null
            val normalizedAvatar = normalizeAvatarUrl(avatarUrl)

            AvatarImage(displayName, avatarSize, isCompact, false, false, normalizedAvatar, null, false, null, composer, 48, 472)

            Layouts.gap(SizeModifiers.height(modifier, 12f), composer)

            val typographyKey = ThemeLocals.typography
            val headlineStyle = (composer.readLocal(typographyKey) as ThemeValues).headline

            StyledText(
                displayName, null, theme.textPrimary, 0L, FontWeights.emphasis, null, 0L, null, 0L, 0, false, 0, 0,
                headlineStyle, composer, 1572864, 0, 131002
            )

            // The tier caption appears only when a plugin is loaded. Tier "free" appends the word
            // for free to the fixed prefix, and any other value, including "Free", appends the
            // member label, because the comparison is exact.
            if (marketPluginState.value != null) {
                composer.startGroup(-1416640789)
                val currentPlugin = marketPluginState.value!!
                val tierText = "晨曦官方 · " + (if (currentPlugin.tier == "free") "免费" else "会员")

                val captionStyle = (composer.readLocal(typographyKey) as ThemeValues).caption
                val tierColor = theme.textSecondary

                StyledText(tierText, Layouts.padding(modifier, 0.0f, 3f, 0.0f, 0.0f, 13), tierColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 48, 0, 131064)
            } else {
                composer.startGroup(-1424017022)
            }
            composer.endGroup(false)

            val sectionGap = 18f
            Layouts.gap(SizeModifiers.height(modifier, sectionGap), composer)

            val sectionStyle = (composer.readLocal(typographyKey) as ThemeValues).title
            val sectionColor = theme.sectionTitle

            StyledText("个人介绍", SizeModifiers.fillWidth(modifier, 1.0f), sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer, 54, 0, 131064)

            val descriptionPlugin = marketPluginState.value
            // With no plugin, or a plugin whose description is null, a placeholder saying the
            // introduction is being prepared is shown.
            val description = descriptionPlugin?.description ?: "正在整理介绍…"
            val bodyStyle = (composer.readLocal(typographyKey) as ThemeValues).body
            val descriptionColor = theme.textPrimary
            val lineGap = 6f

            StyledText(description, Layouts.padding(modifier, 0.0f, lineGap, 0.0f, 0.0f, 13), descriptionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 131064)

            val currentPersona = persona
            val id = userId

            // A missing or blank birthday falls back to a stable one derived from the id
            val birthday: String? = (if (currentPersona != null) {
                val stored = currentPersona.birthday
                if (stored != null && stored.isBlank()) null else stored
            } else {
                null
            }) ?: Zodiac.stableBirthday(id)

            val zodiac = Zodiac
            // displayBirthday supplies the shown text and Zodiac.of the sign. A null sign is shown
            // as the word for unknown.
            val shownBirthday = zodiac.displayBirthday(birthday)
            val sign = zodiac.of(birthday)

            val birthdayLine = LayoutHelpers.join4("生日：", shownBirthday, " · 星座：", sign ?: "未知")
            val birthdayStyle = (composer.readLocal(typographyKey) as ThemeValues).title
            val birthdayColor = theme.textSecondary

            StyledText(birthdayLine, Layouts.padding(modifier, 0.0f, smallGap, 0.0f, 0.0f, 13), birthdayColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, birthdayStyle, composer, 48, 0, 131064)

            val mbti = Mbti

            // With persona null, a Persona built from userId and displayName is constructed twice,
            // once for the type and once for its label. The line reads type, separator, then
            // label.
            val mbtiLine = LayoutHelpers.join4(
                "MBTI：",
                mbti.of(currentPersona ?: Persona(id, displayName)),
                " · ",
                mbti.label(mbti.of(currentPersona ?: Persona(id, displayName)))
            )
            val mbtiStyle = (composer.readLocal(typographyKey) as ThemeValues).title
            val mbtiColor = theme.textSecondary

            StyledText(mbtiLine, Layouts.padding(modifier, 0.0f, lineGap, 0.0f, 0.0f, 13), mbtiColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, mbtiStyle, composer, 48, 0, 131064)

            val greetingPlugin = marketPluginState.value
            val greeting = greetingPlugin?.greeting

            // The greeting is shown only when present and not blank. It is then reread from the
            // state and wrapped in curly quotation marks with a 10f padding value.
            if (greeting != null && !greeting.isBlank()) {
                composer.startGroup(-1414646032)
                val latestPlugin = marketPluginState.value
                val quotedGreeting = UiHelpers.join3("\u201c", latestPlugin?.greeting, "\u201d")

                val greetingStyle = (composer.readLocal(typographyKey) as ThemeValues).body
                val greetingColor = theme.textSecondary

                StyledText(quotedGreeting, Layouts.padding(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), greetingColor, 0L, null, null, 0L, IconVector(3), 0L, 0, false, 0, 0, greetingStyle, composer, 48, 0, 130040)
            } else {
                // This empty group uses the same key as the tier caption's empty group. Each else
                // branch opens one group, so the endGroup that follows stays paired.
                composer.startGroup(-1424017022)
            }
            composer.endGroup(false)

            Layouts.gap(SizeModifiers.height(modifier, sectionGap), composer)

            val buttonModifier = SizeModifiers.fillWidth(modifier, 1.0f)
            val buttonContent = lambdaSlot22

            // footerContent is the button's click action, and ProfileLazyContent passes its
            // headerContent here. endGroup(true) after the button closes the column node started
            // above.
            SwitchGroupCompat(footerContent, buttonModifier, false, null, null, null, null, null, buttonContent, composer, 805306416, 508)
            composer.endGroup(true)
        } else {
            // On a skipped pass the composer jumps to the end of the group and nothing is emitted.
            composer.skipToGroupEnd()
        }
    }
}
