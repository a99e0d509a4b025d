package garnerio;

import android.content.Context;

import com.misatia.chat.data.PersonaPackCodec;
import com.misatia.chat.data.models.Persona;

import app.chat.coroutines2.ChatActionCoroutine;

import app.chat.ui3.ChatActionContinuation2;

import j7.e0_2;

import j8.u_2;

import x0.z0_2;

import app.settings.ModelRoutingScreenKt;

public final class PersonaImportAction implements x7.a_2 {
    public final u_2 scope;
    public final z0_2 importText;
    public final Context context;
    public final z0_2 importing;
    public final int kind;

    /**
     * Kind 0 constructor. Its arguments are stored crosswise: the second becomes importText and
     * the fourth becomes importing.
     */
    public PersonaImportAction(u_2 scope, z0_2 importing, Context context, z0_2 text) {
        this.kind = 0;
        this.scope = scope;
        this.importText = importing;
        this.context = context;
        this.importing = text;
    }

    public PersonaImportAction(int kind, Context context, u_2 scope, z0_2 text, z0_2 importing) {
        this.kind = kind;
        this.scope = scope;
        this.importText = text;
        this.importing = importing;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context ctx;
        z0_2 text;
        switch (kind) {
            case 0: {
                // If decoding returns null, no job is launched, but importing is still set to
                // false.
                Persona result = PersonaPackCodec.INSTANCE.import_((String) this.importText.getValue());
                if (result != null) {
                    Context personaContext = this.context;
                    ChatActionCoroutine importJob = new ChatActionCoroutine(personaContext, result, null, 5);
                    j8.w_2.t(this.scope, null, importJob, 3);
                }

                this.importing.setValue(false);
                return e0_2.a;
            }
            default: {
                // Kind 1 and the fallback run the same steps. They differ only in the last
                // constructor argument: 8 for kind 1, 9 for the fallback.
                text = this.importText;
                // The text state is set via setToggle(true) and importing is cleared to null
                // before the job is built. The job receives both states.
                ModelRoutingScreenKt.setToggle(text, true);
                this.importing.setValue(null);
                ctx = this.context;
                ChatActionContinuation2 job = new ChatActionContinuation2(ctx, this.importing, text, null, 9);
                j8.w_2.t(this.scope, null, job, 3);
                return e0_2.a;
            }
            case 1: {
                text = this.importText;
                ModelRoutingScreenKt.setToggle(text, true);
                this.importing.setValue(null);
                ctx = this.context;
                ChatActionContinuation2 job = new ChatActionContinuation2(ctx, this.importing, text, null, 8);
                j8.w_2.t(this.scope, null, job, 3);
                return e0_2.a;
            }
        }
    }
}
