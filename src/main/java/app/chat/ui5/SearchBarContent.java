package app.chat.ui5;

import java.util.List;

import j7.Unit;
import x0.Composer;
import x0.r_2;
import x7.Function0;
import x7.c_2;
import x7.g_2;

/**
 * Recomposition callback that redraws the whole chat screen from eighteen captured values. They
 * are forwarded unchanged, in constructor order.
 */
public final class SearchBarContent implements x7.Function2 {
    public final boolean primaryFlag;
    public final c_2 fourthHandler;
    public final c_2 fifthHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 action;
    public final List items;
    public final boolean secondaryFlag;
    public final g_2 firstContent;
    public final g_2 secondContent;
    public final c_2 firstHandler;
    public final c_2 secondHandler;
    public final String primaryText;
    public final String secondaryText;
    public final c_2 thirdHandler;

    /**
     * Parameter order here is the order forwarded below. Five c_2 handlers and five Function0
     * actions share types, so a swapped pair still compiles.
     */
    public SearchBarContent(String primaryText, String secondaryText, boolean primaryFlag, Function0 action, List items, boolean secondaryFlag, g_2 firstContent, g_2 secondContent, c_2 firstHandler, c_2 secondHandler, c_2 thirdHandler, c_2 fourthHandler, c_2 fifthHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, int changed) {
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
        // The flags are built from the constant 1 alone. The constructor's changed argument is not
        // part of them.
        int updateChangedFlags = r_2.I(1);
        // Every argument must line up with the parameter order of showChatScreen. Type checks
        // cannot catch a swap between same-typed handlers or actions.
        ChatComponentsKt.showChatScreen(this.primaryText, this.secondaryText, this.primaryFlag, this.action, this.items, this.secondaryFlag, this.firstContent, this.secondContent, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
