/*
 * Builds the settings form for one extra service from the state holders passed in. It shows a
 * description picked by the current kind, a fixed label, and two rows of kind chips. Provider
 * chips follow in rows of three, then text fields for name, API key, base URL and model, a voice
 * field only for the tts kind, recommended model chips only for the siliconflow provider, and a
 * message line when the message is non-null. Every chip or field writes back through an action or
 * updater object kept in a slot read with Q and stored with o0. Each row or branch opens with h0
 * or e0 and is closed by a matching q, and the body runs only when V returns true.
 */
package app.settings

import app.backdrop.AstroColors
import app.forms.StateTextUpdater
import app.providers.ApiKeyTrailingContent
import garnerio.AgentStateUpdater as KindSelectAction
import app.widgets.VisibilityToggle
import app.chat.coroutines2.f5_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import x0.*
import j7.*
import app.chat.coroutines2.*

class ModelSettingsScreen(
    val colors: AstroColors,
    val providerOptions: List<*>,
    val name: x0.z0_2<Any?>,
    val apiKey: x0.z0_2<Any?>,
    val model: x0.z0_2<Any?>,
    val voice: x0.z0_2<Any?>,
    val imageModels: List<*>,
    val ttsModels: List<*>,
    val asrModels: List<*>,
    val purpose: x0.z0_2<Any?>,
    val message: x0.z0_2<Any?>,
    val provider: x0.z0_2<Any?>,
    val baseUrl: x0.z0_2<Any?>,
    val keyShown: x0.z0_2<Any?>,
    val scope: j8.u_2,
    val models: x0.z0_2<Any?>,
    val showModels: x0.z0_2<Any?>,
    val searching: x0.z0_2<Any?>,
    val error: x0.z0_2<Any?>
) : x7.e_2 {
    // Reads the composer and the changed flags from its two arguments, then builds the whole form
    // or skips it. It returns j7.e0_2.a in both cases.
    override fun invoke(
        rawComposer: Any?,
        rawChanged: Any?
    ): Any? {
        val composer = rawComposer as x0.k_2
        val changed = rawChanged as Int
        val verticalAlignment = o1.b_2.q
        // mayRun is false only when the low two bits of changed equal 2. For example, changed 2
        // gives false with changedBit 0, and changed 3 gives true with changedBit 1. Both values
        // go to V, and when V returns false the body is skipped and only Y runs at the end.
        val mayRun = (changed and 3) != 2
        val changedBit = changed and 1
        val composerImpl = composer as x0.g0_2
        if (composerImpl.V(changedBit, mayRun)) {
            val modifierCompanion = o1.n_2.a
            val columnModifier = o.o_2.s(u.b1_2.h(modifierCompanion, 0.0f, 430f, 1), o.o_2.r(composer), true)
            val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
            // The key hash folds the Long T into an Int by xoring its two halves: T = 0x100000002
            // gives 1 xor 2 = 3. Each row reads T again at its own point.
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val columnLocals = composerImpl.l()
            val columnMaterialized = o1.a_2.c(columnModifier, composer)
            val nodeFactory = o2.e_2.b
            // h0 opens the column and S picks either k with the node factory or r0. The matching
            // q(true) is the last call of the body before it returns.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            // These five values are fetched once and reused by the two kind rows. The provider and
            // model rows pass the same o2.e_2 fields directly instead.
            val setMeasurePolicy = o2.e_2.e
            x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = o2.e_2.d
            x0.r_2.G(columnLocals, composer, setLocalMap)
            val setKeyHash = o2.e_2.f
            x0.r_2.w(composer, columnKeyHash, setKeyHash)
            val applyUpdate = o2.e_2.g
            x0.r_2.C(composer, applyUpdate)
            val setModifier = o2.e_2.c
            x0.r_2.G(columnMaterialized, composer, setModifier)
            val kindState = this.purpose
            // The cast here is to a non-null String, so a null kind throws at this point, while
            // the chip checks below use String? and only compare. Kinds without their own text,
            // including other, share the else text.
            val instance = when (kindState.value as String) {
                "vision" -> "\u586b\u56fe\u7247\u7406\u89e3\u670d\u52a1\uff0c\u540e\u7eed\u8bc6\u56fe\u80fd\u529b\u4f1a\u4f18\u5148\u8d70\u8fd9\u91cc\u3002"
                "asr" -> "\u9009\u62e9\u8bed\u97f3\u6a21\u578b\u540e\uff0c\u6309\u4f4f\u8bf4\u8bdd\u4f1a\u81ea\u52a8\u8c03\u7528\u5b83\u8f6c\u6587\u5b57\u3002"
                "tts" -> "\u914d\u7f6e\u8bed\u97f3\u5408\u6210\u670d\u52a1\u540e\uff0cAI \u8bed\u97f3\u56de\u590d\u4f1a\u8d70\u8fd9\u4e2a\u670d\u52a1\u3002"
                "image" -> "\u914d\u7f6e\u751f\u56fe\u6a21\u578b\u540e\uff0c\u667a\u80fd\u4f53\u5934\u50cf\u3001\u804a\u5929\u53d1\u56fe\u3001\u670b\u53cb\u5708\u914d\u56fe\u90fd\u4f1a\u6309\u8c03\u7528\u89c4\u5219\u81ea\u52a8\u9009\u62e9\u6a21\u578b\u3002"
                "weather" -> "\u586b\u5929\u6c14\u670d\u52a1 Key\uff08\u5f53\u524d\u5185\u7f6e\u514d\u8d39 Open-Meteo\uff0c\u4e5f\u53ef\u4ee5\u4e0d\u914d\u7f6e\uff09\u3002"
                else -> "\u4e3b\u670d\u52a1\u4fdd\u6301\u8bed\u8a00\u6a21\u578b\uff1b\u8fd9\u91cc\u53ef\u6dfb\u52a0\u5176\u4ed6\u72ec\u7acb\u670d\u52a1\u3002"
            }
            val typographyLocal = r8_2.a
            // The text style is field o of the q8_2 read from typographyLocal. The usage label,
            // the recommended heading and the message each read it again the same way.
            val descriptionStyle = (composerImpl.j(typographyLocal) as q8_2).o
            val colors = this.colors
            j7_2.b(instance, null, colors.hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066)
            val smallGap = 10f
            u.c_2.d(u.b1_2.f(modifierCompanion, smallGap), composer)
            val usageStyle = (composerImpl.j(typographyLocal) as q8_2).o
            j7_2.b("\u7528\u9014", null, colors.hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, usageStyle, composer, 6, 0, 131066)
            val tinyGap = 6f
            u.c_2.d(u.b1_2.f(modifierCompanion, tinyGap), composer)

            // Service kind chips, first row
            val rowGap = 8f
            // The kind rows set the key hash and the update through one a1.b_2.x call, where the
            // column uses w and C separately.
            val firstRowPolicy = u.x0_2.a(u.i_2.g(rowGap), verticalAlignment, composer, 6)
            val firstRowKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val firstRowLocals = composerImpl.l()
            val firstRowModifier = o1.a_2.c(modifierCompanion, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(firstRowPolicy, composer, setMeasurePolicy)
            x0.r_2.G(firstRowLocals, composer, setLocalMap)
            a1.b_2.x(firstRowKeyHash, composer, setKeyHash, composer, applyUpdate)
            x0.r_2.G(firstRowModifier, composer, setModifier)
            // A chip is selected by exact string equality with the kind. The six kind chips pass
            // indices 1 to 6 to KindSelectAction in the order image, tts, asr, weather, vision,
            // other.
            val imageSelected = (kindState.value as String?) == "image"
            val modelState = this.model
            // Each action is kept across passes: Q returns the stored slot, and a new action is
            // built and stored with o0 only when an f check reports a change or the slot equals
            // empty. The checks are joined with or, not ||, so both f calls run every time.
            val imageChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var imageAction = composerImpl.Q()
            val messageState = this.message
            val empty = x0.j_2.a
            if (imageChanged || imageAction == empty) {
                imageAction = KindSelectAction(kindState, modelState, messageState, 1)
                composerImpl.o0(imageAction)
            }
            ServiceChips.chip("\u56fe\u7247\u751f\u6210", imageSelected, imageAction as x7.a_2, composer, 54)
            val ttsSelected = (kindState.value as String?) == "tts"
            val ttsChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var ttsAction = composerImpl.Q()
            if (ttsChanged || ttsAction == empty) {
                ttsAction = KindSelectAction(kindState, modelState, messageState, 2)
                composerImpl.o0(ttsAction)
            }
            ServiceChips.chip("\u8bed\u97f3\u5408\u6210", ttsSelected, ttsAction as x7.a_2, composer, 54)
            val asrSelected = (kindState.value as String?) == "asr"
            val asrChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var asrAction = composerImpl.Q()
            if (asrChanged || asrAction == empty) {
                asrAction = KindSelectAction(kindState, modelState, messageState, 3)
                composerImpl.o0(asrAction)
            }
            ServiceChips.chip("\u8bed\u97f3\u8bc6\u522b", asrSelected, asrAction as x7.a_2, composer, 54)
            composerImpl.q(true)
            u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)

            // Service kind chips, second row
            val secondRowPolicy = u.x0_2.a(u.i_2.g(rowGap), verticalAlignment, composer, 6)
            val secondRowKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val secondRowLocals = composerImpl.l()
            val secondRowModifier = o1.a_2.c(modifierCompanion, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(secondRowPolicy, composer, setMeasurePolicy)
            x0.r_2.G(secondRowLocals, composer, setLocalMap)
            a1.b_2.x(secondRowKeyHash, composer, setKeyHash, composer, applyUpdate)
            x0.r_2.G(secondRowModifier, composer, setModifier)
            val weatherSelected = (kindState.value as String?) == "weather"
            val weatherChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var weatherAction = composerImpl.Q()
            if (weatherChanged || weatherAction == empty) {
                weatherAction = KindSelectAction(kindState, modelState, messageState, 4)
                composerImpl.o0(weatherAction)
            }
            ServiceChips.chip("\u5929\u6c14", weatherSelected, weatherAction as x7.a_2, composer, 54)
            val visionSelected = (kindState.value as String?) == "vision"
            val visionChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var visionAction = composerImpl.Q()
            if (visionChanged || visionAction == empty) {
                visionAction = KindSelectAction(kindState, modelState, messageState, 5)
                composerImpl.o0(visionAction)
            }
            ServiceChips.chip("\u8bc6\u56fe", visionSelected, visionAction as x7.a_2, composer, 54)
            val otherSelected = (kindState.value as String?) == "other"
            val otherChanged = composerImpl.f(kindState) or composerImpl.f(modelState)
            var otherAction = composerImpl.Q()
            if (otherChanged || otherAction == empty) {
                otherAction = KindSelectAction(kindState, modelState, messageState, 6)
                composerImpl.o0(otherAction)
            }
            // An unknown kind leaves all six chips unselected while the description shows the else
            // text.
            ServiceChips.chip("\u5176\u4ed6", otherSelected, otherAction as x7.a_2, composer, 54)
            // Closes the second kind row. The gap after it is smallGap, not rowGap, before the
            // provider chips.
            composerImpl.q(true)
            u.c_2.d(u.b1_2.f(modifierCompanion, smallGap), composer)

            // Provider chips, three per row
            composerImpl.e0(-267898573)
            // Each element of chunks is cast to a List and drawn as one row. An empty
            // providerOptions list draws no provider rows at all.
            val chunks = k7.l_2.K0(this.providerOptions, 3)
            // This counts rows, not options: seven options in rows of three give 3, 3 and 1 chips,
            // so chunkedSequence is 3.
            val chunkedSequence = chunks.size
            val providerState = this.provider
            val baseUrlState = this.baseUrl
            for (index in 0 until chunkedSequence) {
                val chunk = chunks.get(index) as List<*>
                val chunkRowPolicy = u.x0_2.a(u.i_2.g(rowGap), verticalAlignment, composer, 6)
                val chunkRowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val chunkRowLocals = composerImpl.l()
                val chunkRowModifier = o1.a_2.c(modifierCompanion, composer)
                val chunkNodeFactory = o2.e_2.b
                // Every provider row repeats the column's opening steps, with its own key hash
                // read from T.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(chunkNodeFactory)
                } else {
                    composerImpl.r0()
                }
                x0.r_2.G(chunkRowPolicy, composer, o2.e_2.e)
                x0.r_2.G(chunkRowLocals, composer, o2.e_2.d)
                x0.r_2.w(composer, chunkRowKeyHash, o2.e_2.f)
                x0.r_2.C(composer, o2.e_2.g)
                x0.r_2.G(chunkRowModifier, composer, o2.e_2.c)
                // Opens the inner block for this row's chips, closed by q(false) after the loop;
                // q(true) then closes the row itself.
                composerImpl.e0(-1557380457)
                for (item in chunk) {
                    // Each option is read as a j7.j_2 whose b and i fields are cast to String for
                    // the id and the label. An item of any other shape throws.
                    val option = item as j7.j_2<*, *>
                    val optionId = option.b as String
                    val optionLabel = option.i as String
                    // The option id is compared against this.provider, which is held as
                    // providerState. The option is therefore marked selected by id, not by label.
                    val optionSelected = (providerState.value as String?) == optionId
                    // The id is part of the check, so a changed optionId rebuilds the action
                    // rather than reusing one built for another id.
                    val optionChanged = composerImpl.f(providerState) or composerImpl.f(modelState) or composerImpl.f(optionId)
                    var optionAction = composerImpl.Q()
                    if (optionChanged || optionAction == empty) {
                        // OptionSelectAction is built here with index 1 and the provider, base
                        // URL, model and message states. Model chips below build it with index 0
                        // and the model, kind, name and message states.
                        optionAction = OptionSelectAction(optionId, providerState, baseUrlState, modelState, messageState, 1)
                        composerImpl.o0(optionAction)
                    }
                    ServiceChips.chip(optionLabel, optionSelected, optionAction as x7.a_2, composer, 6)
                }
                composerImpl.q(false)
                composerImpl.q(true)
                u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)
            }
            composerImpl.q(false)

            val nameState = this.name
            val nameValue = nameState.value as String
            val nameModifier = u.b1_2.d(modifierCompanion, 1.0f)
            val nameChanged = composerImpl.f(nameState)
            var nameChange = composerImpl.Q()
            if (nameChanged || nameChange == empty) {
                // The name field reads nameState for its text and writes through StateTextUpdater
                // with 20. The API key, base URL, model and voice fields use 21, 17, 18 and 19 in
                // the same way.
                nameChange = StateTextUpdater(20, nameState)
                composerImpl.o0(nameChange)
            }
            f5_2.b(nameValue, nameChange as x7.c_2, nameModifier, false, null, ModelSettingsComposables.titleLabel, null, null, null, null, null, null, true, 0, 0,
                    null, null, composer, 1573248, 12582912, 8257464)
            u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)

            val apiKeyState = this.apiKey
            val apiKeyValue = apiKeyState.value as String
            val keyShownState = this.keyShown
            // Plain text while the toggle is on, masked otherwise
            val transformation = if (keyShownState.value as Boolean) e3.f0_2.b else e3.q_2(0)
            val apiKeyModifier = u.b1_2.d(modifierCompanion, 1.0f)
            val apiKeyChanged = composerImpl.f(apiKeyState)
            var apiKeyChange = composerImpl.Q()
            if (apiKeyChanged || apiKeyChange == empty) {
                apiKeyChange = StateTextUpdater(21, apiKeyState)
                composerImpl.o0(apiKeyChange)
            }
            // The trailing slot wraps a VisibilityToggle over keyShownState, the same value that
            // picks the transformation above.
            f5_2.b(apiKeyValue, apiKeyChange as x7.c_2, apiKeyModifier, false, null, ModelSettingsComposables.apiKeyLabel, null,
                    i1.m_2.d(2090141475, VisibilityToggle(keyShownState, colors, 15), composer), null, transformation, null, null, true, 0, 0, null, null,
                    composer, 806879616, 12582912, 8240568)
            u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)

            val baseUrlValue = baseUrlState.value as String
            val baseUrlModifier = u.b1_2.d(modifierCompanion, 1.0f)
            // Unlike the other fields, this updater has no change check. It is built only when the
            // stored value equals empty, so it keeps the baseUrlState it was first built with.
            var baseUrlChange = composerImpl.Q()
            if (baseUrlChange == empty) {
                baseUrlChange = StateTextUpdater(17, baseUrlState)
                composerImpl.o0(baseUrlChange)
            }
            f5_2.b(baseUrlValue, baseUrlChange as x7.c_2, baseUrlModifier, false, null, ModelSettingsComposables.baseUrlLabel, null, null, null, null, null, null, true, 0, 0, null,
                    null, composer, 1573296, 12582912, 8257464)
            u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)

            // The model field edits this.model, named modelState here; the recommended-model chips
            // and the model search in its trailing content write the same state.
            val modelValue = modelState.value as String
            val modelModifier = u.b1_2.d(modifierCompanion, 1.0f)
            val modelChanged = composerImpl.f(modelState)
            var modelChangeAction = composerImpl.Q()
            if (modelChanged || modelChangeAction == empty) {
                modelChangeAction = StateTextUpdater(18, modelState)
                composerImpl.o0(modelChangeAction)
            }
            val modelChange = modelChangeAction as x7.c_2
            val modelLabel = ModelSettingsComposables.modelLabel
            val scope = this.scope
            val modelsState = this.models
            val asrModels = this.asrModels
            val showModelsState = this.showModels
            val searchingState = this.searching
            val errorState = this.error
            // The trailing content is given the holders this form reads, plus the models,
            // showModels, searching and error states, which this method uses nowhere else. Of the
            // three model lists, it gets only asrModels.
            val trailing = ApiKeyTrailingContent(colors, apiKeyState, scope, providerState, modelState, kindState, modelsState, messageState,
                    asrModels, baseUrlState, showModelsState, searchingState, errorState)
            f5_2.b(modelValue, modelChange, modelModifier, false, null, modelLabel, null, i1.m_2.d(-351316315, trailing, composer), null, null, null, null, true,
                    0, 0, null, null, composer, 806879616, 12582912, 8256952)

            // The voice field exists only for the tts kind. Both branches open with their own e0
            // key and close with q(false), so e0 and q stay balanced either way.
            if ((kindState.value as String?) == "tts") {
                composerImpl.e0(288552257)
                u.c_2.d(u.b1_2.f(modifierCompanion, rowGap), composer)
                val voiceState = this.voice
                val voiceValue = voiceState.value as String
                val voiceModifier = u.b1_2.d(modifierCompanion, 1.0f)
                val voiceChanged = composerImpl.f(voiceState)
                var voiceChange = composerImpl.Q()
                if (voiceChanged || voiceChange == empty) {
                    voiceChange = StateTextUpdater(19, voiceState)
                    composerImpl.o0(voiceChange)
                }
                f5_2.b(voiceValue, voiceChange as x7.c_2, voiceModifier, false, null, ModelSettingsComposables.voiceLabel, null, null, null, null, null, null, true, 0, 0,
                        null, null, composer, 1573248, 12582912, 8257464)
                composerImpl.q(false)
            } else {
                composerImpl.e0(230924621)
                composerImpl.q(false)
            }

            // Recommended models, only for the SiliconFlow provider
            if ((providerState.value as String?) == "siliconflow") {
                composerImpl.e0(289045436)
                // The kind cast is non-null here too. Weather, vision and other get k7.s_2.b, and
                // when the chosen list is empty neither the heading nor any chip is drawn.
                val recommended: List<*> = when (kindState.value as String) {
                    "image" -> this.imageModels
                    "tts" -> this.ttsModels
                    "asr" -> asrModels
                    else -> k7.s_2.b
                }
                if (recommended.isNotEmpty()) {
                    // Blocks close in reverse order: q(false) after the loop ends the chip block
                    // and q(true) ends the row. The two q(false) calls after the branches then end
                    // this block and the provider block.
                    composerImpl.e0(289338944)
                    u.c_2.d(u.b1_2.f(modifierCompanion, tinyGap), composer)
                    val recommendedStyle = (composerImpl.j(r8_2.a) as q8_2).o
                    j7_2.b("\u63a8\u8350\u6a21\u578b", null, colors.hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, recommendedStyle,
                            composer, 6, 0, 131066)
                    u.c_2.d(u.b1_2.f(modifierCompanion, 4f), composer)
                    // The recommended row is opened like a provider row, with its own key hash and
                    // the o2.e_2 fields passed directly.
                    val modelRowPolicy = u.x0_2.a(u.i_2.g(rowGap), verticalAlignment, composer, 6)
                    val modelRowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val modelRowLocals = composerImpl.l()
                    val modelRowModifier = o1.a_2.c(modifierCompanion, composer)
                    val modelNodeFactory = o2.e_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(modelNodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(modelRowPolicy, composer, o2.e_2.e)
                    x0.r_2.G(modelRowLocals, composer, o2.e_2.d)
                    x0.r_2.w(composer, modelRowKeyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(modelRowModifier, composer, o2.e_2.c)
                    composerImpl.e0(-1661351967)
                    for (item in recommended) {
                        val modelId = item as String
                        // The chip shows the label q1 derives from modelId and '/', while
                        // selection and the action still use the full modelId.
                        val shortName = g8.m_2.q1(modelId, '/', modelId)
                        val modelSelected = (modelState.value as String?) == modelId
                        // The action for a model chip writes the model and name states and reads
                        // the kind state, so each of them is part of the change check together
                        // with the model id.
                        val modelChipChanged = composerImpl.f(modelState) or composerImpl.f(modelId) or composerImpl.f(nameState) or composerImpl.f(kindState)
                        var modelAction = composerImpl.Q()
                        if (modelChipChanged || modelAction == empty) {
                            val selectAction = OptionSelectAction(modelId, modelState, kindState, nameState, messageState, 0)
                            composerImpl.o0(selectAction)
                            modelAction = selectAction
                        }
                        ServiceChips.chip(shortName, modelSelected, modelAction as x7.a_2, composer, 6)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.e0(230924621)
                }
                composerImpl.q(false)
            } else {
                composerImpl.e0(230924621)
            }
            composerImpl.q(false)

            // Only null hides the message; an empty string still takes a text line in
            // messageColor.
            val message = messageState.value as String?
            if (message == null) {
                composerImpl.e0(290570201)
                composerImpl.q(false)
            } else {
                composerImpl.e0(290570202)
                val messageStyle = (composerImpl.j(r8_2.a) as q8_2).o
                val messageColor = colors.messageColor
                j7_2.b(message, u.c_2.t(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13), messageColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        messageStyle, composer, 48, 0, 131064)
                composerImpl.q(false)
            }
            // Closes the column opened by h0 near the start.
            composerImpl.q(true)
        } else {
            // Reached when V returns false: nothing is built and no state is read.
            composerImpl.Y()
        }
        return j7.e0_2.a
    }
}
