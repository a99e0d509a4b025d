/*
 * Draws the fixed word "GaldeRix" as a row of one-character boxes, each with a gradient overlay
 * above its text that fades out as that character's animated value rises from 0. The character
 * list and a matching list of Animatables (one per character, starting at 0) are remembered, and
 * both are handed to a keyed launched effect together with onFinished and the reduce-motion flag.
 * When it executes, the function replaces the caller's size, weight, colour, timing, overlay alpha
 * and modifier with fixed values, and it stores these in the restart block it registers at the
 * end.
 */
package app.galderix;

import androidx.compose.animation.core.Animatable;
import animation.Animatables;
import androidx.compose.animation.core.CubicBezierEasing;

import app.backdrop.BackdropLocals;

import checks.IndexChecks;

import collections.CollectionsKt;

import draw.DrawModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import graphics.ColorValue;
import graphics.GraphicsFunctions;
import graphics.LinearGradient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import androidx.compose.foundation.layout.Arrangement;
import layout.Arrangements;
import layout.BoxLayout;
import layout.BoxScopeImpl;
import layout.RowLayout;

import material.Texts;

import androidx.compose.ui.layout.MeasurePolicy;

import compose.node.NodeFactory;
import node.NodeOps;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import runtime.ComposerCompanion;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import surface.Backgrounds;

import text.TextWeight;
import androidx.compose.ui.text.font.FontWeight;

import ui.Alignments;
import ui.ComposedModifiers;
import androidx.compose.ui.Modifier;
import ui.ModifierCompanion;

import util.Ranges;
import util.Units;

public abstract class GaldeRixComponents {
    /**
     * Cubic Bézier curve with control points (0.165, 0.84) and (0.44, 1.0), so its output rises
     * steeply early and then settles slowly toward 1.
     */
    public static final CubicBezierEasing easing = new CubicBezierEasing(0.165F, 0.84F, 0.44F, 1.0F);

