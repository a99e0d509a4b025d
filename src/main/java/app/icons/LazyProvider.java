/*
 * Supplies a value on demand for whichever case its variant selects, so one Function0 class can
 * stand in for many small lazy initializers. Many variants return a serializer or a serial
 * descriptor. Others return a value read from elsewhere or null. Variant 1 builds an icon once and
 * caches it, and variants 5 and 16 produce a new random value on every call. The variant is fixed
 * at construction, so an instance always takes the same branch, and SparseArraySurrogate uses
 * variant 0 for its first child serializer.
 */
package app.icons;

import app.backdrop.AstroColors;
import app.backdrop.AstroThemeHolder;
import app.backdrop.BackdropKt;

import androidx.compose.ui.graphics.vector.PathNode.Close;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;
import b2.f_2;
import b2.j0_2;

import com.misatia.chat.data.models.ChatRequest;
import com.misatia.chat.data.models.MarketPlugin;
import com.misatia.chat.data.models.MarketResponse;
import com.misatia.chat.data.models.MemoryResponse;
import com.misatia.chat.data.models.Persona;
import com.daldemex.backdrop.DrawBackdropModifierKt;

import java.util.ArrayList;
import java.util.UUID;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import n0.d0_2;
import n0.k0_2;
import n0.n0_2;

