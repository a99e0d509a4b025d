/*
 * Packs a variant number and eight captured values into one callback that Compose invokes with a
 * Composer and a boxed flags int, then unpacks the values by variant and emits UI. Variant 0
 * forwards date-picker arguments to i1_2.a. Variant 1 emits a node with two clickable vector
 * icons. Variant 2 emits a node with a title followed by date, time, repeat and repeat-count rows.
 * Any other variant emits one q5_2.e call. The slots are read only in invoke, so a caller must put
 * each value in the slot the chosen case casts it from.
 */
package t0;

import kotlin.ranges.IntRange;
import android.content.Context;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class e1_2 implements Function2 {
    /**
     * Picks the case that invoke runs. The typed constructor fixes it at 0, the generic one takes
     * it from its last argument, and any value other than 0, 1 or 2 runs the default case.
     */
    public final int b;
    /**
     * Slots i through p hold the eight captures in constructor order. They are typed Object, so a
     * value of the wrong type only shows up as a ClassCastException when invoke casts it.
     */
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o_3;
    public final Object p;

    /**
     * Typed constructor for the date-picker variant: it sets b to 0 and stores the arguments in
     * slot order, millis in i through the focus requester in p; the final int is not stored.
     */
    public e1_2(Long millis, Function1 onChange, androidx.compose.material3.internal.CalendarModel model, IntRange range, androidx.compose.material3.DatePickerFormatter formatter, androidx.compose.material3.SelectableDates selectable,
            androidx.compose.material3.DatePickerColors colors, androidx.compose.ui.focus.FocusRequester state, int unused) {
        b = 0;
        this.i = millis;
        this.j = onChange;
        this.k = model;
        this.l = range;
        this.m = formatter;
        n = selectable;
        this.o_3 = colors;
        this.p = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = b;
        // Every size, clip, click and padding chain in this method starts from this base modifier.
        androidx.compose.ui.Modifier modifierCompanion = o1.n_2.a;
        // Each remember block below compares rememberedValue() with this object. When they are
        // equal, the block builds a new callback and stores it; otherwise it reuses the stored one
        // unless an input check forces a rebuild.
        Object empty = x0.j_2.a;
        Unit unit = Unit.INSTANCE;
        Object eighth = this.p;
        Object seventh = this.o_3;
        Object sixth = n;
        Object fifth = this.m;
        Object fourth = this.l;
        Object third = this.k;
        Object second = this.j;
        Object first = this.i;
        switch (variant) {
            case 0:
                {
                    Long millis = (Long) first;
                    Function1 onChange = (Function1) second;
                    androidx.compose.material3.internal.CalendarModel model = (androidx.compose.material3.internal.CalendarModel) third;
                    IntRange range = (IntRange) fourth;
                    androidx.compose.material3.DatePickerFormatter formatter = (androidx.compose.material3.DatePickerFormatter) fifth;
                    androidx.compose.material3.SelectableDates selectable = (androidx.compose.material3.SelectableDates) sixth;
                    androidx.compose.material3.DatePickerColors colors = (androidx.compose.material3.DatePickerColors) seventh;
                    androidx.compose.ui.focus.FocusRequester state = (androidx.compose.ui.focus.FocusRequester) eighth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    i1_2.a(millis, onChange, model, range, formatter, selectable, colors, state, composer,
                            x0.r_2.I(1));
                    return unit;
                }
            case 1:
                {
                    app.backdrop.AstroColors colors = (app.backdrop.AstroColors) first;
                    State state = (State) second;
                    androidx.activity.result.ActivityResultLauncher firstAlbumLauncher = (androidx.activity.result.ActivityResultLauncher) third;
                    androidx.activity.result.ActivityResultLauncher secondAlbumLauncher = (androidx.activity.result.ActivityResultLauncher) fourth;
                    Context context = (Context) fifth;
                    androidx.activity.result.ActivityResultLauncher cameraLauncher = (androidx.activity.result.ActivityResultLauncher) sixth;
                    MutableState albumState = (MutableState) seventh;
                    MutableState cameraState = (MutableState) eighth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // notSkipped is false only when the low two bits equal 2. For example, changed
                    // 6 gives 6 & 3 = 2 and false, while changed 7 gives 3 and true. Bit 0 goes to
                    // shouldExecute separately, which then chooses between running the body and
                    // skipToGroupEnd.
                    boolean notSkipped = (changed & 3) != 2;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(notSkipped, changed & 1)) {
                        androidx.compose.ui.Alignment.Vertical verticalAlignment = o1.b_2.r;
                        androidx.compose.ui.layout.MeasurePolicy rowPolicy = u.x0_2.a(u.i_2.a, verticalAlignment, composer, 48);
                        // Long.hashCode folds the 64-bit composite key into an int by xoring its
                        // high and low halves, so a key of 0x100000002 becomes 1 ^ 2 = 3.
                        int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = o1.a_2.c(modifierCompanion, composer);
                        o2.f_2.g.getClass();
                        o2.y_2 nodeFactory = o2.e_2.b;
                        // startReusableNode opens a node that the endNode at the end of this
                        // branch must close. While inserting, nodeFactory creates the node;
                        // otherwise useNode reuses the node from the previous composition.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // The node receives, in this order, the measure policy, the composition
                        // locals, the int key, the x0.r_2.C step and the modifier. Variant 2
                        // repeats the same order for its outer node and for each row.
                        x0.r_2.G(rowPolicy, composer, o2.e_2.e);
                        x0.r_2.G(locals, composer, o2.e_2.d);
                        x0.r_2.w(composer, compositeKey, o2.e_2.f);
                        x0.r_2.C(composer, o2.e_2.g);
                        x0.r_2.G(materialized, composer, o2.e_2.c);
                        // album icon, built once and cached
                        androidx.compose.ui.graphics.vector.ImageVector albumIcon = n0.d0_2.k;
                        // The path below is built only while the static n0.d0_2.k is null. The
                        // finished vector is stored there, so later compositions skip straight to
                        // the tint.
                        if (albumIcon == null) {
                            b2.f_2 builder = new b2.f_2("Filled.Image", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = b2.j0_2.a;
                            androidx.compose.ui.graphics.SolidColor fill = v1.GraphicsKt.b1_2(v1.v_2.b);
                            // The commands are recorded into path.a in call order as two
                            // sub-paths, the second starting at j(8.5, 13.5) after c(). The list
                            // is then added to the builder with the SolidColor fill.
                            b2.h_2 path = new b2.h_2(0);
                            path.j(21.0F, 19.0F);
                            path.n(5.0F);
                            path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.f(5.0F);
                            path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.o(14.0F);
                            path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.g(14.0F);
                            path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.c();
                            path.j(8.5F, 13.5F);
                            path.i(2.5F, 3.01F);
                            path.h(14.5F, 12.0F);
                            path.i(4.5F, 6.0F);
                            path.f(5.0F);
                            path.i(3.5F, -4.5F);
                            path.c();
                            b2.f_2.a(builder, path.a, 0, fill);
                            albumIcon = builder.b();
                            n0.d0_2.k = albumIcon;
                        }
                        // Both icons use colors.g as their tint, so a change to that one color
                        // restyles the album and camera icons together.
                        long albumTint = colors.g;
                        float iconSize = 36;
                        // Size 36 and the b0.e_2.a clip go on before the click modifier, and
                        // iconPadding is applied after it. The clickable area therefore covers the
                        // whole 36 square, with the padding inside it.
                        androidx.compose.ui.Modifier sized = u.b1_2.n(modifierCompanion, iconSize);
                        androidx.compose.foundation.shape.RoundedCornerShape shape = b0.e_2.a;
                        androidx.compose.ui.Modifier clipped = s1.h_2.c(sized, shape);
                        // The single | runs every check even after one returns true. The composer
                        // matches these checks by position, so short-circuiting with || would skip
                        // a stored comparison and misalign the ones after it.
                        boolean albumInputsChanged = composerImpl.changed(state) | composerImpl.changedInstance(firstAlbumLauncher)
                                | composerImpl.changedInstance(secondAlbumLauncher);
                        Object onAlbumClick = composerImpl.rememberedValue();
                        // The album handler is rebuilt on first use or when state or either
                        // launcher changes. albumState is passed in but not compared, so a new
                        // albumState object on its own keeps the old handler.
                        if (albumInputsChanged || onAlbumClick == empty) {
                            onAlbumClick = new i5.e_2(firstAlbumLauncher, secondAlbumLauncher, state, albumState, 7,
                                    false);
                            composerImpl.updateRememberedValue(onAlbumClick);
                        }
                        androidx.compose.ui.Modifier clickable = o.o_2.l(clipped, false, null, (Function0) onAlbumClick, 15);
                        float iconPadding = 6;
                        // The camera icon below uses the same s3_2.b call shape and differs only
                        // in vector, text, handler and modifier.
                        s3_2.b(albumIcon, "\u76f8\u518c", u.c_2.q(clickable, iconPadding), albumTint, composer, 48, 0);
                        // camera icon, built once and cached
                        androidx.compose.ui.graphics.vector.ImageVector cameraIcon = n0.h0_2.i;
                        if (cameraIcon == null) {
                            b2.f_2 builder = new b2.f_2("Filled.PhotoCamera", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int fillType = b2.j0_2.a;
                            long black;
                            // The assignment inside the call keeps v1.v_2.b in black, so the lens
                            // fill and the body fill below are built from the same color value.
                            androidx.compose.ui.graphics.SolidColor lensFill = v1.GraphicsKt.b1_2(black = v1.v_2.b);
                            // The lens is a PathNode list. It moves to (12, 12), steps 3.2 left to
                            // (8.8, 12), then makes two relative arcs of radius 3.2 that go 6.4
                            // right and 6.4 back, together tracing a full circle centered at (12,
                            // 12).
                            ArrayList list = new ArrayList<>(32);
                            list.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(12.0F, 12.0F));
                            list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-3.2F, 0.0F));
                            list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(3.2F, 3.2F, 0.0F, true, true, 6.4F, 0.0F));
                            list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(3.2F, 3.2F, 0.0F, true, true, -6.4F, 0.0F));
                            // The lens is added to the builder before the body path, so the body
                            // is layered after it in the vector.
                            b2.f_2.a(builder, list, 0, lensFill);
                            androidx.compose.ui.graphics.SolidColor bodyFill = v1.GraphicsKt.b1_2(black);
                            // The body path uses a fresh b2.h_2 recorder with its own SolidColor;
                            // its second sub-path starts at j(12, 17) after c().
                            b2.h_2 path = new b2.h_2(0);
                            path.j(9.0F, 2.0F);
                            path.h(7.17F, 4.0F);
                            path.h(4.0F, 4.0F);
                            path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.o(12.0F);
                            path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.g(16.0F);
                            path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.h(22.0F, 6.0F);
                            path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.g(-3.17F);
                            path.h(15.0F, 2.0F);
                            path.h(9.0F, 2.0F);
                            path.c();
                            path.j(12.0F, 17.0F);
                            path.e(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                            path.l(2.24F, -5.0F, 5.0F, -5.0F);
                            path.l(5.0F, 2.24F, 5.0F, 5.0F);
                            path.l(-2.24F, 5.0F, -5.0F, 5.0F);
                            path.c();
                            b2.f_2.a(builder, path.a, 0, bodyFill);
                            cameraIcon = builder.b();
                            n0.h0_2.i = cameraIcon;
                        }
                        long cameraTint = colors.g;
                        // Same 36 size and b0.e_2.a clip as the album icon, but built fresh from
                        // modifierCompanion rather than from clipped.
                        androidx.compose.ui.Modifier cameraClipped = s1.h_2.c(u.b1_2.n(modifierCompanion, iconSize), shape);
                        // Only context and cameraLauncher are compared; cameraState goes into
                        // b1.m0_2 unchecked, like albumState above.
                        boolean cameraInputsChanged = composerImpl.changedInstance(context) | composerImpl.changedInstance(cameraLauncher);
                        Object onCameraClick = composerImpl.rememberedValue();
                        if (cameraInputsChanged || onCameraClick == empty) {
                            onCameraClick = new b1.m0_2(context, cameraLauncher, cameraState, 10);
                            composerImpl.updateRememberedValue(onCameraClick);
                        }
                        s3_2.b(cameraIcon, "\u62cd\u7167",
                                u.c_2.q(o.o_2.l(cameraClipped, false, null, (Function0) onCameraClick, 15), iconPadding),
                                cameraTint, composer, 48, 0);
                        // Closes the node opened by startReusableNode above; both icons are its
                        // children in emission order, album first.
                        composerImpl.endNode();
                    } else {
                        // When skipped, nothing in the branch runs, so no handler is rebuilt and
                        // the icons from the last composition stay as they were.
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    MutableState titleState = (MutableState) first;
                    MutableState showDatePicker = (MutableState) second;
                    app.backdrop.AstroColors colors = (app.backdrop.AstroColors) third;
                    // dateState and timeState are cast through MutableState but held as State,
                    // since this case only reads them. showDatePicker and showTimePicker are the
                    // states passed to the row handlers.
                    State dateState = (MutableState) fourth;
                    MutableState showTimePicker = (MutableState) fifth;
                    State timeState = (MutableState) sixth;
                    MutableState repeatState = (MutableState) seventh;
                    MutableState repeatCountState = (MutableState) eighth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkipped = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    androidx.compose.runtime.Applier applierRef = composerImpl.getApplier();
                    if (composerImpl.shouldExecute(notSkipped, forceFlag)) {
                        // Outer node of this case. The title and the four rows are emitted inside
                        // it, each row opening and closing its own node, and the second of the two
                        // final endNode calls closes it.
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0);
                        int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = o1.a_2.c(modifierCompanion, composer);
                        o2.f_2.g.getClass();
                        o2.y_2 nodeFactory = o2.e_2.b;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // The setters are held in locals because the four row nodes below apply
                        // the same ones. The rows pass keySetter and keyApplier to a1.b_2.x
                        // instead of calling w and C separately.
                        o2.d_2 policySetter = o2.e_2.e;
                        x0.r_2.G(columnPolicy, composer, policySetter);
                        o2.d_2 localsSetter = o2.e_2.d;
                        x0.r_2.G(locals, composer, localsSetter);
                        Integer boxedKey = compositeKey;
                        o2.d_2 keySetter = o2.e_2.f;
                        x0.r_2.w(composer, boxedKey, keySetter);
                        o2.c_2 keyApplier = o2.e_2.g;
                        x0.r_2.C(composer, keyApplier);
                        o2.d_2 modifierSetter = o2.e_2.c;
                        x0.r_2.G(materialized, composer, modifierSetter);
                        String title = (String) titleState.getValue();
                        androidx.compose.ui.Modifier fullWidth = u.b1_2.d(modifierCompanion, 1.0F);
                        Object onTitleChange = composerImpl.rememberedValue();
                        // There is no input check here: the handler captures only titleState, a
                        // fixed slot, so it is built on first composition and reused after that.
                        if (onTitleChange == empty) {
                            onTitleChange = new app.feature.StateUpdater(4, titleState);
                            composerImpl.updateRememberedValue(onTitleChange);
                        }
                        // f5_2.b receives the current title string, the remembered handler and the
                        // 1.0F modifier by position; every other argument is a fixed null, false,
                        // zero or constant.
                        f5_2.b(title, (Function1) onTitleChange, fullWidth, false, null, v5.b_2.k, null, null, null, null,
                                null, null, false, 0, 2, null, null, composer, 1573296, 817889280, 7733176);
                        // u.c_2.d gets a modifier built with 12 from the base modifier, placed
                        // between the title and the date row.
                        u.c_2.d(u.b1_2.f(modifierCompanion, 12), composer);
                        // date row
                        androidx.compose.ui.Modifier dateRowWidth = u.b1_2.d(modifierCompanion, 1.0F);
                        Object onDateClick = composerImpl.rememberedValue();
                        if (onDateClick == empty) {
                            // v5.c_2 variant 14 on showDatePicker is the date row's click action.
                            // Like the title handler, it has only a fixed capture and is created
                            // once.
                            onDateClick = new v5.c_2(14, showDatePicker);
                            composerImpl.updateRememberedValue(onDateClick);
                        }
                        // The click modifier goes on before the row padding, so the padded area is
                        // part of the clickable region. The time row below builds its modifier the
                        // same way.
                        androidx.compose.ui.Modifier dateRowClickable = o.o_2.l(dateRowWidth, false, null, (Function0) onDateClick, 15);
                        float rowPadding = 10;
                        androidx.compose.ui.Modifier dateRowModifier = u.c_2.s(dateRowClickable, 0.0F, rowPadding, 1);
                        androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement = u.i_2.a;
                        androidx.compose.ui.Alignment.Vertical topAlignment = o1.b_2.q;
                        // The date and time rows align with o1.b_2.q and pass 0, while the repeat
                        // rows use o1.b_2.r with 48, matching the icon row of variant 1.
                        androidx.compose.ui.layout.MeasurePolicy dateRowPolicy = u.x0_2.a(horizontalArrangement, topAlignment, composer, 0);
                        int dateRowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap dateRowLocals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier dateRowMaterialized = o1.a_2.c(dateRowModifier, composer);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        x0.r_2.G(dateRowPolicy, composer, policySetter);
                        x0.r_2.G(dateRowLocals, composer, localsSetter);
                        // a1.b_2.x takes the row key with keySetter and keyApplier, the same pair
                        // the outer node applied through x0.r_2.w and x0.r_2.C.
                        a1.b_2.x(dateRowKey, composer, keySetter, composer, keyApplier);
                        x0.r_2.G(dateRowMaterialized, composer, modifierSetter);
                        long dateLabelColor = colors.g;
                        // Each row emits its label first, tinted colors.g, then its value, tinted
                        // colors.f. The labels pass u.z0_2.a() and flags 6; the values pass null
                        // and 0.
                        j7_2.b("\u65e5\u671f", u.z0_2.a(), dateLabelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 6, 0, 262136);
                        LocalDate date = (LocalDate) dateState.getValue();
                        String dateText;
                        // The assignment inside the condition lets one branch cover both a null
                        // date and a null formatted string. A null date yields the placeholder,
                        // and any set date is shown as date.format(v5.f0_2.b).
                        if (date == null || (dateText = date.format(v5.f0_2.b)) == null) {
                            dateText = "\u9009\u62e9\u65e5\u671f";
                        }
                        j7_2.b(dateText, null, colors.f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 262138);
                        composerImpl.endNode();
                        // time row
                        androidx.compose.ui.Modifier timeRowWidth = u.b1_2.d(modifierCompanion, 1.0F);
                        Object onTimeClick = composerImpl.rememberedValue();
                        if (onTimeClick == empty) {
                            onTimeClick = new v5.c_2(15, showTimePicker);
                            composerImpl.updateRememberedValue(onTimeClick);
                        }
                        androidx.compose.ui.Modifier timeRowModifier = u.c_2.s(o.o_2.l(timeRowWidth, false, null, (Function0) onTimeClick, 15),
                                0.0F, rowPadding, 1);
                        androidx.compose.ui.layout.MeasurePolicy timeRowPolicy = u.x0_2.a(horizontalArrangement, topAlignment, composer, 0);
                        int timeRowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap timeRowLocals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier timeRowMaterialized = o1.a_2.c(timeRowModifier, composer);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        x0.r_2.G(timeRowPolicy, composer, policySetter);
                        x0.r_2.G(timeRowLocals, composer, localsSetter);
                        a1.b_2.x(timeRowKey, composer, keySetter, composer, keyApplier);
                        x0.r_2.G(timeRowMaterialized, composer, modifierSetter);
                        long timeLabelColor = colors.g;
                        j7_2.b("\u65f6\u95f4", u.z0_2.a(), timeLabelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 6, 0, 262136);
                        LocalTime time = (LocalTime) timeState.getValue();
                        String timeText;
                        // LocalTime.toString gives HH:mm when seconds and nanoseconds are zero and
                        // adds them otherwise, so 9:30 shows as 09:30 and 9:30:15 as 09:30:15; a
                        // null time falls back to the placeholder.
                        if (time == null || (timeText = time.toString()) == null) {
                            timeText = "\u9009\u62e9\u65f6\u95f4";
                        }
                        j7_2.b(timeText, null, colors.f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 262138);
                        composerImpl.endNode();
                        // repeat row
                        androidx.compose.ui.Modifier repeatRowWidth = u.b1_2.d(modifierCompanion, 1.0F);
                        float sectionPadding = 6;
                        // The repeat and count rows use sectionPadding 6, where the date and time
                        // rows use 10.
                        androidx.compose.ui.Modifier repeatRowModifier = u.c_2.s(repeatRowWidth, 0.0F, sectionPadding, 1);
                        androidx.compose.ui.Alignment.Vertical verticalAlignment = o1.b_2.r;
                        androidx.compose.ui.layout.MeasurePolicy repeatRowPolicy = u.x0_2.a(horizontalArrangement, verticalAlignment, composer, 48);
                        int repeatRowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap repeatRowLocals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier repeatRowMaterialized = o1.a_2.c(repeatRowModifier, composer);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        x0.r_2.G(repeatRowPolicy, composer, policySetter);
                        x0.r_2.G(repeatRowLocals, composer, localsSetter);
                        a1.b_2.x(repeatRowKey, composer, keySetter, composer, keyApplier);
                        x0.r_2.G(repeatRowMaterialized, composer, modifierSetter);
                        long repeatLabelColor = colors.g;
                        j7_2.b("\u91cd\u590d", u.z0_2.a(), repeatLabelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 6, 0, 262136);
                        Object firstRepeatClick = composerImpl.rememberedValue();
                        MutableState repeat;
                        // repeat is assigned on both branches and always ends up as repeatState;
                        // the three later option handlers reuse it.
                        if (firstRepeatClick == empty) {
                            firstRepeatClick = new v5.c_2(16, repeat = repeatState);
                            composerImpl.updateRememberedValue(firstRepeatClick);
                        } else {
                            repeat = repeatState;
                        }
                        // Each option pairs a v5.c_2 click action on repeat (variants 16 to 19)
                        // with content from b6.m_2 (variants 6, 7, 8 and 2). Each is given to
                        // i1.m_2.d under its own int constant, and the four constants differ.
                        q5_2.i((Function0) firstRepeatClick, null, false, null, null, null,
                                i1.m_2.d(528200643, new b6.m_2(colors, repeat, 6), composer), composer, 805306374, 510);
                        // Remember blocks are matched by their position in the composition. The
                        // four options must therefore be emitted in the same order every time for
                        // each one to get its own handler back.
                        Object secondRepeatClick = composerImpl.rememberedValue();
                        if (secondRepeatClick == empty) {
                            secondRepeatClick = new v5.c_2(17, repeat);
                            composerImpl.updateRememberedValue(secondRepeatClick);
                        }
                        q5_2.i((Function0) secondRepeatClick, null, false, null, null, null,
                                i1.m_2.d(927459770, new b6.m_2(colors, repeat, 7), composer), composer, 805306374, 510);
                        Object thirdRepeatClick = composerImpl.rememberedValue();
                        if (thirdRepeatClick == empty) {
                            thirdRepeatClick = new v5.c_2(18, repeat);
                            composerImpl.updateRememberedValue(thirdRepeatClick);
                        }
                        q5_2.i((Function0) thirdRepeatClick, null, false, null, null, null,
                                i1.m_2.d(-1307585029, new b6.m_2(colors, repeat, 8), composer), composer, 805306374,
                                510);
                        Object fourthRepeatClick = composerImpl.rememberedValue();
                        if (fourthRepeatClick == empty) {
                            fourthRepeatClick = new v5.c_2(19, repeat);
                            composerImpl.updateRememberedValue(fourthRepeatClick);
                        }
                        q5_2.i((Function0) fourthRepeatClick, null, false, null, null, null,
                                i1.m_2.d(752337468, new b6.m_2(colors, repeat, 2), composer), composer, 805306374, 510);
                        // Closes the repeat row; the count row below opens a sibling node under
                        // the outer node.
                        composerImpl.endNode();
                        // repeat count row
                        androidx.compose.ui.Modifier countRowModifier = u.c_2.s(u.b1_2.d(modifierCompanion, 1.0F), 0.0F, sectionPadding, 1);
                        androidx.compose.ui.layout.MeasurePolicy countRowPolicy = u.x0_2.a(horizontalArrangement, verticalAlignment, composer, 48);
                        int countRowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap countRowLocals = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier countRowMaterialized = o1.a_2.c(countRowModifier, composer);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        x0.r_2.G(countRowPolicy, composer, policySetter);
                        x0.r_2.G(countRowLocals, composer, localsSetter);
                        a1.b_2.x(countRowKey, composer, keySetter, composer, keyApplier);
                        x0.r_2.G(countRowMaterialized, composer, modifierSetter);
                        long countLabelColor = colors.g;
                        j7_2.b("\u91cd\u590d\u6b21\u6570", u.z0_2.a(), countLabelColor, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 6, 0, 262136);
                        Object firstCountClick = composerImpl.rememberedValue();
                        MutableState repeatCount;
                        // Same pattern as the repeat row: repeatCount always holds
                        // repeatCountState, and the three options use v5.c_2 variants 11 to 13
                        // with b6.m_2 content variants 3 to 5.
                        if (firstCountClick == empty) {
                            firstCountClick = new v5.c_2(11, repeatCount = repeatCountState);
                            composerImpl.updateRememberedValue(firstCountClick);
                        } else {
                            repeatCount = repeatCountState;
                        }
                        q5_2.i((Function0) firstCountClick, null, false, null, null, null,
                                i1.m_2.d(167740932, new b6.m_2(colors, repeatCount, 3), composer), composer, 805306374,
                                510);
                        Object secondCountClick = composerImpl.rememberedValue();
                        if (secondCountClick == empty) {
                            secondCountClick = new v5.c_2(12, repeatCount);
                            composerImpl.updateRememberedValue(secondCountClick);
                        }
                        q5_2.i((Function0) secondCountClick, null, false, null, null, null,
                                i1.m_2.d(567000059, new b6.m_2(colors, repeatCount, 4), composer), composer, 805306374,
                                510);
                        Object thirdCountClick = composerImpl.rememberedValue();
                        if (thirdCountClick == empty) {
                            thirdCountClick = new v5.c_2(13, repeatCount);
                            composerImpl.updateRememberedValue(thirdCountClick);
                        }
                        q5_2.i((Function0) thirdCountClick, null, false, null, null, null,
                                i1.m_2.d(-1668044740, new b6.m_2(colors, repeatCount, 5), composer), composer,
                                805306374, 510);
                        // The first endNode closes the count row and the second closes the outer
                        // node opened at the top of this case. That leaves five startReusableNode
                        // calls balanced by five endNode calls.
                        composerImpl.endNode();
                        composerImpl.endNode();
                    } else {
                        // Skipping leaves the whole outer node untouched, including every row and
                        // remembered handler.
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    Context context = (Context) second;
                    MutableState firstState = (MutableState) third;
                    MutableState secondState = (MutableState) fourth;
                    MutableState thirdState = (MutableState) fifth;
                    MutableState fourthState = (MutableState) sixth;
                    MutableState fifthState = (MutableState) seventh;
                    app.backdrop.AstroColors colors = (app.backdrop.AstroColors) eighth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkipped = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(notSkipped, forceFlag)) {
                        // Only scope and context are compared; the five MutableStates are fixed
                        // slots and go into y5.c_2 without a check.
                        boolean inputsChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(context);
                        Object onClick = composerImpl.rememberedValue();
                        if (inputsChanged || onClick == empty) {
                            // y5.c_2 takes its arguments in a different order from the slots:
                            // scope, then the states from slots k, l, m and n, then context, then
                            // the state from slot o_3.
                            onClick = new y5.c_2(scope, firstState, secondState, thirdState, fourthState, context,
                                    fifthState);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // This variant opens no node of its own, so it has no startReusableNode
                        // and endNode pair. Its content is v5.c0_2 variant 22, built from colors
                        // and passed through i1.m_2.d.
                        q5_2.e((Function0) onClick, null, false, null, null, null,
                                i1.m_2.d(-830017276, new v5.c0_2(colors, 22), composer), composer, 1572864, 62);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Generic constructor for the non-zero variants. Its seventh slot is typed MutableState, which
     * fits albumState, repeatState and the default case's fifth state. A variant 0 instance has to
     * come from the typed constructor, because case 0 casts that slot to DatePickerColors.
     */
    public e1_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            MutableState seventh, Object eighth, int variant) {
        b = variant;
        i = first;
        j = second;
        k = third;
        l = fourth;
        m = fifth;
        n = sixth;
        o_3 = seventh;
        p = eighth;
    }
}