    // Shows "GaldeRix" as a row of single characters, each under a gradient overlay whose alpha
    // follows that character's animated value.
    public static final void GaldeRixText(Modifier modifier, long textSize, FontWeight fontWeight, long color,
            int durationMillis, int delayMillis, float overlayAlpha, Function0 onFinished, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(491530508);
        // Each parameter has a 3-bit slot. In the text slot, 4 means changed and 2 means
        // unchanged. The text is the literal "GaldeRix", so it is compared against the remembered
        // value. The constant OR sets the remaining slots whatever the caller passed.
        int dirty = ((changed & 6) == 0 ? changed | (composerImpl.changed("GaldeRix") ? 4 : 2) : changed) | 0xdb6db0;
        // onFinished sits in the slot at bits 25 to 27: 67108864 marks it changed and 33554432
        // marks it unchanged, compared by instance.
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onFinished) ? 67108864 : 33554432;
        }
        Modifier updatedModifier;
        FontWeight updatedFontWeight;
        // The body is skipped only when every slot's "unchanged" bit is set and bit 0 is clear,
        // that is when the masked value equals 0x2492492; bit 0 is also passed on to
        // shouldExecute.
        if (composerImpl.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            // On the executing path the passed size, weight and colour are replaced by fixed
            // values: 58 sp, the DISPLAY weight and a constant colour.
            textSize = Units.sp(58);
            updatedFontWeight = TextWeight.DISPLAY;
            color = GraphicsFunctions.color(4294112504L);
            // Read from a composition local, so a change in the ambient reduce-motion setting
            // recomposes this function and rebuilds the effect below.
            Boolean reduceMotion = (Boolean) composerImpl.consume(BackdropLocals.LocalReduceMotion);
            boolean reduceMotionValue = reduceMotion;
            int textChanged = dirty & 0xe;
            int textInvalid = textChanged == 4 ? 1 : 0;
            Object brandChars = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.EMPTY;
            // Rebuilt only when the text slot reads changed or nothing is remembered yet.
            // "GaldeRix" yields nine one-character strings.
            if (textInvalid != 0 || brandChars == empty) {
                ArrayList list = new ArrayList<>("GaldeRix".length());
                brandChars = list;
                for (int charIndex = 0; charIndex < "GaldeRix".length(); charIndex++) {
                    list.add(String.valueOf("GaldeRix".charAt(charIndex)));
                }
                composerImpl.updateRememberedValue(brandChars);
            }
            Iterable chars = (List) brandChars;
            int charsInvalid = textChanged == 4 ? 1 : 0;
            Object brandCharAlphas = composerImpl.rememberedValue();
            // The alpha list is invalidated under the same condition as the character list, so the
            // two always have equal length and index i in the loop below finds character i's
            // Animatable.
            if (charsInvalid != 0 || brandCharAlphas == empty) {
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chars, 10));
                brandCharAlphas = list;
                for (String ch : (Iterable<String>) chars) {
                    list.add(Animatables.create(0.0F));
                }
                composerImpl.updateRememberedValue(brandCharAlphas);
            }
            List alphas = (List) brandCharAlphas;
            // The effect object is rebuilt when the reduce-motion value or the alpha list instance
            // changes, or when the onFinished slot reads changed (67108864), along with two
            // further slot tests.
            boolean effectInvalid = composerImpl.changed(reduceMotionValue) | composerImpl.changedInstance(alphas)
                    | (0xe000000 & dirty) == 67108864 | (0x70000 & dirty) == 131072
                    | (dirty & 0x380000) == 1048576;
            Object effect = composerImpl.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new CharRevealEffect(reduceMotionValue, alphas, onFinished, null);
                composerImpl.updateRememberedValue(effect);
            }
            // The effect is keyed on the word and on reduceMotion, so toggling reduce motion
            // cancels the running effect and starts it again with the new flag.
            ComposeUtils.launchedEffect("GaldeRix", reduceMotion, (Function2) effect, composerImpl);
            // Clamping 0.55 to the range [0, 1] leaves 0.55; this is the overlay's strongest
            // opacity, reached while a character's value is 0.
            float maxOverlayAlpha = Ranges.coerceIn(0.55F, 0.0F, 1.0F);
            Arrangement.Horizontal arrangement = Arrangements.spacedBy(-1);
            int shifted = dirty >> 3;
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement, Alignments.ROW_ALIGNMENT, composerImpl, 6);
            // Node emission pattern: a node is created only while inserting, otherwise the
            // existing node is reused, and the set calls then write the policy, locals, key hash
            // and modifier onto it.
            int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier companion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = ComposedModifiers.materialize(companion, composerImpl);
            NodeFactory rowFactory = NodeOps.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeUtils.set(rowPolicy, composerImpl, NodeOps.SET_MEASURE_POLICY);
            ComposeUtils.set(rowLocals, composerImpl, NodeOps.SET_COMPOSITION_LOCALS);
            ComposeUtils.setCompositeKeyHash(composerImpl, rowKeyHash, NodeOps.SET_COMPOSITE_KEY_HASH);
            ComposeUtils.initNode(composerImpl, NodeOps.INIT_NODE);
            ComposeUtils.set(rowModifier, composerImpl, NodeOps.SET_MODIFIER);
            // The replace group brackets the loop, because the number of remembered slots it uses
            // grows with the number of characters.
            composerImpl.startReplaceGroup(321029622);
            int index = 0;
            for (Object item : chars) {
                int nextIndex = index + 1;
                // index can only become negative through int overflow after 2^31 items;
                // throwIndexOverflow throws, so the throw null that follows is never reached.
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                String ch = (String) item;
                // Animatable values are backed by snapshot state, so reading one here recomposes
                // this function on each animation frame.
                float charAlpha = ((Number) ((Animatable) alphas.get(index)).getValue()).floatValue();
                boolean alphaChanged = composerImpl.changed(charAlpha);
                Object layerBlock = composerImpl.rememberedValue();
                // A new graphics-layer block is built only when this character's alpha differs
                // from the remembered one, so unchanged characters keep their block.
                if (alphaChanged || layerBlock == empty) {
                    layerBlock = new com.skydoves.cloudy.g_2(2, charAlpha);
                    composerImpl.updateRememberedValue(layerBlock);
                }
                Modifier charModifier = GraphicsFunctions.graphicsLayer(companion, (Function1) layerBlock);
                MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.BOX_ALIGNMENT, false);
                int boxKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifiers.materialize(charModifier, composerImpl);
                NodeFactory boxFactory = NodeOps.CONSTRUCTOR;
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(boxFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUtils.set(boxPolicy, composerImpl, NodeOps.SET_MEASURE_POLICY);
                ComposeUtils.set(boxLocals, composerImpl, NodeOps.SET_COMPOSITION_LOCALS);
                ComposeUtils.setCompositeKeyHash(composerImpl, boxKeyHash, NodeOps.SET_COMPOSITE_KEY_HASH);
                ComposeUtils.initNode(composerImpl, NodeOps.INIT_NODE);
                ComposeUtils.set(boxModifier, composerImpl, NodeOps.SET_MODIFIER);
                // The flag expression moves the change bits for colour, size and weight from this
                // function's slots into the positions that text expects.
                Texts.text(ch, null, color, textSize, updatedFontWeight, null, 0L, null, textSize, 0, false, 0, 0, null,
                        composerImpl, dirty >> 6 & 0x380 | dirty << 6 & 0xe000 | dirty << 9 & 0x380000, shifted & 0x70,
                        260010);
                // Overlay opacity is (1 - charAlpha) * 0.55: at charAlpha 0 it is 0.55, at 0.5 it
                // is 0.275 and at 1 it is 0, which fully uncovers the character.
                Modifier overlayModifier = DrawModifiers.alpha(BoxScopeImpl.INSTANCE.matchParentSize(),
                        (1.0F - charAlpha) * maxOverlayAlpha);
                // Three stops running top to bottom: shadow at alpha 0.58 at position 0, shadow at
                // 0.22 at 0.42, and light at 0.26 at 1.
                Pair[] stops = new Pair[3];
                Float firstStop = 0.0F;
                long shadow = ColorValue.SHADOW;
                long firstColor = ColorValue.copyWithAlpha(0.58F, shadow);
                ColorValue firstValue = new ColorValue(firstColor);
                stops[0] = new Pair(firstStop, firstValue);
                Float secondStop = 0.42F;
                long secondColor = ColorValue.copyWithAlpha(0.22F, shadow);
                ColorValue secondValue = new ColorValue(secondColor);
                stops[1] = new Pair(secondStop, secondValue);
                Float thirdStop = 1.0F;
                long thirdColor = ColorValue.copyWithAlpha(0.26F, ColorValue.LIGHT);
                ColorValue thirdValue = new ColorValue(thirdColor);
                stops[2] = new Pair(thirdStop, thirdValue);
                Pair[] stopsCopy = Arrays.copyOf(stops, 3);
                // Offsets packed as two floats: start (0, 0), end (0, +infinity)
                long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                long end = (long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
                // The pairs are split into a colour list and a position list with the same order
                // and length, as the LinearGradient constructor takes.
                int length = stopsCopy.length;
                ArrayList colors = new ArrayList<>(length);
                for (int stopIndex = 0; stopIndex < length; stopIndex++) {
                    long value = ((ColorValue) stopsCopy[stopIndex].getSecond()).value;
                    colors.add(new ColorValue(value));
                }
                int positionCount = stopsCopy.length;
                ArrayList positions = new ArrayList<>(positionCount);
                for (int stopIndex = 0; stopIndex < positionCount; stopIndex++) {
                    positions.add(Float.valueOf(((Number) stopsCopy[stopIndex].getFirst()).floatValue()));
                }
                // This box is emitted after the text inside the same character box and matches the
                // parent's size, so the gradient covers the glyph.
                BoxLayout.box(Backgrounds.background(overlayModifier, new LinearGradient(colors, positions, start, end), null, 6),
                        composerImpl, 0);
                // Closes the per-character box opened at startReusableNode; the node for the next
                // character starts only after this.
                composerImpl.endNode();
                index = nextIndex;
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            // The timing and overlay values recorded for the restart block are constants, not what
            // the caller passed.
            durationMillis = 650;
            delayMillis = 45;
            updatedModifier = companion;
            overlayAlpha = 0.55F;
        } else {
            // Skipping keeps the caller's modifier and font weight, and the other parameters are
            // left as they were passed.
            composerImpl.skipToGroupEnd();
            updatedModifier = modifier;
            updatedFontWeight = fontWeight;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The original changed flags, not dirty, are stored so that the restarted call
            // recomputes its own slot state.
            scope.updateScope(new GaldeRixContent(updatedModifier, textSize, updatedFontWeight, color, durationMillis,
                    delayMillis, overlayAlpha, onFinished, changed));
        }
    }
}
