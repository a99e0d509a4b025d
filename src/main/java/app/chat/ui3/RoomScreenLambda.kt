/*
 * Builds one of three screens through a single Function3 whose branch field, set by the secondary
 * constructor used, picks the body that invoke runs. Each constructor puts its arguments into the
 * shared untyped fields, and invoke casts them back to the types that constructor took, so a
 * branch only works with values from its own constructor. Branches 0 and 1 build handler objects
 * for the group chat and agent profile screens, reusing each stored handler until one of its
 * compared inputs reports a change. Branch 2 registers an effect, wraps a render function in
 * decorators and renders it.
 */
package app.chat.ui3

import android.content.Context
import app.chat.GroupChatScreen
import app.chat.ui.ChatContentLambda
import j.a
import p4.a
import app.route.AgentProfile
import app.route.RoomChatRoute
import garnerio.AgentProfileScreen
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.RoomStore
import java.util.RandomAccess
import x0.*

class RoomScreenLambda private constructor(
    val branch: Int,
    val room: Any?,
    val extra: Any?,
    val store: Any?,
    val context: Any?,
    val agentsFlow: x0.z0_2<*>,
    val activity: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    // Branch 0 keeps scope in store and activity in activity; invoke reads them back with those
    // casts, so any other argument placement would throw ClassCastException.
    constructor(
        context: Context,
        room: Any?,
        scope: j8.u_2,
        activity: MainActivity,
        agentsFlow: x0.z0_2<*>,
        extra: m1.t_2,
    ) : this(0, room, extra, scope, context, agentsFlow, activity)

    // Branch 1 stores chatStore in the activity field, which invoke casts to m1.w_2.
    constructor(
        room: Any?,
        extra: m1.t_2,
        scope: j8.u_2,
        context: Context,
        chatStore: m1.w_2,
        agentsFlow: x0.z0_2<*>,
    ) : this(1, room, extra, scope, context, agentsFlow, chatStore)

    // Branch 2 takes two sets and a list; the list in activity supplies the decorators and extra
    // is the starting render function.
    constructor(
        context: Set<*>,
        room: Any?,
        store: Set<*>,
        agentsFlow: x0.z0_2<Any?>,
        activity: List<*>,
        extra: p4.d_2<Any>,
    ) : this(2, room, extra, store, context, agentsFlow, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, arg2: Any?, arg3: Any?) {
        when (branch) {
            // 0: group room screen.
            0 -> {
                val context = this.context as Context
                val scope = this.store as j8.u_2
                val activity = this.activity as MainActivity
                val extra = this.extra as m1.t_2
                val composer = arg2 as x0.k_2
    run {
        val room = this.room
        // room must be a RoomChatRoute here, or the cast throws.
        val route = room as RoomChatRoute
        val id = route.roomId

        // Room state starts as null and messages as an empty list until the flows emit, which is
        // why the reads below fall back.
        val roomState = x0.r_2.l(RoomStore.roomFlow(context, id), null, null, composer, 48, 2)
        val messagesState = x0.r_2.l(RoomStore.messagesFlow(context, id), emptyList<Any?>(), null, composer, 48, 2)
        val composerImpl = composer as x0.g0_2
        // Local flag, recreated when the room id changes.
        val idChanged = composerImpl.f(id)
        // The stored flag is reused unless idChanged is true or the slot still holds the x0.j_2.a
        // marker, in which case a new flag built from false is stored.
        var rememberedMuted = composerImpl.Q()
        if (idChanged || rememberedMuted === x0.j_2.a) {
            rememberedMuted = x0.r_2.z(false)
            composerImpl.o0(rememberedMuted)
        }
        val muted = rememberedMuted as x0.z0_2<Boolean>

        // Falls back to route.roomName while the room state is null or has no name.
        val name = (roomState.value as AiRoom?)?.name ?: route.roomName
        // Names of the room's members that are known agents.
        val memberIds = (roomState.value as AiRoom?)?.memberIds ?: emptyList()
        // Each member id is looked up in the current agent list; ids with no match are dropped and
        // the first agent with that id wins. Example: memberIds [a, b, a] with only agent a, named
        // Ann, gives [Ann, Ann].
        val members = memberIds.mapNotNull { id -> (agentsFlow.value as List<AddedAgent>).find { it.id == id }?.name }

        // Everything below is grouped under the room id.
        composerImpl.c0(24835654, id)
        // Becomes an empty string when the room or its note is null.
        val note = (roomState.value as AiRoom?)?.note.orEmpty()
        val messages = messagesState.value as List<*>
        val mutedValue = muted.value as Boolean

        // Joined with or rather than ||, so every comparison runs on each pass and the number of
        // calls never depends on which input changed.
        val callbacksChanged = composerImpl.f(muted) or composerImpl.h(scope) or composerImpl.f(roomState) or
            composerImpl.h(context) or composerImpl.h(activity) or composerImpl.f(agentsFlow)
        var callbacks = composerImpl.Q()
        if (callbacksChanged || callbacks === x0.j_2.a) {
            callbacks = RoomSendAction(scope, muted, context, activity, roomState, agentsFlow)
            composerImpl.o0(callbacks)
        }

        // Uses the same six inputs as callbacks, so both handler objects are rebuilt on the same
        // passes.
        val transcriptChanged = composerImpl.f(muted) or composerImpl.h(scope) or composerImpl.f(roomState) or
            composerImpl.h(context) or composerImpl.h(activity) or composerImpl.f(agentsFlow)
        var transcriptOps = composerImpl.Q()
        if (transcriptChanged || transcriptOps === x0.j_2.a) {
            transcriptOps = TranscriptCallback(scope, muted, context, activity, roomState, agentsFlow)
            composerImpl.o0(transcriptOps)
        }

        // Rebuilt when extra, the route or the resolved name changes, so the appender holds the
        // name after the roomName fallback.
        val appendChanged = composerImpl.f(extra) or composerImpl.h(room) or composerImpl.f(name)
        var onAppendMessage = composerImpl.Q()
        if (appendChanged || onAppendMessage === x0.j_2.a) {
            onAppendMessage = MessageAppender(extra, room, name)
            composerImpl.o0(onAppendMessage)
        }

        val addMembersChanged = composerImpl.f(extra)
        var onAddMembers = composerImpl.Q()
        if (addMembersChanged || onAddMembers === x0.j_2.a) {
            onAddMembers = ListActionAppender(extra, 10)
            composerImpl.o0(onAddMembers)
        }

        GroupChatScreen(
            name,
            note,
            members,
            messages,
            mutedValue,
            callbacks as RoomSendAction,
            transcriptOps as TranscriptCallback,
            onAppendMessage as MessageAppender,
            onAddMembers as ListActionAppender,
            composer,
            0,
        )
        // Pairs with the c0 call above and runs after GroupChatScreen, so the whole screen sits
        // inside the group keyed by the room id.
        composerImpl.q(false)
    }
            }
            // 1: agent profile screen.
            1 -> {
                val extra = this.extra as m1.t_2
                val scope = this.store as j8.u_2
                val context = this.context as Context
                val chatStore = this.activity as m1.w_2
                val composer = arg2 as x0.k_2
    run {
        val room = this.room
        // room must be an AgentProfile for this branch, or the cast throws.
        val route = room as AgentProfile
        val id = route.agentId
        val name = route.agentName
        val composerImpl = composer as x0.g0_2

        val agent1Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent1 = composerImpl.Q()
        if (agent1Changed || onAgent1 === x0.j_2.a) {
            // The eight ListItemAppender handlers differ only in their index, 0 through 7, and
            // each is rebuilt when extra or the route reports a change.
            onAgent1 = ListItemAppender(0, room, extra)
            composerImpl.o0(onAgent1)
        }

        val agent2Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent2 = composerImpl.Q()
        if (agent2Changed || onAgent2 === x0.j_2.a) {
            onAgent2 = ListItemAppender(1, room, extra)
            composerImpl.o0(onAgent2)
        }

        val agent3Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent3 = composerImpl.Q()
        if (agent3Changed || onAgent3 === x0.j_2.a) {
            onAgent3 = ListItemAppender(2, room, extra)
            composerImpl.o0(onAgent3)
        }

        val agent4Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent4 = composerImpl.Q()
        if (agent4Changed || onAgent4 === x0.j_2.a) {
            onAgent4 = ListItemAppender(3, room, extra)
            composerImpl.o0(onAgent4)
        }

        val agent5Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent5 = composerImpl.Q()
        if (agent5Changed || onAgent5 === x0.j_2.a) {
            onAgent5 = ListItemAppender(4, room, extra)
            composerImpl.o0(onAgent5)
        }

        val agent6Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent6 = composerImpl.Q()
        if (agent6Changed || onAgent6 === x0.j_2.a) {
            onAgent6 = ListItemAppender(5, room, extra)
            composerImpl.o0(onAgent6)
        }

        val avatarChanged = composerImpl.h(room) or composerImpl.h(scope) or composerImpl.h(context)
        var onAvatarChange = composerImpl.Q()
        if (avatarChanged || onAvatarChange === x0.j_2.a) {
            // This handler is compared against room, scope and context, and is built with
            // chatStore, agentsFlow and index 0.
            onAvatarChange = VoiceAgentCoroutine(chatStore, scope, room, context, agentsFlow, 0)
            composerImpl.o0(onAvatarChange)
        }

        val agent7Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent7 = composerImpl.Q()
        if (agent7Changed || onAgent7 === x0.j_2.a) {
            onAgent7 = ListItemAppender(6, room, extra)
            composerImpl.o0(onAgent7)
        }

        val agent8Changed = composerImpl.f(extra) or composerImpl.h(room)
        var onAgent8 = composerImpl.Q()
        if (agent8Changed || onAgent8 === x0.j_2.a) {
            onAgent8 = ListItemAppender(7, room, extra)
            composerImpl.o0(onAgent8)
        }

        // The two ListActionAppender handlers, built with 22 and 21, are compared against extra
        // alone.
        val callsChanged = composerImpl.f(extra)
        var onCalls = composerImpl.Q()
        if (callsChanged || onCalls === x0.j_2.a) {
            onCalls = ListActionAppender(extra, 22)
            composerImpl.o0(onCalls)
        }

        val agent9Changed = composerImpl.f(extra)
        var onAgent9 = composerImpl.Q()
        if (agent9Changed || onAgent9 === x0.j_2.a) {
            onAgent9 = ListActionAppender(extra, 21)
            composerImpl.o0(onAgent9)
        }

        // Arguments are positional: the avatar handler sits between the sixth and seventh
        // appenders, and all appenders share one type, so reordering them still compiles but
        // changes which index each slot gets.
        AgentProfileScreen(
            id,
            name,
            onAgent1 as ListItemAppender,
            onAgent2 as ListItemAppender,
            onAgent3 as ListItemAppender,
            onAgent4 as ListItemAppender,
            onAgent5 as ListItemAppender,
            onAgent6 as ListItemAppender,
            onAvatarChange as VoiceAgentCoroutine,
            onAgent7 as ListItemAppender,
            onAgent8 as ListItemAppender,
            onCalls as ListActionAppender,
            onAgent9 as ListActionAppender,
            composer,
            0,
        )
    }
            }
            // 2: registers the effect for the entry, then wraps the entry with each distinct
            // decorator (the first decorator ends up outermost) and renders it.
            else -> {
                val context = this.context as Set<*>
                val store = this.store as Set<*>
                val activity = this.activity as List<*>
                var renderPrevious = this.extra as p4.d_2<Any>
                val composer = arg2 as x0.k_2
                val changedFlags = arg3 as Int
    // Example: changedFlags 16 gives 16 and 0x11 = 16, so parametersChanged is false and flags is
    // 0; changedFlags 17 gives 17, so true, and flags 1. Both feed composerImpl.V, which decides
    // whether this body runs or Y is called instead.
    val parametersChanged = (changedFlags and 0x11) != 16
    val flags = changedFlags and 1
    val composerImpl = composer as x0.g0_2
    if (composerImpl.V(flags, parametersChanged)) {
        val changed = composerImpl.h(context)
        val room = this.room
        val changed2 = (changed or composerImpl.h(room)) or composerImpl.h(store)
        val agentsFlow = this.agentsFlow
        val changed3 = changed2 or composerImpl.f(agentsFlow)
        var rememberedValue = composerImpl.Q()
        // The effect object is rebuilt when the context set, room, store set or agentsFlow reports
        // a change, then passed with room to x0.r_2.d.
        if (changed3 || rememberedValue === x0.j_2.a) {
            val value = EntryKeyEffect(context, room, store, agentsFlow)
            composerImpl.o0(value)
            rememberedValue = value
        }
        x0.r_2.d(room, rememberedValue as EntryKeyEffect, composer)
        composerImpl.e0(358947325)
        // RandomAccess lists are filtered by index, keeping in their original order the elements
        // for which seen.a returns true; other lists go through k7.l_2.M0.
        val distinctRoutes: List<*> = if (activity is RandomAccess) {
            val seen = j.l0_2(activity.size)
            val result = ArrayList<Any?>(activity.size)
            var index = 0
            val size = activity.size
            while (index < size) {
                val value2 = activity[index]
                if (seen.a(value2)) {
                    result.add(value2)
                }
                index++
            }
            result
        } else {
            k7.l_2.M0(activity)
        }
        // With an empty list, renderPrevious stays the passed-in extra and is rendered without
        // decorators.
        if (!distinctRoutes.isEmpty()) {
            val iterator = distinctRoutes.listIterator(distinctRoutes.size)
            // Walks from last to first so each step wraps the result so far. Example: for [A, B],
            // B wraps extra first, then A wraps that, giving A(B(extra)).
            while (iterator.hasPrevious()) {
                val previousDestination = iterator.previous() as p4.e_2
                // Each entry must be a p4.e_2 or the cast throws; ChatContentLambda captures the
                // renderPrevious from before this step.
                renderPrevious = p4.d_2(
                    renderPrevious,
                    i1.m_2.d(-330823412, ChatContentLambda(previousDestination, 5, renderPrevious), composer),
                )
            }
        }
        // Pairs with the e0 call above and runs after the wrapping loop but before the render
        // call.
        composerImpl.q(false)
        renderPrevious.a(composer, 0)
    } else {
        composerImpl.Y()
    }
            }
        }
    }
}
