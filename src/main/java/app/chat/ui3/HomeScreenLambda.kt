/*
 * Keeps a tag and eleven untyped captured values, and when Compose invokes it with a Composer and
 * changed flags it casts those values back and renders the screen part for that tag. Tag 0 builds
 * a profile screen from account, plan and unread state. Tags 1 and 2 recompose
 * ChatActionLambda.Content or MomentScreens.Content with the captured arguments. Tag 3 and the
 * default branch each render a confirm button whose remembered ConfirmAction is rebuilt when its
 * keys change. Each secondary constructor maps its parameters onto the shared fields in its own
 * order, so a field's name does not tell what it holds under a given tag.
 */
package app.chat.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import runtime.ComposeRuntime.updateChangedFlags
import app.audio.ProfileScreen
import app.chat.common.ScopedStateAction
import app.chat.dialogs.ConfirmAction
import app.chat.labels.ButtonContents
import app.moment.ui.MomentScreens
import app.agents.ui.ChatActionLambda
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.HomePrefs
import kotlinx.coroutines.CoroutineScope

// Composable body shared by several screen parts; [tag] picks which one runs.
class HomeScreenLambda private constructor(
    val tag: Int,
    val context: Any?,
    val scope: Any?,
    val token: Any?,
    val accountFlow: Any?,
    val accountStateFlow: Any?,
    val recordsFlow: Any?,
    val uri: Any?,
    val pinnedFlow: Any?,
    val unreadFlow: Any?,
    val settingsFlow: Any?,
    val feedFlow: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Builds tag 4, which the else branch handles: context, uri and scope go into ConfirmAction,
     * token is a plain String key, and each MutableState is read back from the field it is stored
     * in here.
     */
    constructor(
        context: Context,
        uri: Uri,
        scope: CoroutineScope,
        token: String,
        accountFlow: MutableState<*>,
        accountStateFlow: MutableState<*>,
        recordsFlow: MutableState<*>,
        pinnedFlow: MutableState<*>,
        unreadFlow: MutableState<*>,
        settingsFlow: MutableState<*>,
        feedFlow: MutableState<*>,
    ) : this(4, context, scope, token, accountFlow, accountStateFlow, recordsFlow, uri, pinnedFlow, unreadFlow, settingsFlow, feedFlow)

    /**
     * Builds tag 0, the profile screen; the activity argument is not stored, and uri here is a
     * MutableState whose value is read as the id text, not a Uri.
     */
    constructor(
        activity: MainActivity,
        context: Context,
        scope: CoroutineScope,
        token: t0.l3_2,
        accountFlow: MutableState<*>,
        accountStateFlow: MutableState<*>,
        uri: MutableState<*>,
        pinnedFlow: MutableState<*>,
        unreadFlow: MutableState<*>,
        settingsFlow: MutableState<*>,
        feedFlow: m1.t_2,
        recordsFlow: MutableState<*>,
    ) : this(0, context, scope, token, accountFlow, accountStateFlow, recordsFlow, uri, pinnedFlow, unreadFlow, settingsFlow, feedFlow)

    /**
     * Builds tag 3: onResult goes into the context field, service into scope and feedList into
     * feedFlow, and the tag 3 branch casts them back from exactly those slots.
     */
    constructor(
        service: AuxiliaryService?,
        feedList: List<*>,
        accountFlow: MutableState<*>,
        accountStateFlow: MutableState<*>,
        recordsFlow: MutableState<*>,
        token: MutableState<*>,
        uri: MutableState<*>,
        pinnedFlow: MutableState<*>,
        unreadFlow: MutableState<*>,
        settingsFlow: MutableState<*>,
        onResult: Function1<*, *>,
    ) : this(3, onResult, service, token, accountFlow, accountStateFlow, recordsFlow, uri, pinnedFlow, unreadFlow, settingsFlow, feedList)

    /**
     * Stores its arguments positionally under an explicit tag, the form the restart branches 1 and
     * 2 read back in this same order.
     */
    constructor(
        items: List<*>,
        primary: Any?,
        secondary: Any?,
        firstCallback: Function<*>,
        firstExtra: Any?,
        secondExtra: Any?,
        thirdExtra: Any?,
        firstHandler: Function1<*, *>,
        secondCallback: Function<*>,
        thirdCallback: Function<*>,
        secondHandler: Function1<*, *>,
        changedFlags: Int,
        tag: Int,
    ) : this(tag, items, primary, secondary, firstCallback, firstExtra, secondExtra, thirdExtra, firstHandler, secondCallback, thirdCallback, secondHandler)

    override fun invoke(composer: Composer, changed: Int) {
        when (tag) {
            0 -> {
                // A value of 2 in the low two bits of changed means the caller reports no changed
                // inputs, and shouldExecute can then let the branch skip instead of recomposing.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = this.context as Context
                    val scope = this.scope as CoroutineScope
                    val token = this.token as t0.l3_2
                    // Each read casts a captured State to the type the profile screen expects, and
                    // a value of another type throws ClassCastException during composition.
                    val screenName = (accountFlow as State<*>).value as String
                    val myEmail = ((accountStateFlow as State<*>).value as AccountState).email
                    val astroId = (uri as State<*>).value as String
                    val traceLine = (pinnedFlow as State<*>).value as String
                    // Adds unreadCount over every HomePrefs entry in the map, and an empty map
                    // gives 0.
                    val unreadCount = ((unreadFlow as State<*>).value as Map<*, *>).values.sumOf { (it as HomePrefs).unreadCount }
                    val archiveOnExit = (settingsFlow as State<*>).value as Boolean
                    // Whole days until the later of the paid end and the trial end, in seconds
                    // since the epoch, floored at 0. Example: plan "basic" and trialStartedAt two
                    // days ago gives trialEnd = now + 432000, so 432000 / 86400 = 5 days.
                    val daysLeft = run {
                        val account = (accountStateFlow as State<*>).value as AccountState
                        if (account.plan == "permanent") {
                            0
                        } else {
                            val now = System.currentTimeMillis() / 1000
                            // Only monthly and trial plans count planExpiresAt; any other plan
                            // contributes 0, so only a trial window can keep the count above zero.
                            val paidEnd = when (account.plan) {
                                "monthly",
                                "trial" -> account.planExpiresAt
                                else -> 0L
                            }
                            // 7 * 24 * 3600 = 604800 seconds, a seven-day trial window; a
                            // trialStartedAt of 0 or below counts as no trial.
                            val trialEnd = if (account.trialStartedAt > 0) account.trialStartedAt + 7 * 24 * 3600 else 0L
                            val end = maxOf(paidEnd, trialEnd)
                            // Long division truncates toward zero, so 1.9 days left gives 1 and
                            // less than one day past the end gives 0; larger overruns are clamped
                            // by the check below.
                            val remaining = (end - now) / 86400
                            if (remaining < 0) 0 else remaining.toInt()
                        }
                    }
                    // A permanent plan also shows daysLeft 0, so this flag is what tells it apart
                    // from an expired plan.
                    val isPermanent = ((accountStateFlow as State<*>).value as AccountState).plan == "permanent"

                    // Remembered callbacks are rebuilt only when their keys change.
                    val backKeysChanged = composer.changed(u.r_2.a) or composer.changedInstance(context)
                    // Each rememberedValue call reads the next slot in order, so these five
                    // remember blocks must run in the same order and number on every composition,
                    // or they would read each other's callbacks.
                    var onBack = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been filled, as on the first
                    // composition, so the callback is created then even if no key changed.
                    if (backKeysChanged || onBack === Composer.Empty) {
                        onBack = ContextAction(context, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    val screenNameKeysChanged = composer.changedInstance(scope) or composer.changedInstance(context)
                    var onChangeScreenName = composer.rememberedValue()
                    if (screenNameKeysChanged || onChangeScreenName === Composer.Empty) {
                        onChangeScreenName = ScopedContextAction(scope, context, 1)
                        composer.updateRememberedValue(onChangeScreenName)
                    }
                    val passwordKeysChanged = composer.changedInstance(scope) or composer.changed(token)
                    var onChangePassword = composer.rememberedValue()
                    if (passwordKeysChanged || onChangePassword === Composer.Empty) {
                        onChangePassword = ScopedListAction(scope, feedFlow as m1.t_2, token, recordsFlow as MutableState<*>, 2)
                        composer.updateRememberedValue(onChangePassword)
                    }
                    val archiveKeysChanged = composer.changedInstance(scope) or composer.changed(token)
                    var onSessionArchiveOnExitChange = composer.rememberedValue()
                    if (archiveKeysChanged || onSessionArchiveOnExitChange === Composer.Empty) {
                        onSessionArchiveOnExitChange = ScopedStateAction(scope, token, recordsFlow as MutableState<*>, 2)
                        composer.updateRememberedValue(onSessionArchiveOnExitChange)
                    }
                    val logoutKeysChanged = composer.changedInstance(scope) or composer.changed(token)
                    var onLogout = composer.rememberedValue()
                    if (logoutKeysChanged || onLogout === Composer.Empty) {
                        onLogout = ScopedHostAction(scope, token)
                        composer.updateRememberedValue(onLogout)
                    }
                    // Passing 0 as the changed flags marks every argument as uncertain, so
                    // ProfileScreen compares them itself.
                    ProfileScreen(
                        screenName,
                        myEmail,
                        astroId,
                        traceLine,
                        unreadCount,
                        archiveOnExit,
                        daysLeft,
                        isPermanent,
                        onBack as () -> Unit,
                        onChangeScreenName as (String) -> Unit,
                        onChangePassword as () -> Unit,
                        onSessionArchiveOnExitChange as () -> Unit,
                        onLogout as () -> Unit,
                        composer,
                        0,
                    )
                } else {
                    // Nothing changed, so the group keeps its previous output and its remembered
                    // callbacks as they are.
                    composer.skipToGroupEnd()
                }
            }
            // Restart lambdas: recompose the screen part with the captured arguments.
            1 -> ChatActionLambda.Content(
                context as List<*>,
                scope as o1.q_2,
                token as o1.d_2,
                accountFlow as Function0<*>,
                accountStateFlow as List<*>,
                recordsFlow as List<*>,
                uri as List<*>,
                pinnedFlow as Function1<*, *>,
                unreadFlow as Function1<*, *>,
                settingsFlow as Function2<*, *, *>,
                feedFlow as Function1<*, *>,
                composer,
                updateChangedFlags(1),
            )
            // Same restart pattern as tag 1, with casts that must match the positions the generic
            // constructor stored; updateChangedFlags(1) passes bit 1 so the callee recomposes
            // instead of skipping.
            2 -> MomentScreens.Content(
                context as List<*>,
                scope as String,
                token as String,
                accountFlow as Function2<*, *, *>,
                accountStateFlow as Function2<*, *, *>,
                recordsFlow as Function2<*, *, *>,
                uri as Function3<*, *, *, *>,
                pinnedFlow as Function1<*, *>,
                unreadFlow as Function2<*, *, *>,
                settingsFlow as Function1<*, *>,
                feedFlow as Function1<*, *>,
                composer,
                updateChangedFlags(1),
            )
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Eight captured values act as keys, and a change in any of them, compared by
                    // equals, rebuilds the action.
                    val keysChanged = composer.changed(accountFlow) or composer.changed(accountStateFlow) or
                        composer.changed(context) or composer.changed(scope) or composer.changed(recordsFlow) or
                        composer.changed(token) or composer.changed(uri) or composer.changed(pinnedFlow)
                    var onConfirm = composer.rememberedValue()
                    if (keysChanged || onConfirm === Composer.Empty) {
                        // In this tag the context slot holds the onResult callback and the scope
                        // slot the AuxiliaryService, as the tag 3 constructor placed them.
                        onConfirm = ConfirmAction(
                            scope as AuxiliaryService?,
                            feedFlow as List<*>,
                            unreadFlow as MutableState<*>,
                            accountFlow as MutableState<*>,
                            accountStateFlow as MutableState<*>,
                            settingsFlow as MutableState<*>,
                            recordsFlow as MutableState<*>,
                            token as MutableState<*>,
                            uri as MutableState<*>,
                            pinnedFlow as MutableState<*>,
                            context as Function1<*, *>,
                        )
                        composer.updateRememberedValue(onConfirm)
                    }
                    // Needs a non-blank first field, and for anything but "weather" a non-blank second one.
                    val enabled = ((token as State<*>).value as String).isNotBlank() &&
                        ((accountStateFlow as State<*>).value as String == "weather" ||
                            ((uri as State<*>).value as String).isNotBlank())
                    // Renders the button with the remembered action, the enabled flag and
                    // serviceButtonContent as its content, passing null for the other optional
                    // arguments.
                    t0.q5_2.i(
                        onConfirm as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        ButtonContents.serviceButtonContent,
                        composer,
                        805306368,
                        506,
                    )
                } else {
                    // Nothing changed, so the remembered action and the button are kept from the
                    // previous composition.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Enabled only when accountFlow holds non-blank text and accountStateFlow
                    // holds null; for example "a" with null enables it, and any non-null second
                    // value disables it.
                    val isNonImageAttachment = ((accountFlow as State<*>).value as String).isNotBlank() &&
                        (accountStateFlow as State<*>).value as String? == null
                    // token is compared by equals as a String, while scope, context and uri are
                    // compared by instance identity.
                    val keysChanged = composer.changed(token as String) or composer.changedInstance(scope) or
                        composer.changedInstance(context) or composer.changedInstance(uri)
                    var onConfirm = composer.rememberedValue()
                    if (keysChanged || onConfirm === Composer.Empty) {
                        // ConfirmAction takes recordsFlow, pinnedFlow, accountStateFlow and
                        // unreadFlow in this order, unlike the field order, so swapping arguments
                        // here changes which state each parameter receives.
                        onConfirm = ConfirmAction(
                            context as Context,
                            uri as Uri,
                            scope as CoroutineScope,
                            token,
                            recordsFlow as MutableState<*>,
                            pinnedFlow as MutableState<*>,
                            accountStateFlow as MutableState<*>,
                            unreadFlow as MutableState<*>,
                            accountFlow as MutableState<*>,
                            settingsFlow as MutableState<*>,
                            feedFlow as MutableState<*>,
                        )
                        composer.updateRememberedValue(onConfirm)
                    }
                    // Same button as tag 3, but it uses uriButtonContent and is enabled by the
                    // attachment check above.
                    t0.q5_2.i(
                        onConfirm as () -> Unit,
                        null,
                        isNonImageAttachment,
                        null,
                        null,
                        null,
                        ButtonContents.uriButtonContent,
                        composer,
                        805306368,
                        506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
