/*
 * Holds five composable lambda instances that are built once when the class loads. Each pairs a
 * fixed integer key with a content object created from a small kind code. What each one draws
 * comes from the wrapped object, not from the field name.
 */
package app.moment.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.memory.ui.ButtonContent;
import app.chat.ui6.UiActions;

/**
 * Общие экземпляры компонуемых лямбд.
 */
public abstract class MotionSpecs {
    /**
     * Each instance passes false as the tracked flag to ComposableLambdaImpl.
     */
    public static final ComposableLambdaImpl SPRING_LOW = new ComposableLambdaImpl(-759490228, false, new ButtonContent(23));
    public static final ComposableLambdaImpl SPRING_MEDIUM = new ComposableLambdaImpl(1584578341, false, new UiActions(29));
    public static final ComposableLambdaImpl SPRING_HIGH = new ComposableLambdaImpl(2079791579, false, new ButtonContent(24));
    public static final ComposableLambdaImpl SPRING_BOUNCY = new ComposableLambdaImpl(2034743354, false, new ButtonContent(25));
    public static final ComposableLambdaImpl TWEEN_DEFAULT = new ComposableLambdaImpl(26409537, false, new SettingPromptAction(0));
}
