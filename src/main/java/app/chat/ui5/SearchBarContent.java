/*
 * Calls showChatScreen with the eighteen values captured by the constructor, in field order, plus
 * the composer. This lets the whole chat screen be drawn again as one restartable block. invoke
 * passes r_2.I(1) as the flags whatever changed value the constructor received or changedObject
 * holds.
 */
package app.chat.ui5;

import java.util.List;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

public final class SearchBarContent implements Function2 {
    public final boolean primaryFlag;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 action;
    public final List items;
    public final boolean secondaryFlag;
    public final Function4 firstContent;
    public final Function4 secondContent;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final String primaryText;
    public final String secondaryText;
    public final Function1 thirdHandler;

    /**
     * Two String values, two boolean flags, one Function0 action, a List, two Function4 contents,
     * five Function1 handlers and five Function0 actions arrive here. They are stored under
     * matching names.
     */
    public SearchBarContent(String primaryText, String secondaryText, boolean primaryFlag, Function0 action, List items, boolean secondaryFlag, Function4 firstContent, Function4 secondContent, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, int changed) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.primaryFlag = primaryFlag;
        this.action = action;
        this.items = items;
        this.secondaryFlag = secondaryFlag;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).getClass();
        // A fixed 1 is used, so every replay passes the same flags.
        int updateChangedFlags = r_2.I(1);
        // Keep this argument order. Many neighbours share a type (five Function1, six Function0,
        // two Function4, two String), so a swap would still compile but route the wrong callback
        // or text.
        ChatComponentsKt.showChatScreen(this.primaryText, this.secondaryText, this.primaryFlag, this.action, this.items, this.secondaryFlag, this.firstContent, this.secondContent, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
