/*
 * Renders small Compose UI blocks: icon-and-string pairs, toggled text, an optional bitmap with a
 * caption, a text field with an action, and four numeric range rows. Each instance runs exactly
 * one block, chosen by classId, and every block reads the same MutableState and the AstroColors
 * theme for its text colors. Compose calls invoke with a Composer and an Integer of changed flags,
 * and each branch either emits its content or calls skipToGroupEnd. Icons are built from path
 * calls on first use and then kept in static fields. Click and change handlers are remembered in
 * the composer's slots, and several branches nest another instance of this class with a different
 * classId, so the inner and outer blocks read one shared state.
 */
package app.chat.ui5;

import android.graphics.Bitmap;

import actions.StateClickAction;
import garnerio.FlagActions;
import app.backdrop.AstroColors;
import app.chat.FieldSetter;
import app.chat.ui.AgentSettingsContent;
import app.settings.AboutScreenKt;
import app.settings.ResetFlagAction;

import com.misatia.chat.data.MomentCommentLimits;

import app.chat.coroutines2.f5_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q5_2;
import app.chat.coroutines2.r8_2;
import app.chat.coroutines2.s3_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Implements Function2 so that a Compose caller can invoke it as (Composer, Integer) -> Unit.
 * Every branch of invoke returns Unit.INSTANCE. The fields are final, but the value inside state
 * can change between calls, and each branch reads it at the moment it runs.
 */
public final class MomentSettingsLambda implements Function2 {
    /**
     * Values 0 to 15 select a numbered case. Any other value, including negatives and 16 or more,
     * falls to the default branch, which requires state to hold a MomentCommentLimits.
     */
    public final int classId;
    /**
     * Only its text color getters and getAccent are read, to tint icons and text. Nested instances
     * get this same object, so inner and outer blocks match in color.
     */
    public final AstroColors theme;
    /**
     * Untyped, so each branch casts getValue() to what it needs. Cases 0, 2, 6, 7, 9 and 14 unbox
     * a Boolean, and a null value there throws on unboxing. Cases 11 and 13 cast to String, case
     * 10 to a nullable Bitmap and the default branch to MomentCommentLimits. A value of another
     * type throws ClassCastException.
     */
    public final MutableState state;

    /**
     * Cases 5, 8, 12 and 15 use this (theme, state, classId) form to build nested instances,
     * passing on their own theme and state unchanged.
     */
    public MomentSettingsLambda(AstroColors theme, MutableState state, int classId) {
        this.classId = classId;
        this.theme = theme;
        this.state = state;
    }

    /**
     * Assigns the same three fields as the other constructor, only with state first. Both
     * overloads therefore give identical instances for the same arguments.
     */
    public MomentSettingsLambda(MutableState state, AstroColors theme, int classId) {
        this.classId = classId;
        this.state = state;
        this.theme = theme;
    }

