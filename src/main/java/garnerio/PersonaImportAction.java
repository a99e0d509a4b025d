/*
 * Zero-argument callback for persona import and related actions that run on a coroutine scope.
 * Kind 0 decodes the text in importText with PersonaPackCodec. When that yields a persona, it
 * hands an AddPersonaCoroutine to j8.w_2.t with the scope, then sets importing to false. Kind 1
 * and every other kind pass importText to ModelRoutingScreenKt.setToggle, set importing to null
 * and hand a ChatActionContinuation2 to j8.w_2.t. These kinds differ only in the int given to that
 * continuation: 8 for kind 1 and 9 otherwise.
 */
package garnerio;

import android.content.Context;

import com.misatia.chat.data.PersonaPackCodec;
import com.misatia.chat.data.models.Persona;

import app.chat.coroutines2.AddPersonaCoroutine;

import app.chat.ui3.ChatActionContinuation2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.settings.ModelRoutingScreenKt;
import kotlin.jvm.functions.Function0;

public final class PersonaImportAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState importText;
    public final Context context;
    public final MutableState importing;
    public final int kind;

    /**
     * Argument order does not follow the field names: the second argument goes into importText,
     * the fourth into importing, and kind is fixed at 0.
     */
    public PersonaImportAction(CoroutineScope scope, MutableState importing, Context context, MutableState text) {
        this.kind = 0;
        this.scope = scope;
        this.importText = importing;
        this.context = context;
        this.importing = text;
    }

    /**
     * Used for the other kinds; here the text argument goes into importText and the importing
     * argument into importing.
     */
    public PersonaImportAction(int kind, Context context, CoroutineScope scope, MutableState text, MutableState importing) {
        this.kind = kind;
        this.scope = scope;
        this.importText = text;
        this.importing = importing;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context ctx;
        MutableState text;
        switch (kind) {
            case 0: {
                Persona result = PersonaPackCodec.INSTANCE.import_((String) this.importText.getValue());
                // When import_ returns null, no coroutine is handed off, but importing is still
                // set to false below, so the flag clears on success and on failure alike.
                if (result != null) {
                    Context personaContext = this.context;
                    AddPersonaCoroutine importJob = new AddPersonaCoroutine(personaContext, result);
                    j8.w_2.t(this.scope, null, importJob, 3);
                }

                this.importing.setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                text = this.importText;
                ModelRoutingScreenKt.setToggle(text, true);
                this.importing.setValue(null);
                ctx = this.context;
                ChatActionContinuation2 job = new ChatActionContinuation2(ctx, this.importing, text, null, 9);
                j8.w_2.t(this.scope, null, job, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                text = this.importText;
                ModelRoutingScreenKt.setToggle(text, true);
                this.importing.setValue(null);
                ctx = this.context;
                ChatActionContinuation2 job = new ChatActionContinuation2(ctx, this.importing, text, null, 8);
                j8.w_2.t(this.scope, null, job, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