import androidx.compose.ui.graphics.SolidColor;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value,
     * negatives included, falls to the default, which returns the JSON null descriptor.
     */
    public final int variant;

    public LazyProvider(int variant) {
        this.variant = variant;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A list-of-Int serializer. SparseArraySurrogate wraps this variant for its first
                // child slot, which lines up by position with its keys element.
                return new ArrayListSerializer<>(IntSerializer.INSTANCE);
            case 1: {
                // The built icon is stored in k0_2.l, so only the first call builds the five
                // paths. Later calls return that same instance.
                ImageVector imageVector = k0_2.l;
                if (imageVector != null) {
                    return imageVector;
                }
                // Each path list below goes to f_2.a together with its own SolidColor made from
                // the one fillColor, and b() on this builder then yields the ImageVector that is
                // cached and returned.
                f_2 imageVectorBuilder = new f_2("Filled.WbTwilight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                // static read kept for class initialization, the value is unused
                int fillType = j0_2.a;
                long fillColor = v1.v_2.b;
                SolidColor solidColor = v1.GraphicsKt.b1_2(fillColor);
                // First shape is a quadrilateral traced with relative moves from (16.955, 8.662):
                // +2.121,-2.122 reaches (19.076, 6.540), +1.415,+1.414 reaches (20.491, 7.954),
                // -2.121,+2.122 reaches (18.370, 10.076), and Close returns to the start.
                ArrayList arrayList = new ArrayList<>(32);
                arrayList.add(new MoveTo(16.955f, 8.662f));
                arrayList.add(new RelativeLineTo(2.121f, -2.122f));
                arrayList.add(new RelativeLineTo(1.415f, 1.414f));
                arrayList.add(new RelativeLineTo(-2.121f, 2.122f));
                arrayList.add(Close.INSTANCE);
                f_2.a(imageVectorBuilder, arrayList, 0, solidColor);
                SolidColor solidColor2 = v1.GraphicsKt.b1_2(fillColor);
                // A bar from (2, 18) that goes right 20, down 2 and left 20, covering x 2 to 22
                // and y 18 to 20. It is the widest shape and sits near the bottom of the 24-unit
                // box.
                ArrayList arrayList2 = new ArrayList<>(32);
                arrayList2.add(new MoveTo(2.0f, 18.0f));
                arrayList2.add(new RelativeHorizontalTo(20.0f));
                arrayList2.add(new RelativeVerticalTo(2.0f));
                arrayList2.add(new RelativeHorizontalTo(-20.0f));
                arrayList2.add(Close.INSTANCE);
                f_2.a(imageVectorBuilder, arrayList2, 0, solidColor2);
                SolidColor solidColor3 = v1.GraphicsKt.b1_2(fillColor);
                // A small upright bar covering x 11 to 13 and y 4 to 7, above the dome drawn last.
                ArrayList arrayList3 = new ArrayList<>(32);
                arrayList3.add(new MoveTo(11.0f, 4.0f));
                arrayList3.add(new RelativeHorizontalTo(2.0f));
                arrayList3.add(new RelativeVerticalTo(3.0f));
                arrayList3.add(new RelativeHorizontalTo(-2.0f));
                arrayList3.add(Close.INSTANCE);
                f_2.a(imageVectorBuilder, arrayList3, 0, solidColor3);
                SolidColor solidColor4 = v1.GraphicsKt.b1_2(fillColor);
                // A second tilted quadrilateral on the left side, starting at (3.543, 7.925) and
                // stepping by 1.414 and 2.121 in the same way as the first.
                ArrayList arrayList4 = new ArrayList<>(32);
                arrayList4.add(new MoveTo(3.543f, 7.925f));
                arrayList4.add(new RelativeLineTo(1.414f, -1.414f));
                arrayList4.add(new RelativeLineTo(2.121f, 2.121f));
                arrayList4.add(new RelativeLineTo(-1.414f, 1.414f));
                arrayList4.add(Close.INSTANCE);
                f_2.a(imageVectorBuilder, arrayList4, 0, solidColor4);
                SolidColor solidColor5 = v1.GraphicsKt.b1_2(fillColor);
                // A dome: the base runs from (5, 16) to (19, 16), then a curve whose end offset
                // (-7, -7) lands at (12, 9), then a reflected curve back down to (5, 16), so its
                // top sits at y 9.
                ArrayList arrayList5 = new ArrayList<>(32);
                arrayList5.add(new MoveTo(5.0f, 16.0f));
                arrayList5.add(new RelativeHorizontalTo(14.0f));
                arrayList5.add(new RelativeCurveTo(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f));
                arrayList5.add(new ReflectiveCurveTo(5.0f, 12.13f, 5.0f, 16.0f));
                arrayList5.add(Close.INSTANCE);
                f_2.a(imageVectorBuilder, arrayList5, 0, solidColor5);
                ImageVector build = imageVectorBuilder.b();
                k0_2.l = build;
                return build;
            }
            case 2:
                // Variants 2 and 3 both return n0_2.q(), and variants 9 and 10 both return
                // l3.UnitsKt.k_2(0L), so these pairs give the same result under different variant
                // numbers.
                return n0_2.q();
            case 3:
                return n0_2.q();
            case 4:
                return d0_2.p();
            case 5:
                // A fresh random UUID string on every call. Unlike variant 1, nothing is cached
                // here.
                return UUID.randomUUID().toString();
            // Variants 6, 8, 11 and 17 all return null, and variant 13 returns Boolean.FALSE.
            case 6: {
                // static read kept for class initialization, the value is unused
                ProvidableCompositionLocal local = androidx.compose.foundation.text.selection.SelectionRegistrarKt.getLocalSelectionRegistrar();
                return null;
            }
            case 7:
                return v1.GraphicsKt.b1_2(v1.e0_2.c(1308617531));
            case 8: {
                // static read kept for class initialization, the value is unused
                ProvidableCompositionLocal local = androidx.compose.foundation.text.BasicText_androidKt.getLocalBackgroundTextMeasurementExecutor();
                return null;
            }
            case 9:
                return l3.UnitsKt.k_2(0L);
            case 10:
                return l3.UnitsKt.k_2(0L);
            case 11: {
                // static read kept for class initialization, the value is unused
                ArrayList entries = BackdropKt.getSeeds();
                return null;
            }
            case 12:
                return AstroThemeHolder.defaultColors;
            case 13: {
                // static read kept for class initialization, the value is unused
                AstroColors colors = AstroThemeHolder.defaultColors;
                return Boolean.FALSE;
            }
            case 14:
                return DrawBackdropModifierKt.b();
            case 15:
                return DrawBackdropModifierKt.c();
            case 16:
                // Draws from 65536 to 2147483647 inclusive. nextInt(2147418112) yields 0 to
                // 2147418111, and 65536 + 2147418111 is exactly Integer.MAX_VALUE, so the sum
                // cannot overflow and never falls below 65536.
                return 65536 + kotlin.random.Random.Default.nextInt(2147418112);
            case 17: {
                // static read kept for class initialization, the value is unused
                ProvidableCompositionLocal local = androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt.getLocalTextContextMenuDropdownProvider();
                return null;
            }
            case 18: {
                // static read kept for class initialization, the value is unused
                ProvidableCompositionLocal local = androidx.compose.foundation.IndicationKt.getLocalIndication();
                return androidx.compose.foundation.IndicationAccess.debugIndication();
            }
            case 19:
                // Variants 19 to 27 each return the serializer for one field of a data model,
                // fetched through that model's static accessor.
                return ChatRequest.historySerializer();
            case 20:
                return MarketPlugin.adaptersSerializer();
            case 21:
                return MarketPlugin.permissionsSerializer();
            case 22:
                return MarketResponse.pluginsSerializer();
            case 23:
                return MemoryResponse.memorySerializer();
            case 24:
                return Persona.nicknamesSerializer();
            case 25:
                return Persona.catchphrasesSerializer();
            case 26:
                return Persona.forbiddenWordsSerializer();
            case 27:
                return Persona.identityProfilesSerializer();
            case 28:
                // Variant 28 returns the JSON primitive descriptor. Any variant not matched above
                // gets the JSON null descriptor.
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            default:
                return JsonNullSerializer.INSTANCE.getDescriptor();
        }
    }
}
