/*
 * Navigation callbacks over a shared back stack of route objects, with the constructor's variant
 * choosing one fixed action. Each variant either appends one route singleton to the
 * SnapshotStateList or hands the list to k7.q_2.I0, never both, and several variants repeat the
 * same action. Appending the same singleton twice leaves two entries, since a list keeps
 * duplicates.
 */
package app.chat.ui3;

import com.misatia.chat.MainActivity;

import app.route.AboutRoute;
import app.route.AccountRoute;
import app.route.AddAgentRoute;
import app.route.AgentMarketRoute;
import app.route.ContactsRoute;
import app.route.MomentsRoute;
import app.route.NotificationSettingsRoute;
import app.route.PrivacyRoute;
import app.route.ProfileRoute;
import app.route.RemindersRoute;
import app.route.SettingsRoute;
import app.route.StickerRoute;
import app.route.VoiceModelRoute;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListFiller implements Function0 {
    public final int variant;
    /**
     * The caller's list is stored by reference, so every append or I0 call here changes the list
     * the caller holds.
     */
    public final SnapshotStateList backStack;

    /**
     * variant is not range-checked: any value outside 0 to 28, negatives included, reaches the
     * default branch.
     */
    public ListFiller(SnapshotStateList backStack, int variant) {
        this.variant = variant;
        this.backStack = backStack;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        // These four singletons are read before the switch because more than one variant pushes
        // each of them.
        AddAgentRoute addAgent = AddAgentRoute.INSTANCE;
        AboutRoute about = AboutRoute.INSTANCE;
        ContactsRoute contacts = ContactsRoute.INSTANCE;
        AgentMarketRoute market = AgentMarketRoute.INSTANCE;
        Unit unit = Unit.INSTANCE;
        SnapshotStateList backStack = this.backStack;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variant 0 is the only one that pushes MomentsRoute.
                    backStack.add(MomentsRoute.INSTANCE);
                    return unit;
                }
            case 1:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 1, 2, 3, 9, 10, 11, 13 to 16, 27 and 28 only pass the stack to
                    // k7.q_2.I0 and do nothing else, so they behave identically.
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 2:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 3:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 4:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 4, 5 and 12 push the settings, profile and notification-settings
                    // routes, and no other variant pushes these.
                    backStack.add(SettingsRoute.INSTANCE);
                    return unit;
                }
            case 5:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(ProfileRoute.INSTANCE);
                    return unit;
                }
            case 6:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 6 and 17 push the same AddAgentRoute instance.
                    backStack.add(addAgent);
                    return unit;
                }
            case 7:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 7, 18 and 25 all push the shared AgentMarketRoute instance.
                    backStack.add(market);
                    return unit;
                }
            case 8:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 8 and 19 both push AboutRoute.
                    backStack.add(about);
                    return unit;
                }
            case 9:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 10:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 11:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 12:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(NotificationSettingsRoute.INSTANCE);
                    return unit;
                }
            case 13:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 14:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 15:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 16:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 17:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(addAgent);
                    return unit;
                }
            case 18:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(market);
                    return unit;
                }
            case 19:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(about);
                    return unit;
                }
            case 20:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variants 20 to 24 each push a distinct route used nowhere else: account,
                    // privacy, voice model, sticker and reminders.
                    backStack.add(AccountRoute.INSTANCE);
                    return unit;
                }
            case 21:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(PrivacyRoute.INSTANCE);
                    return unit;
                }
            case 22:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(VoiceModelRoute.INSTANCE);
                    return unit;
                }
            case 23:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(StickerRoute.INSTANCE);
                    return unit;
                }
            case 24:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(RemindersRoute.INSTANCE);
                    return unit;
                }
            case 25:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(market);
                    return unit;
                }
            case 26:
                {
                    int trigger = MainActivity.initTrigger;
                    // Variant 26 and the default both push ContactsRoute, so 29 and any unexpected
                    // variant also open contacts.
                    backStack.add(contacts);
                    return unit;
                }
            case 27:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            case 28:
                {
                    int trigger = MainActivity.initTrigger;
                    k7.q_2.I0(backStack);
                    return unit;
                }
            default:
                {
                    int trigger = MainActivity.initTrigger;
                    backStack.add(contacts);
                    return unit;
                }
        }
    }
}