    // classId selects which of the composable lambdas sharing this class is run
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // These three locals are shared by the icon-building code in cases 0 and 2. They are
        // assigned only inside the branches that run when a cached icon field is still null.
        b2.f_2 imageVectorBuilder;
        androidx.compose.ui.graphics.SolidColor pathFill;
        b2.h_2 pathBuilder;
        // Each case is a separate composable body. The composer tracks calls by group and slot
        // order, so inside a case the sequence of remember, changed and node calls must stay the
        // same from one recomposition to the next.
        switch (this.classId) {
            case 0: {
                // Compose passes the Composer and an Integer of changed flags. Every case begins
                // with the same two casts.
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // (intValue & 3) != 2 is false only when the low two bits are 10. With changed = 2
                // or 6, 2 & 3 = 2, so false is passed and the composer may let the body be
                // skipped. With changed = 0 or 1, the result is 0 or 1, so true is passed and the
                // body runs. The else branch calls skipToGroupEnd, which keeps the content emitted
                // before.
                if (((Composer) composer).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector inputIcon;
                    if ((Boolean) this.state.getValue()) {
                        // The keyboard vector is cached in the static field n0.d0_2.l_3. It is
                        // built only while that field is null, so later compositions reuse the
                        // stored ImageVector and skip all the path calls.
                        inputIcon = n0.d0_2.l_3;
                        if (inputIcon == null) {
                            // The builder is created with the icon's name, four 24.0F sizes and
                            // three further fixed arguments. The same constructor arguments are
                            // used for each of the four vectors in this class, so all of them
                            // share one size.
                            imageVectorBuilder = new b2.f_2(
                                    "Filled.Keyboard",
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int iconTint = b2.j0_2.a;
                            pathFill = v1.GraphicsKt.b1_2(v1.v_2.b);
                            // Each call below adds one step of the icon's geometry in order, and
                            // the numbers are coordinates within the 24-unit box. Reordering,
                            // dropping or editing a call changes the drawn shape, because each
                            // step continues from the position the earlier steps reached.
                            pathBuilder = new b2.h_2(0);
                            pathBuilder.j(20.0F, 5.0F);
                            pathBuilder.h(4.0F, 5.0F);
                            pathBuilder.e(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                            pathBuilder.h(2.0F, 17.0F);
                            pathBuilder.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            pathBuilder.g(16.0F);
                            pathBuilder.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            pathBuilder.h(22.0F, 7.0F);
                            pathBuilder.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            pathBuilder.c();
                            pathBuilder.j(11.0F, 8.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.h(11.0F, 8.0F);
                            pathBuilder.c();
                            pathBuilder.j(11.0F, 11.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.c();
                            pathBuilder.j(8.0F, 8.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.h(8.0F, 10.0F);
                            pathBuilder.h(8.0F, 8.0F);
                            pathBuilder.c();
                            pathBuilder.j(8.0F, 11.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.h(8.0F, 13.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.c();
                            pathBuilder.j(7.0F, 13.0F);
                            pathBuilder.h(5.0F, 13.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(7.0F, 10.0F);
                            pathBuilder.h(5.0F, 10.0F);
                            pathBuilder.h(5.0F, 8.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(16.0F, 17.0F);
                            pathBuilder.h(8.0F, 17.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.g(8.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(16.0F, 13.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(16.0F, 10.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.h(14.0F, 8.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(19.0F, 13.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.o(-2.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            pathBuilder.j(19.0F, 10.0F);
                            pathBuilder.g(-2.0F);
                            pathBuilder.h(17.0F, 8.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(2.0F);
                            pathBuilder.c();
                            b2.f_2.a(imageVectorBuilder, pathBuilder.a, 0, pathFill);
                            // b() turns the builder into the ImageVector that is drawn now and
                            // stored in the static field on the next line.
                            inputIcon = imageVectorBuilder.b();
                            n0.d0_2.l_3 = inputIcon;
                        }
                    } else {
                        // The mic vector has its own static cache, n0.n0_2.f, and follows the same
                        // build-once pattern as the keyboard vector: build while null, then store.
                        inputIcon = n0.n0_2.f;
                        if (inputIcon == null) {
                            imageVectorBuilder = new b2.f_2(
                                    "Filled.Mic",
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int iconTint = b2.j0_2.a;
                            pathFill = v1.GraphicsKt.b1_2(v1.v_2.b);
                            pathBuilder = new b2.h_2(0);
                            pathBuilder.j(12.0F, 14.0F);
                            pathBuilder.e(1.66F, 0.0F, 2.99F, -1.34F, 2.99F, -3.0F);
                            pathBuilder.h(15.0F, 5.0F);
                            pathBuilder.e(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                            pathBuilder.k(9.0F, 3.34F, 9.0F, 5.0F);
                            pathBuilder.o(6.0F);
                            pathBuilder.e(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                            pathBuilder.c();
                            pathBuilder.j(17.3F, 11.0F);
                            pathBuilder.e(0.0F, 3.0F, -2.54F, 5.1F, -5.3F, 5.1F);
                            pathBuilder.k(6.7F, 14.0F, 6.7F, 11.0F);
                            pathBuilder.h(5.0F, 11.0F);
                            pathBuilder.e(0.0F, 3.41F, 2.72F, 6.23F, 6.0F, 6.72F);
                            pathBuilder.h(11.0F, 21.0F);
                            pathBuilder.g(2.0F);
                            pathBuilder.o(-3.28F);
                            pathBuilder.e(3.28F, -0.48F, 6.0F, -3.3F, 6.0F, -6.72F);
                            pathBuilder.g(-1.7F);
                            pathBuilder.c();
                            b2.f_2.a(imageVectorBuilder, pathBuilder.a, 0, pathFill);
                            inputIcon = imageVectorBuilder.b();
                            n0.n0_2.f = inputIcon;
                        }
                    }
                    // The string chosen here is picked by the same Boolean as the icon, so the
                    // icon and the string flip together when the state changes.
                    String inputLabel = ((Boolean) this.state.getValue()).booleanValue()
                            ? "\u5207\u6362\u952e\u76d8\u8f93\u5165"
                            : "\u5207\u6362\u8bed\u97f3\u8f93\u5165";
                    // Passes the cached icon, the chosen string, a modifier from
                    // u.b1_2.n(o1.n_2.a, 22) and the theme's secondary text color to s3_2.b. Case
                    // 2 instead passes a null modifier and the primary color.
                    s3_2.b(inputIcon,
                            inputLabel,
                            u.b1_2.n(o1.n_2.a, 22),
                            this.theme.getTextSecondary(),
                            composer,
                            384,
                            0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                if (((Composer) composer2).shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The action is built only when rememberedValue returns x0.j_2.a, which is the
                    // first composition of this slot. There is no changed(state) check, so the
                    // StateClickAction stays bound to the state seen first, even if a later call
                    // brings a different MutableState.
                    Object onClick = ((Composer) composer2).rememberedValue();
                    if (onClick == x0.j_2.a) {
                        onClick = new StateClickAction(27, this.state);
                        ((Composer) composer2).updateRememberedValue(onClick);
                    }
                    // Passes the remembered action and an AgentSettingsContent built with this
                    // theme and 7 to q5_2.i. The AgentSettingsContent goes through i1.m_2.d with
                    // the fixed key -1282998017 and this composer. Cases 3 and 4 follow the same
                    // shape with their own action, key and content number.
                    q5_2.i((Function0) onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    -1282998017,
                                    new AgentSettingsContent(this.theme, 7),
                                    composer2),
                            composer2,
                            805306374,
                            510);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                if (((Composer) composer3).shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector volumeIcon;
                    if ((Boolean) this.state.getValue()) {
                        // The VolumeUp vector is cached in n0.h0_2.l and built only while that
                        // field is null. After it is stored, later runs return it directly.
                        volumeIcon = n0.h0_2.l;
                        if (volumeIcon == null) {
                            imageVectorBuilder = new b2.f_2(
                                    "Filled.VolumeUp",
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int iconTint = b2.j0_2.a;
                            pathFill = v1.GraphicsKt.b1_2(v1.v_2.b);
                            pathBuilder = new b2.h_2(0);
                            // The geometry steps for VolumeUp. As with the other vectors, the call
                            // order defines the shape, so these calls must stay in this sequence.
                            pathBuilder.j(3.0F, 9.0F);
                            pathBuilder.o(6.0F);
                            pathBuilder.g(4.0F);
                            pathBuilder.i(5.0F, 5.0F);
                            pathBuilder.h(12.0F, 4.0F);
                            pathBuilder.h(7.0F, 9.0F);
                            pathBuilder.h(3.0F, 9.0F);
                            pathBuilder.c();
                            pathBuilder.j(16.5F, 12.0F);
                            pathBuilder.e(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                            pathBuilder.o(8.05F);
                            pathBuilder.e(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
                            pathBuilder.c();
                            pathBuilder.j(14.0F, 3.23F);
                            pathBuilder.o(2.06F);
                            pathBuilder.e(2.89F, 0.86F, 5.0F, 3.54F, 5.0F, 6.71F);
                            pathBuilder.l(-2.11F, 5.85F, -5.0F, 6.71F);
                            pathBuilder.o(2.06F);
                            pathBuilder.e(4.01F, -0.91F, 7.0F, -4.49F, 7.0F, -8.77F);
                            pathBuilder.l(-2.99F, -7.86F, -7.0F, -8.77F);
                            pathBuilder.c();
                            b2.f_2.a(imageVectorBuilder, pathBuilder.a, 0, pathFill);
                            volumeIcon = imageVectorBuilder.b();
                            n0.h0_2.l = volumeIcon;
                        }
                    } else {
                        // VolumeOff has its own cache field, n0.d0_2.q_3. It is filled
                        // independently of the VolumeUp field, so whichever state is shown first
                        // builds only its own vector.
                        volumeIcon = n0.d0_2.q_3;
                        if (volumeIcon == null) {
                            imageVectorBuilder = new b2.f_2(
                                    "Filled.VolumeOff",
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    24.0F,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int iconTint = b2.j0_2.a;
                            pathFill = v1.GraphicsKt.b1_2(v1.v_2.b);
                            pathBuilder = new b2.h_2(0);
                            // The geometry steps for VolumeOff, which form several separate shapes
                            // in turn. Editing any coordinate changes only this icon, not the
                            // cached VolumeUp.
                            pathBuilder.j(16.5F, 12.0F);
                            pathBuilder.e(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                            pathBuilder.o(2.21F);
                            pathBuilder.i(2.45F, 2.45F);
                            pathBuilder.e(0.03F, -0.2F, 0.05F, -0.41F, 0.05F, -0.63F);
                            pathBuilder.c();
                            pathBuilder.j(19.0F, 12.0F);
                            pathBuilder.e(0.0F, 0.94F, -0.2F, 1.82F, -0.54F, 2.64F);
                            pathBuilder.i(1.51F, 1.51F);
                            pathBuilder.d(20.63F, 14.91F, 21.0F, 13.5F, 21.0F, 12.0F);
                            pathBuilder.e(0.0F, -4.28F, -2.99F, -7.86F, -7.0F, -8.77F);
                            pathBuilder.o(2.06F);
                            pathBuilder.e(2.89F, 0.86F, 5.0F, 3.54F, 5.0F, 6.71F);
                            pathBuilder.c();
                            pathBuilder.j(4.27F, 3.0F);
                            pathBuilder.h(3.0F, 4.27F);
                            pathBuilder.h(7.73F, 9.0F);
                            pathBuilder.h(3.0F, 9.0F);
                            pathBuilder.o(6.0F);
                            pathBuilder.g(4.0F);
                            pathBuilder.i(5.0F, 5.0F);
                            pathBuilder.o(-6.73F);
                            pathBuilder.i(4.25F, 4.25F);
                            pathBuilder.e(-0.67F, 0.52F, -1.42F, 0.93F, -2.25F, 1.18F);
                            pathBuilder.o(2.06F);
                            pathBuilder.e(1.38F, -0.31F, 2.63F, -0.95F, 3.69F, -1.81F);
                            pathBuilder.h(19.73F, 21.0F);
                            pathBuilder.h(21.0F, 19.73F);
                            pathBuilder.i(-9.0F, -9.0F);
                            pathBuilder.h(4.27F, 3.0F);
                            pathBuilder.c();
                            pathBuilder.j(12.0F, 4.0F);
                            pathBuilder.h(9.91F, 6.09F);
                            pathBuilder.h(12.0F, 8.18F);
                            pathBuilder.h(12.0F, 4.0F);
                            pathBuilder.c();
                            b2.f_2.a(imageVectorBuilder, pathBuilder.a, 0, pathFill);
                            volumeIcon = imageVectorBuilder.b();
                            n0.d0_2.q_3 = volumeIcon;
                        }
                    }
                    String str;
                    // A true state picks the first string and a false state picks the second. This
                    // matches the VolumeUp / VolumeOff choice above.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        str = "\u626c\u58f0\u5668\u5df2\u5f00";
                    } else {
                        str = "\u626c\u58f0\u5668\u5df2\u5173";
                    }
                    // Unlike case 0, this passes null as the modifier and the primary text color.
                    // The final arguments, 0 and 4, differ from case 0's 384 and 0.
                    s3_2.b(volumeIcon,
                            str,
                            null,
                            this.theme.getTextPrimary(),
                            composer3,
                            0,
                            4);
                } else {
                    ((Composer) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer5 = (Composer) composerArg;
                int intValue5 = (Integer) changedArg;
                if (((Composer) composer5).shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Remembered once per slot, the same as in case 1, and bound to the state of
                    // the first composition. Here the action is StateAction with 29.
                    Object presented = ((Composer) composer5).rememberedValue();
                    if (presented == x0.j_2.a) {
                        presented = new StateAction(29, this.state);
                        ((Composer) composer5).updateRememberedValue(presented);
                    }
                    // Mirrors case 1's call to q5_2.i. Only the remembered action, the key
                    // 843085116 and the content number 18 differ.
                    q5_2.i((Function0) presented,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    843085116,
                                    new AgentSettingsContent(this.theme, 18),
                                    composer5),
                            composer5,
                            805306374,
                            510);
                } else {
                    ((Composer) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer6 = (Composer) composerArg;
                int intValue6 = (Integer) changedArg;
                if (((Composer) composer6).shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Builds FlagActions with 1 on first composition, then reuses it. The content
                    // passed to q5_2.i is AgentSettingsContent with 23, under the key 1104492041.
                    Object card = ((Composer) composer6).rememberedValue();
                    if (card == x0.j_2.a) {
                        card = new FlagActions(1, this.state);
                        ((Composer) composer6).updateRememberedValue(card);
                    }
                    q5_2.i((Function0) card,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    1104492041,
                                    new AgentSettingsContent(this.theme, 23),
                                    composer6),
                            composer6,
                            805306374,
                            510);
                } else {
                    ((Composer) composer6).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer7 = (Composer) composerArg;
                int intValue7 = (Integer) changedArg;
                if (((Composer) composer7).shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Remembers FlagActions with 19, bound to this state, which must hold a
                    // Boolean because the nested case 6 unboxes it.
                    Object card2 = ((Composer) composer7).rememberedValue();
                    if (card2 == x0.j_2.a) {
                        card2 = new FlagActions(19, this.state);
                        ((Composer) composer7).updateRememberedValue(card2);
                    }
                    // Calls q5_2.e, not q5_2.i, and nests a new instance with classId 6 that
                    // shares theme and state. The outer action and the inner text therefore work
                    // on one MutableState, and the inner string reflects the current value on each
                    // recomposition.
                    q5_2.e((Function0) card2,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    -777326225,
                                    new MomentSettingsLambda(this.theme, this.state, 6),
                                    composer7),
                            composer7,
                            1572870,
                            62);
                } else {
                    ((Composer) composer7).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer8 = (Composer) composerArg;
                int intValue8 = (Integer) changedArg;
                if (((Composer) composer8).shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    String visibilityText;
                    // A true state picks the first of two strings and a false state picks the
                    // second. The string goes to j7_2.b with the tertiary text color, and the
                    // remaining arguments are zeros, nulls and the flag value 262138.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        visibilityText = "\u9690\u85cf";
                    } else {
                        visibilityText = "\u663e\u793a";
                    }
                    j7_2.b(visibilityText,
                            null,
                            this.theme.getTextTertiary(),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false, 0,
                            0,
                            null,
                            composer8,
                            0,
                            0,
                            262138);
                } else {
                    ((Composer) composer8).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer9 = (Composer) composerArg;
                int intValue9 = (Integer) changedArg;
                if (((Composer) composer9).shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    String visibilityText;
                    // Does the same as case 6, with the same strings, color and arguments. It is
                    // reached as the nested content of case 8.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        visibilityText = "\u9690\u85cf";
                    } else {
                        visibilityText = "\u663e\u793a";
                    }
                    j7_2.b(visibilityText,
                            null,
                            this.theme.getTextTertiary(),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false, 0,
                            0,
                            null,
                            composer9,
                            0,
                            0,
                            262138);
                } else {
                    ((Composer) composer9).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer10 = (Composer) composerArg;
                int intValue10 = (Integer) changedArg;
                if (((Composer) composer10).shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    // Remembers FlagActions with 20 on first composition, without a changed(state)
                    // check.
                    Object agent = ((Composer) composer10).rememberedValue();
                    if (agent == x0.j_2.a) {
                        agent = new FlagActions(20, this.state);
                        ((Composer) composer10).updateRememberedValue(agent);
                    }
                    // Nests classId 7 through q5_2.e under the key 50919686, sharing this theme
                    // and state, so case 7's string follows the value this action works on.
                    q5_2.e((Function0) agent,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    50919686,
                                    new MomentSettingsLambda(this.theme, this.state, 7),
                                    composer10),
                            composer10,
                            1572870,
                            62);
                } else {
                    ((Composer) composer10).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer fieldComposer = (Composer) composerArg;
                int intValue11 = (Integer) changedArg;
                if (((Composer) fieldComposer).shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    // n0.n0_2.s() or n0.k0_2.B() is called on every run that is not skipped; this
                    // case keeps no cache field of its own. The same Boolean also picks between
                    // the two strings used in cases 6 and 7.
                    androidx.compose.ui.graphics.vector.ImageVector visibilityIcon = ((Boolean) this.state.getValue()).booleanValue()
                            ? n0.n0_2.s()
                            : n0.k0_2.B();
                    s3_2.b(visibilityIcon,
                            ((Boolean) this.state.getValue()).booleanValue() ? "\u9690\u85cf" : "\u663e\u793a",
                            null,
                            this.theme.getTextTertiary(),
                            fieldComposer,
                            0,
                            4);
                } else {
                    ((Composer) fieldComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer11 = (Composer) composerArg;
                int intValue12 = (Integer) changedArg;
                if (((Composer) composer11).shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    // The measure policy comes from u.s_2.a with u.i_2.c, o1.b_2.u and flag 48.
                    // Case 13 uses o1.b_2.t with 0, and the default branch uses u.i_2.g(8) with
                    // o1.b_2.t and 6.
                    androidx.compose.ui.layout.MeasurePolicy qrRowPolicy = u.s_2.a(
                            u.i_2.c,
                            o1.b_2.u,
                            composer11,
                            48);
                    // Long.hashCode folds the 64-bit composite key into an int by XOR of its high
                    // and low halves. For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int qrKey = Long.hashCode(((Composer) composer11).getCompositeKeyHashCode());
                    CompositionLocalMap qrProviders = ((Composer) composer11).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier qrModifier = o1.a_2.c(o1.n_2.a, composer11);
                    o2.y_2 nodeFactory = o2.e_2.b;
                    ((Composer) composer11).startReusableNode();
                    if (((Composer) composer11).getInserting()) {
                        ((Composer) composer11).createNode(nodeFactory);
                    } else {
                        ((Composer) composer11).useNode();
                    }
                    // These five x0.r_2 calls hand the measure policy, the local map, the int key
                    // and the modifier to the node together with o2.e_2 fields. They run on every
                    // composition, after the node is created or reused.
                    x0.r_2.G(qrRowPolicy, composer11, o2.e_2.e);
                    x0.r_2.G(qrProviders, composer11, o2.e_2.d);
                    x0.r_2.w(composer11, qrKey, o2.e_2.f);
                    x0.r_2.C(composer11, o2.e_2.g);
                    x0.r_2.G(qrModifier, composer11, o2.e_2.c);

                    // The state must hold a Bitmap or null here. Null shows nothing in the image
                    // slot but still emits the text below.
                    Bitmap qrBitmap = (Bitmap) this.state.getValue();
                    if (qrBitmap == null) {
                        ((Composer) composer11).startReplaceGroup(920855905);
                    } else {
                        ((Composer) composer11).startReplaceGroup(920855906);
                        // Converts the Bitmap through v1.GraphicsKt.f_2 and passes it to o.o_2.d
                        // with a fixed string and a modifier from u.b1_2.n(o1.n_2.a, 260).
                        o.o_2.d(v1.GraphicsKt.f_2(qrBitmap),
                                "\u914d\u7f6e\u4e8c\u7ef4\u7801",
                                u.b1_2.n(o1.n_2.a, 260),
                                null,
                                composer11,
                                432,
                                248);
                    }
                    ((Composer) composer11).endReplaceGroup();
                    // Runs in both bitmap cases, so the gap and the caption below it always
                    // follow, whether or not an image was emitted.
                    u.c_2.d(u.b1_2.f(o1.n_2.a, 12), composer11);
                    ProvidableCompositionLocal groupTypographyLocal = r8_2.a;
                    // Reads the Typography provided through the composition local r8_2.a and uses
                    // its bodySmall style for the caption. The cast requires that local to hold a
                    // material3 Typography.
                    androidx.compose.ui.text.TextStyle primaryTextStyle =
                            ((androidx.compose.material3.Typography) ((Composer) composer11).consume(groupTypographyLocal)).getBodySmall();
                    j7_2.b("\u8fd9\u4e2a\u4e8c\u7ef4\u7801\u4e0d\u5305\u542b API Key\uff0c\u53ea\u643a\u5e26\u6a21\u578b\u3001\u63a5\u53e3\u548c\u751f\u56fe\u914d\u7f6e\u3002",
                            null,
                            this.theme.getTextSecondary(),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false, 0,
                            0,
                            primaryTextStyle,
                            composer11, 6, 0, 131066);
                    ((Composer) composer11).endNode();
                } else {
                    ((Composer) composer11).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer12 = (Composer) composerArg;
                int intValue13 = (Integer) changedArg;
                if (((Composer) composer12).shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    // The icon comes from n0.h0_2.s() with a fixed string. The tint depends on
                    // g8.m_2.d1 applied to the state's String: true gives the tertiary color and
                    // false gives the accent color. The state must hold a String, or the cast
                    // fails.
                    s3_2.b(n0.h0_2.s(),
                            "\u641c\u7d22\u6a21\u578b",
                            null,
                            g8.m_2.d1((String) this.state.getValue())
                                    ? this.theme.getTextTertiary()
                                    : this.theme.getAccent(),
                            composer12,
                            48,
                            4);
                } else {
                    ((Composer) composer12).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer13 = (Composer) composerArg;
                int intValue14 = (Integer) changedArg;
                if (((Composer) composer13).shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    // Remembers ResetFlagAction with 1 on first composition only. The nested case
                    // 14 unboxes the same state, so the state must hold a Boolean.
                    Object card3 = ((Composer) composer13).rememberedValue();
                    if (card3 == x0.j_2.a) {
                        card3 = new ResetFlagAction(1, this.state);
                        ((Composer) composer13).updateRememberedValue(card3);
                    }
                    // Nests classId 14 through q5_2.e under the key 2111093224, with the same
                    // theme and state as this block.
                    q5_2.e((Function0) card3,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    2111093224,
                                    new MomentSettingsLambda(this.theme, this.state, 14),
                                    composer13),
                            composer13,
                            1572870,
                            62);
                } else {
                    ((Composer) composer13).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer14 = (Composer) composerArg;
                int intValue15 = (Integer) changedArg;
                if (((Composer) composer14).shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    // Opens a layout node the same way case 10 does, with the steps running in the
                    // same order, but uses o1.b_2.t and flag 0 for its measure policy.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = u.s_2.a(
                            u.i_2.c,
                            o1.b_2.t,
                            composer14,
                            0);
                    int rowKey = Long.hashCode(((Composer) composer14).getCompositeKeyHashCode());
                    CompositionLocalMap rowProviders = ((Composer) composer14).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = o1.a_2.c(o1.n_2.a, composer14);
                    o2.y_2 rowSetter = o2.e_2.b;
                    ((Composer) composer14).startReusableNode();
                    if (((Composer) composer14).getInserting()) {
                        ((Composer) composer14).createNode(rowSetter);
                    } else {
                        ((Composer) composer14).useNode();
                    }
                    x0.r_2.G(rowPolicy, composer14, o2.e_2.e);
                    x0.r_2.G(rowProviders, composer14, o2.e_2.d);
                    x0.r_2.w(composer14, rowKey, o2.e_2.f);
                    x0.r_2.C(composer14, o2.e_2.g);
                    x0.r_2.G(rowModifier, composer14, o2.e_2.c);
                    ProvidableCompositionLocal groupTypographyLocal = r8_2.a;
                    androidx.compose.ui.text.TextStyle primaryTextStyle =
                            ((androidx.compose.material3.Typography) ((Composer) composer14).consume(groupTypographyLocal)).getLabelSmall();
                    j7_2.b("\u7528\u81ea\u7136\u8bed\u8a00\u5199\u6e05\u695a\u4ec0\u4e48\u573a\u666f\u7528\u54ea\u4e2a\u751f\u56fe\u6a21\u578b\u3002\u6bcf\u6b21\u751f\u56fe\u524d\uff0cAI \u4f1a\u5148\u8bfb\u61c2\u8fd9\u6761\u89c4\u5219\u518d\u9009\u6a21\u578b\u3002",
                            null,
                            this.theme.getTextSecondary(),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false, 0,
                            0,
                            primaryTextStyle,
                            composer14, 0, 0, 131066);
                    u.c_2.d(u.b1_2.f(o1.n_2.a, 10), composer14);
                    // The state must hold a String. Its current value is shown in the field, and
                    // the value is read fresh on each recomposition.
                    String ruleText = (String) this.state.getValue();
                    androidx.compose.ui.Modifier fieldModifier = u.b1_2.d(o1.n_2.a, 1.0F);

                    Object presented2;
                    boolean changedCard = ((Composer) composer14).changed(this.state);
                    presented2 = ((Composer) composer14).rememberedValue();
                    if (changedCard || presented2 == x0.j_2.a) {
                        presented2 = new FieldSetter(16, this.state);
                        ((Composer) composer14).updateRememberedValue(presented2);
                    }
                    // Passes the text, the remembered FieldSetter with 16, a modifier from
                    // u.b1_2.d(o1.n_2.a, 1.0F) and AboutScreenKt.ruleFieldContent to f5_2.b. The
                    // other arguments are defaults and fixed flags.
                    f5_2.b(ruleText,
                            (Function1) presented2,
                            fieldModifier,
                            false,
                            null,
                            null,
                            AboutScreenKt.ruleFieldContent,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false, 12,
                            6,
                            null,
                            null,
                            composer14,
                            12583296,
                            905969664,
                            7602040);
                    boolean present = ((Composer) composer14).changed(this.state);
                    Object presented3 = ((Composer) composer14).rememberedValue();
                    if (present || presented3 == x0.j_2.a) {
                        // ResetFlagAction with 3 is bound to the current state and passed to
                        // q5_2.i with AgentSettingsContent 26. It is emitted inside the same node
                        // as the field, before endNode.
                        presented3 = new ResetFlagAction(3, this.state);
                        ((Composer) composer14).updateRememberedValue(presented3);
                    }
                    q5_2.i((Function0) presented3,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    1195450493,
                                    new AgentSettingsContent(this.theme, 26),
                                    composer14),
                            composer14,
                            805306368,
                            510);
                    ((Composer) composer14).endNode();
                } else {
                    ((Composer) composer14).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer resetComposer = (Composer) composerArg;
                int intValue16 = (Integer) changedArg;
                if (((Composer) resetComposer).shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    // Does the same as case 9, with the same icon sources, strings and color. It
                    // is reached as the nested content of case 12.
                    androidx.compose.ui.graphics.vector.ImageVector visibilityIcon = ((Boolean) this.state.getValue()).booleanValue()
                            ? n0.n0_2.s()
                            : n0.k0_2.B();
                    s3_2.b(visibilityIcon,
                            ((Boolean) this.state.getValue()).booleanValue() ? "\u9690\u85cf" : "\u663e\u793a",
                            null,
                            this.theme.getTextTertiary(),
                            resetComposer,
                            0,
                            4);
                } else {
                    ((Composer) resetComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer18 = (Composer) composerArg;
                int intValue18 = (Integer) changedArg;
                if (((Composer) composer18).shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    // Remembers FlagActions with 23 once per slot, and nests classId 9 under the
                    // key -2131276859, so that case 9's icon and string follow this same state.
                    Object card5 = ((Composer) composer18).rememberedValue();
                    if (card5 == x0.j_2.a) {
                        card5 = new FlagActions(23, this.state);
                        ((Composer) composer18).updateRememberedValue(card5);
                    }
                    q5_2.e((Function0) card5,
                            null,
                            false,
                            null,
                            null,
                            null,
                            i1.m_2.d(
                                    -2131276859,
                                    new MomentSettingsLambda(this.theme, this.state, 9),
                                    composer18),
                            composer18,
                            1572870,
                            62);
                } else {
                    ((Composer) composer18).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (((Composer) composer).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // This row's measure policy is built from u.i_2.g(8) rather than u.i_2.c. The
                    // rest of the node setup follows the same steps as cases 10 and 13.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = u.s_2.a(
                            u.i_2.g(8),
                            o1.b_2.t,
                            composer,
                            6);
                    int maxRowKey = Long.hashCode(((Composer) composer).getCompositeKeyHashCode());
                    CompositionLocalMap maxRowProviders = ((Composer) composer).getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = o1.a_2.c(o1.n_2.a, composer);
                    o2.y_2 rowSetter2 = o2.e_2.b;
                    ((Composer) composer).startReusableNode();
                    if (((Composer) composer).getInserting()) {
                        ((Composer) composer).createNode(rowSetter2);
                    } else {
                        ((Composer) composer).useNode();
                    }
                    x0.r_2.G(rowPolicy, composer, o2.e_2.e);
                    x0.r_2.G(maxRowProviders, composer, o2.e_2.d);
                    x0.r_2.w(composer, maxRowKey, o2.e_2.f);
                    x0.r_2.C(composer, o2.e_2.g);
                    x0.r_2.G(rowModifier, composer, o2.e_2.c);
                    ProvidableCompositionLocal groupTypographyLocal = r8_2.a;
                    androidx.compose.ui.text.TextStyle primaryTextStyle =
                            ((androidx.compose.material3.Typography) ((Composer) composer).consume(groupTypographyLocal)).getBodySmall();
                    // An explanatory text in bodySmall style and the secondary color, placed
                    // before the four range rows inside the node.
                    j7_2.b("\u7528\u6237\u81ea\u5df1\u7684\u8bc4\u8bba\u4e0d\u5360 AI \u540d\u989d\uff1b\u53d1\u5e03\u8fd9\u6761\u52a8\u6001\u7684 AI \u56de\u590d\u7528\u6237\u65f6\u6c38\u8fdc\u653e\u884c\u3002\u5176\u4ed6 AI \u8bc4\u8bba\u53d7\u4e0a\u9650\u7ea6\u675f\u3002",
                            null,
                            this.theme.getTextSecondary(),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false, 0,
                            0,
                            primaryTextStyle,
                            composer, 6, 0, 131066);
                    // The state must hold a MomentCommentLimits. The one int local is reused for
                    // all four values in turn: the per-agent comment maximum, then the per-post
                    // maximum, the per-day post maximum and the minimum interval in hours.
                    int commentsPerAgent = ((MomentCommentLimits) this.state.getValue()).getMaxCommentsPerAgent();
                    // Each of the four setters is rebuilt when changed(state) is true, so they
                    // always target the current MutableState. The four changed and remember pairs
                    // occupy slots in this order, and reordering them would mismatch the
                    // remembered values.
                    boolean changed2 = ((Composer) composer).changed(this.state);
                    Object agent2 = ((Composer) composer).rememberedValue();
                    if (changed2 || agent2 == x0.j_2.a) {
                        agent2 = new FieldSetter(26, this.state);
                        ((Composer) composer).updateRememberedValue(agent2);
                    }
                    // Passes a fixed label, the current value, the bounds 1 and 10, and
                    // FieldSetter 26 to AboutScreenKt.showRangeLabels.
                    AboutScreenKt.showRangeLabels("\u5355\u4e2a AI \u6700\u591a\u8bc4\u8bba",
                            commentsPerAgent,
                            1,
                            10,
                            (Function1) agent2,
                            composer,
                            3462);
                    commentsPerAgent = ((MomentCommentLimits) this.state.getValue()).getMaxCommentsPerPost();
                    boolean changed3 = ((Composer) composer).changed(this.state);
                    Object commentsPerAgent2 = ((Composer) composer).rememberedValue();
                    if (changed3 || commentsPerAgent2 == x0.j_2.a) {
                        commentsPerAgent2 = new FieldSetter(27, this.state);
                        ((Composer) composer).updateRememberedValue(commentsPerAgent2);
                    }
                    // Second row: the per-post AI comment maximum, with bounds 5 and 50 and
                    // FieldSetter 27.
                    AboutScreenKt.showRangeLabels("\u5355\u6761\u52a8\u6001\u6700\u591a AI \u8bc4\u8bba",
                            commentsPerAgent,
                            5,
                            50,
                            (Function1) commentsPerAgent2,
                            composer,
                            3462);
                    commentsPerAgent = ((MomentCommentLimits) this.state.getValue()).getMaxPostsPerDay();
                    boolean changed4 = ((Composer) composer).changed(this.state);
                    Object posts = ((Composer) composer).rememberedValue();
                    if (changed4 || posts == x0.j_2.a) {
                        posts = new FieldSetter(28, this.state);
                        ((Composer) composer).updateRememberedValue(posts);
                    }
                    // Third row: the per-day post maximum, with bounds 1 and 5 and FieldSetter 28.
                    AboutScreenKt.showRangeLabels("\u6bcf AI \u6bcf\u5929\u6700\u591a\u53d1\u5e16",
                            commentsPerAgent,
                            1,
                            5,
                            (Function1) posts,
                            composer,
                            3462);
                    commentsPerAgent = ((MomentCommentLimits) this.state.getValue()).getMinPostIntervalHours();
                    boolean changed5 = ((Composer) composer).changed(this.state);
                    Object intervalHours = ((Composer) composer).rememberedValue();
                    if (changed5 || intervalHours == x0.j_2.a) {
                        intervalHours = new FieldSetter(29, this.state);
                        ((Composer) composer).updateRememberedValue(intervalHours);
                    }
                    AboutScreenKt.showRangeLabels("\u4e24\u6b21\u53d1\u5e16\u6700\u5c0f\u95f4\u9694\uff08\u5c0f\u65f6\uff09",
                            commentsPerAgent,
                            1,
                            24,
                            (Function1) intervalHours,
                            composer,
                            3462);
                    ((Composer) composer).endNode();
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
