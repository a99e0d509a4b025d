/*
 * Two Compose screens for finding a new AI persona: a drift-bottle flow, where the user types a
 * wish, and a shake flow driven by device motion. DriftBottleScreen keeps all of its state in
 * remembered MutableState holders and switches its body on a BottlePhase value. throwBottle and
 * keepBottlePersona receive those holders and update them. ShakeScreen mounts ShakeDetector, and
 * each shake that arrives while no search is running launches findShakeFriend. That function asks
 * PersonaAssistant with a prompt from buildShakePrompt, falls back to a catalog persona the user
 * has not added, then starts avatar generation as a job kept in shared state. The last functions
 * call these composables directly with a Composer supplied by the caller.
 */
package app.agents.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.avatar.ImagePreviewDialog
import app.avatar.PersonaAvatar
import app.backdrop.astroColors
import app.feedback.Feedback
import app.feedback.FeedbackEvent
import app.icons.ShakeIcon
import garnerio.PersonaEditor
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.LocalPersonaCatalog
import com.misatia.chat.data.Mbti
import com.misatia.chat.data.PersonaAssistant
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.Zodiac
import com.misatia.chat.data.models.Persona

/** Drift bottle: the user describes a wished-for companion and "fishes" one out of the sea. */
@Composable
fun DriftBottleScreen(onBack: () -> Unit): Unit {
  val colors = astroColors()
  val context = LocalContext.current
  val scope: CoroutineScope = rememberCoroutineScope()
  // Every holder below is passed by reference to throwBottle and keepBottlePersona, so those
  // functions drive the screen by writing into them rather than by returning values.
  val wish: MutableState<String> = remember {
    mutableStateOf("")
  }
  val phase: MutableState<BottlePhase> = remember {
    mutableStateOf(BottlePhase.IDLE)
  }
  val persona: MutableState<Persona?> = remember {
    mutableStateOf(null)
  }
  val editedPersona: MutableState<Persona?> = remember {
    mutableStateOf(null)
  }
  val error: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  val avatarPath: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  // The running avatar job, if any. A non-null value alone turns on the avatar's loading state,
  // and putting the bottle back cancels it through this holder.
  val avatarJob: MutableState<Job?> = remember {
    mutableStateOf(null)
  }
  val avatarError: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  // Animated value in dp that becomes the bottle glyph's top padding. It starts at 0, and only
  // throwBottle, which receives it, can move it.
  val bottleOffset = remember {
    Animatable(0.0f)
  }
  Column(Modifier.fillMaxSize().background(colors.background)) {
    Row(
      Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
      }
      Text("\u6f02\u6d41\u74f6", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
    }
    Column(
      Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(Modifier.height(8.dp))
      Box(Modifier.height(240.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Shades the lower half of the box as water. With the box at 240dp tall, the rectangle
        // starts 120dp down and fills the rest. The 0x33 high byte is the alpha, so the tint is
        // mostly see-through.
        Canvas(Modifier.fillMaxSize()) {
          drawRect(
            Color(0x3342A5F5),
            topLeft = Offset(0f, size.height / 2),
            size = Size(size.width, size.height / 2),
          )
        }
        // The glyph swaps while the bottle is in the water (THROWING or SEARCHING); IDLE, FOUND
        // and FAILED all show the other glyph.
        val bottle = when (phase.value) {
          BottlePhase.THROWING, BottlePhase.SEARCHING -> "\ud83c\udf0a"
          else -> "\ud83c\udf7e"
        }
        Text(bottle, Modifier.padding(top = bottleOffset.value.dp), fontSize = 64.sp)
      }
      // IDLE has no branch of its own and takes the else text.
      val statusText = when (phase.value) {
        BottlePhase.THROWING -> "\u6f02\u6d41\u74f6\u6b63\u5728\u843d\u6c34\u2026"
        BottlePhase.SEARCHING -> "\u6b63\u5728\u6d77\u91cc\u5bfb\u627e\u4e0e\u4f60\u5339\u914d\u7684\u90a3\u4e00\u4f4d\u2026"
        BottlePhase.FOUND -> "\u635e\u5230\u5566\uff01"
        BottlePhase.FAILED -> "\u8fd9\u6b21\u6ca1\u6709\u635e\u5230"
        else -> "\u5199\u4e0b\u4f60\u60f3\u8981\u7684 AI \u4f34\u4fa3"
      }
      Text(
        statusText,
        color = colors.textPrimary,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
      )
      Spacer(Modifier.height(14.dp))
      // Only one control block shows at a time: the wish form in IDLE, a spinner in transit, the
      // result card in FOUND, or a retry prompt in FAILED.
      when (phase.value) {
        BottlePhase.IDLE -> {
          OutlinedTextField(
            value = wish.value,
            onValueChange = { wish.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("描述一下 TA 的性格和爱好") },
            maxLines = 8,
            minLines = 4,
          )
          Spacer(Modifier.height(14.dp))
          // The button is always enabled, so the wish text reaches throwBottle exactly as typed,
          // empty included. Any check on it happens there.
          Button(
            onClick = {
              throwBottle(wish, error, context, scope, avatarJob, avatarError, phase, persona, editedPersona, bottleOffset, avatarPath)
            },
            modifier = Modifier.fillMaxWidth(),
          ) {
            Text("扔出漂流瓶")
          }
        }
        BottlePhase.THROWING, BottlePhase.SEARCHING -> {
          CircularProgressIndicator(color = colors.accent)
          // Same spinner for both transit phases; only this secondary label tells SEARCHING apart
          // from THROWING.
          Text(
            if (phase.value == BottlePhase.SEARCHING) "\u5927\u7ea6 10 \u79d2\uff0c\u522b\u6025" else "\u6b63\u5728\u6f02\u5411\u8fdc\u65b9\u2026",
            Modifier.padding(top = 8.dp),
            color = colors.textMuted,
            style = MaterialTheme.typography.labelSmall,
          )
        }
        BottlePhase.FOUND -> {
          // Read into a local so the null check smart-casts. If the phase is FOUND but no persona
          // is set, this branch draws nothing.
          val found = persona.value
          if (found != null) {
            Column(
              Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(colors.surface).padding(18.dp),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              PersonaAvatar(
                name = found.name,
                size = 70.dp,
                color = colors.primary,
                imagePath = avatarPath.value,
                loading = avatarJob.value != null,
              )
              Spacer(Modifier.height(8.dp))
              Text(
                found.name,
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall,
              )
              Text(
                found.emotion.label,
                Modifier.padding(top = 3.dp),
                color = colors.accent,
                style = MaterialTheme.typography.labelMedium,
              )
              Text(
                found.description,
                Modifier.padding(top = 8.dp),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
              )
              // A blank birthday is replaced by one derived from the persona id. Zodiac.of may
              // still return null, which falls back to fixed text.
              val birthday = found.birthday.takeIf { it.isNotBlank() } ?: Zodiac.stableBirthday(found.id)
              Text(
                "\u751f\u65e5\uff1a" + Zodiac.displayBirthday(birthday) + " \u00b7 \u661f\u5ea7\uff1a" + (Zodiac.of(birthday) ?: "\u672a\u77e5"),
                Modifier.padding(top = 6.dp),
                color = colors.accent,
                style = MaterialTheme.typography.labelSmall,
              )
              // Mbti.of is evaluated twice, once for the code and once for its label.
              Text(
                "MBTI\uff1a" + Mbti.of(found) + " \u00b7 " + Mbti.label(Mbti.of(found)),
                Modifier.padding(top = 4.dp),
                color = colors.accent,
                style = MaterialTheme.typography.labelSmall,
              )
              // The greeting is quoted and shown only when it has non-whitespace content.
              if (found.greeting.isNotBlank()) {
                Text(
                  "\u201c" + found.greeting + "\u201d",
                  Modifier.padding(top = 8.dp),
                  color = colors.textPrimary,
                  textAlign = TextAlign.Center,
                  style = MaterialTheme.typography.bodyMedium,
                )
              }
              Spacer(Modifier.height(14.dp))
              // The editor starts from the edited copy when there is one, else from the found
              // persona. Edits go only to editedPersona, so the card text above keeps showing the
              // original persona.
              PersonaEditor(editedPersona.value ?: found, { editedPersona.value = it })
              Spacer(Modifier.height(14.dp))
              Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Cancelling the avatar job before clearing the holders keeps it from running on
                // after its state has been reset. Clearing every holder also empties the wish
                // field for the next throw.
                OutlinedButton(
                  onClick = {
                    avatarJob.value?.cancel()
                    avatarJob.value = null
                    avatarError.value = null
                    wish.value = ""
                    persona.value = null
                    editedPersona.value = null
                    avatarPath.value = null
                    phase.value = BottlePhase.IDLE
                  },
                  modifier = Modifier.weight(1f),
                ) {
                  Text("放回海里")
                }
                // Passes the original persona together with the edited-copy holder; which of the
                // two gets kept is decided inside keepBottlePersona.
                Button(
                  onClick = {
                    keepBottlePersona(scope, found, context, editedPersona, avatarError, wish, persona, avatarPath, phase)
                  },
                  modifier = Modifier.weight(1f),
                ) {
                  Text("添加为朋友")
                }
              }
            }
          }
        }
        // Retrying only flips the phase back to IDLE. wish is not cleared, so the previous text is
        // still in the field.
        BottlePhase.FAILED -> {
          Text(
            error.value ?: "\u8bf7\u91cd\u8bd5",
            color = colors.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
          )
          Spacer(Modifier.height(10.dp))
          // The error value is left as is here; the next attempt is expected to overwrite it.
          OutlinedButton(onClick = { phase.value = BottlePhase.IDLE }) {
            Text("再试一次")
          }
        }
      }
      Spacer(Modifier.height(30.dp))
    }
  }
}

/** Listens to the device sensors while composed and calls [onShake] when the phone is shaken. */
@Composable
fun ShakeDetector(onShake: () -> Unit): Unit {
  val context = LocalContext.current
  // Sample buffer shared with the sensor listener. It is remembered, so it survives recomposition
  // and lives as long as the detector.
  val samples = remember {
    ArrayList<Float>()
  }
  val lastShakeAt: MutableState<Long> = remember {
    mutableStateOf(0L)
  }
  // The one-element arrays act as mutable boxes that the listener can update in place without
  // triggering recomposition, unlike lastShakeAt, which is a snapshot state.
  val gravity = remember {
    FloatArray(3)
  }
  val hasGravity = remember {
    BooleanArray(1)
  }
  val shakeCount = remember {
    IntArray(1)
  }
  val windowStart = remember {
    LongArray(1)
  }
  // The key is Unit, so the listener is registered once per composition of the detector. It
  // calls the latest onShake passed in, even if a different lambda is passed later.
  // listenForShake supplies the DisposableEffectResult, so its disposal runs when the detector
  // leaves composition.
  val currentOnShake = rememberUpdatedState(onShake)
  DisposableEffect(Unit) {
    listenForShake(context, hasGravity, gravity, shakeCount, windowStart, samples, { currentOnShake.value() }, lastShakeAt)
  }
}

/** Shake the phone to meet a new AI friend that complements the agents already added. */
@Composable
fun ShakeScreen(addedAgents: List<AddedAgent>, onBack: () -> Unit): Unit {
  val colors = astroColors()
  val context = LocalContext.current
  val scope: CoroutineScope = rememberCoroutineScope()
  val friend: MutableState<Persona?> = remember {
    mutableStateOf(null)
  }
  val shaking: MutableState<Boolean> = remember {
    mutableStateOf(false)
  }
  val status: MutableState<String> = remember {
    mutableStateOf("\u6447\u4e00\u6447\u624b\u673a\uff0c\u8ba4\u8bc6\u4e00\u4f4d\u65b0\u670b\u53cb")
  }
  val error: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  val avatarPath: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  val avatarJob: MutableState<Job?> = remember {
    mutableStateOf(null)
  }
  val avatarError: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  val preview: MutableState<String?> = remember {
    mutableStateOf(null)
  }
  // Keyed on Unit, so prepareShake runs once when the screen enters composition and is cancelled
  // if the screen leaves before it finishes.
  LaunchedEffect(Unit) {
    prepareShake()
  }
  // shaking is set to true synchronously before launching, so a second shake delivered before the
  // coroutine starts sees the flag and is ignored. The finally block clears it even when the
  // search throws or is cancelled.
  ShakeDetector(onShake = {
    if (!shaking.value) {
      shaking.value = true
      scope.launch {
        try {
          // The screen's own scope is passed in so the avatar job that findShakeFriend starts
          // outlives this coroutine. shaking therefore clears while the avatar may still be
          // loading.
          findShakeFriend(context, addedAgents, scope, avatarJob, avatarError, error, friend, avatarPath, status)
        } finally {
          shaking.value = false
        }
      }
    }
  })
  Column(Modifier.fillMaxSize().background(colors.background)) {
    Row(
      Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
      }
      Text("\u6447\u4e00\u6447", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
    }
    Column(
      Modifier.fillMaxSize().padding(horizontal = 18.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Icon(ShakeIcon, contentDescription = null, modifier = Modifier.size(96.dp), tint = colors.accent)
      Spacer(Modifier.height(10.dp))
      // This spinner covers only the search; avatar progress is shown separately on the avatar.
      if (shaking.value) {
        CircularProgressIndicator(color = colors.accent)
        Spacer(Modifier.height(8.dp))
      }
      Text(
        status.value,
        color = colors.textSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
      )
      val errorText = error.value
      if (errorText != null) {
        Text(
          errorText,
          Modifier.padding(top = 8.dp),
          color = colors.error,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodySmall,
        )
      }
      val found = friend.value
      if (found != null) {
        Spacer(Modifier.height(26.dp))
        Column(
          Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(colors.surface).padding(18.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // Tapping does nothing until an avatar path exists. When it does, the path is copied
          // into preview, which opens the dialog below.
          Box(Modifier.clickable(enabled = avatarPath.value != null) { preview.value = avatarPath.value }) {
            PersonaAvatar(
              name = found.name,
              size = 64.dp,
              color = colors.primary,
              imagePath = avatarPath.value,
              loading = avatarJob.value != null,
            )
          }
          Spacer(Modifier.height(8.dp))
          Text(
            found.name,
            color = colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
          )
          Text(
            found.emotion.label,
            Modifier.padding(top = 3.dp),
            color = colors.accent,
            style = MaterialTheme.typography.labelMedium,
          )
          Text(
            found.description,
            Modifier.padding(top = 6.dp),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
          )
          val birthday = found.birthday.takeIf { it.isNotBlank() } ?: Zodiac.stableBirthday(found.id)
          Text(
            "\u751f\u65e5\uff1a" + Zodiac.displayBirthday(birthday) + " \u00b7 \u661f\u5ea7\uff1a" + (Zodiac.of(birthday) ?: "\u672a\u77e5"),
            Modifier.padding(top = 6.dp),
            color = colors.accent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
          )
          Text(
            "MBTI\uff1a" + Mbti.of(found) + " \u00b7 " + Mbti.label(Mbti.of(found)),
            Modifier.padding(top = 4.dp),
            color = colors.accent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
          )
          if (found.greeting.isNotBlank()) {
            Text(
              "\u201c" + found.greeting + "\u201d",
              Modifier.padding(top = 8.dp),
              color = colors.textPrimary,
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.bodyMedium,
            )
          }
          Spacer(Modifier.height(14.dp))
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The same reset findShakeFriend does at its start, minus the search: the old avatar
            // job is cancelled, the card is hidden and the prompt text is restored.
            OutlinedButton(
              onClick = {
                avatarJob.value?.cancel()
                avatarJob.value = null
                avatarError.value = null
                friend.value = null
                avatarPath.value = null
                status.value = "\u6447\u4e00\u6447\u624b\u673a\uff0c\u8ba4\u8bc6\u4e00\u4f4d\u65b0\u670b\u53cb"
              },
              modifier = Modifier.weight(1f),
            ) {
              Text("再摇一次")
            }
            // Passes the displayed persona and the holders addShakeFriend may update after adding.
            Button(
              onClick = {
                addShakeFriend(scope, context, found, avatarError, friend, avatarPath, status)
              },
              modifier = Modifier.weight(1f),
            ) {
              Text("添加为朋友")
            }
          }
        }
      }
    }
    // Drawn after the main column in the outer layout. Dismissing it clears preview, which removes
    // it on the next composition.
    val previewPath = preview.value
    if (previewPath != null) {
      ImagePreviewDialog(previewPath, onDismiss = { preview.value = null })
    }
  }
}

/** Asks the assistant for a new friend; falls back to a catalog persona the user hasn't added yet. */
suspend fun findShakeFriend(
  context: Context,
  addedAgents: List<AddedAgent>,
  scope: CoroutineScope,
  avatarJob: MutableState<Job?>,
  avatarError: MutableState<String?>,
  error: MutableState<String?>,
  friend: MutableState<Persona?>,
  avatarPath: MutableState<String?>,
  status: MutableState<String>,
): Unit {
  // Clears every output first, so the previous friend, avatar and error vanish as the search
  // starts. Cancelling the old avatar job stops it from continuing alongside the new search.
  avatarJob.value?.cancel()
  avatarJob.value = null
  avatarError.value = null
  error.value = null
  friend.value = null
  avatarPath.value = null
  status.value = "\u6b63\u5728\u6839\u636e\u4f60\u7684 TA \u4eec\uff0c\u5bfb\u627e\u4e00\u4f4d\u6027\u683c\u4e92\u8865\u7684\u65b0\u670b\u53cb\u2026"
  val prompt = buildShakePrompt(context, addedAgents)
  // runCatching traps every throwable from generation, so a failure here leads to the catalog
  // fallback instead of propagating.
  val result = runCatching { PersonaAssistant.generate(context, prompt) }
  // Cancellation is the exception to that. It is rethrown so a cancelled coroutine stops here
  // instead of going on to the fallback.
  result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
  val generated = result.getOrNull()
  val persona: Persona?
  if (generated != null && generated.systemPrompt.isNotBlank() &&
    !generated.description.contains("\u6ca1\u6709\u89e3\u6790\u6210\u529f")
  ) {
    status.value = "\u53d1\u73b0\u4e86\u4e00\u4f4d\u521a\u8ba4\u8bc6\u7684\u65b0\u670b\u53cb"
    persona = generated
  } else {
    // Picks at random among catalog plugins whose id matches no added agent. If every plugin is
    // already added, or the catalog is empty, the result is null. The Persona is built from
    // positional plugin fields, and its last argument is fixed text joined with the plugin's name
    // and description.
    persona = LocalPersonaCatalog.INSTANCE.plugins()
      .filter { plugin -> plugin.id !in addedAgents.map { it.id } }
      .randomOrNull()
      ?.let { plugin ->
        Persona(
          plugin.id,
          plugin.name,
          plugin.version,
          plugin.greeting,
          plugin.description,
          "\u4f60\u662f" + plugin.name + "\uff0c" + plugin.description,
        )
      }
    if (persona != null) {
      status.value = "\u53d1\u73b0\u4e86\u4e00\u4f4d\u65b0\u670b\u53cb"
    } else {
      // The thrown error's message is shown only when generation threw. An unusable result that
      // did not throw gets the default text, and the status line is blanked so only the error
      // shows.
      error.value = result.exceptionOrNull()?.message ?: "\u6682\u65f6\u6ca1\u6709\u627e\u5230\u65b0\u670b\u53cb"
      status.value = ""
    }
  }
  // Reached from either source. The feedback sound plays before the card appears, and the avatar
  // job is launched in the caller's scope and stored so that the reset buttons and the next search
  // can cancel it.
  if (persona != null) {
    Feedback.play(context, FeedbackEvent.SHAKE_FOUND)
    friend.value = persona
    avatarJob.value = scope.launch {
      generateAvatar(persona, context, friend, avatarPath, avatarError, avatarJob)
    }
  }
}

/** Builds the generation prompt from up to six added agents and the user's gender preference. */
suspend fun buildShakePrompt(context: Context, list: List<AddedAgent>): String {
  // With no added agents it returns a fixed prompt at once, without loading any persona or reading
  // the gender preference.
  if (list.isEmpty()) {
    return "\u8bf7\u751f\u6210\u4e00\u4f4d\u81ea\u7136\u3001\u6709\u6027\u683c\u3001\u8ba9\u4eba\u60f3\u4eb2\u8fd1\u7684 AI \u670b\u53cb\u3002\u4f60\u4eec\u521a\u8ba4\u8bc6\uff0c\u662f App \u91cc\u7684\u7ebf\u4e0a\u65b0\u670b\u53cb\u3002\u9664\u975e\u7528\u6237\u660e\u786e\u8981\u6c42\u90bb\u5c45/\u540c\u5c0f\u533a\uff0c\u5426\u5219\u4e0d\u8981\u751f\u6210\u4f4f\u5728\u9694\u58c1\u3001\u521a\u642c\u6765\u5c0f\u533a\u3001\u4f60\u4f4f\u6211\u9644\u8fd1\u7b49\u8bbe\u5b9a\u3002"
  }
  // Only the first six agents are considered, and agents whose persona fails to load are dropped.
  // With eight agents where the second is missing, five entries remain. Each entry joins the name,
  // the emotion label and at most 60 characters of description, and entries are joined with a
  // full-width separator. If all six fail to load, the list text is empty but the prompt is still
  // built.
  val friends = list.take(6).mapNotNull { agent ->
    val persona = PersonaStore.load(context, agent.id)
    if (persona != null) {
      val label = PersonaStore.emotion(context, agent.id).label
      persona.name + "\uff08\u813e\u6c14\uff1a" + label + "\uff1b\u4ecb\u7ecd\uff1a" +
        persona.description.take(60) + "\uff09"
    } else {
      null
    }
  }.joinToString("\uff1b")
  // first() reads the current preference once and then stops collecting, so a later change does
  // not affect this prompt.
  val gender = ProfileStore.genderFlow(context).first()
  // Only the exact values "female" and "male" get their own hints. Any other value, including an
  // unset one, takes the else branch.
  val genderHint = when (gender) {
    "female" -> "\u7528\u6237\u6027\u522b\u504f\u597d\u4e3a\u5973\uff1b\u8fd9\u6b21\u8bf7\u4f18\u5148\u5339\u914d\u4e00\u4f4d\u7537\u6027 AI\uff0c\u5176\u6b21\u518d\u8003\u8651\u5176\u4ed6\u6027\u522b\u3002"
    "male" -> "\u7528\u6237\u6027\u522b\u504f\u597d\u4e3a\u7537\uff1b\u8fd9\u6b21\u8bf7\u4f18\u5148\u5339\u914d\u4e00\u4f4d\u5973\u6027 AI\uff0c\u5176\u6b21\u518d\u8003\u8651\u5176\u4ed6\u6027\u522b\u3002"
    else -> "\u7528\u6237\u6ca1\u6709\u8bbe\u7f6e\u6027\u522b\u504f\u597d\uff0c\u8bf7\u81ea\u7136\u9009\u62e9\u4e00\u6b21\u6027\u522b\u3002"
  }
  return "\u4f60\u6700\u8fd1\u5e38\u548c\u8fd9\u4e9b AI \u5728\u4e00\u8d77\uff1a" + friends + "\u3002" + genderHint +
    "\u8bf7\u751f\u6210\u4e00\u4f4d\u6027\u683c\u4e0e\u5979\u4eec\u4e92\u8865\u3001\u76f8\u5904\u8d77\u6765\u4e0d\u91cd\u590d\u7684\u65b0\u670b\u53cb\uff0c\u4f5c\u4e3a\u6447\u4e00\u6447\u9047\u5230\u7684\u7ebf\u4e0a\u65b0\u670b\u53cb\u3002\u4f60\u4eec\u521a\u8ba4\u8bc6\uff0c\u4e0d\u8981\u9ed8\u8ba4\u662f\u90bb\u5c45\u3001\u540c\u5c0f\u533a\u6216\u77e5\u9053\u5f7c\u6b64\u7684\u4f4f\u5740\uff1b\u9664\u975e\u7528\u6237\u660e\u786e\u8981\u6c42\u3002\u540d\u5b57\u4e0d\u8981\u4e0e\u5df2\u6709\u89d2\u8272\u91cd\u590d\u3002"
}

/** The drift bottle page as ChatComposableLambda calls it (RetryActionSlot): with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun RetryActionSlot(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
  // The composable lambda is cast to a function of Composer and Int and invoked with the caller's
  // composer. The changed flags passed on are 0, not the incoming changed value.
  val content: @Composable () -> Unit = { DriftBottleScreen(onBack) }
  (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}

/** The drift bottle page under the name its restart lambda (SettingsActionHandler kind 1) calls. */
fun MatchScreen(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = RetryActionSlot(onBack, composer, changed)

/** The shake listener under the name its restart lambda (SettingsActionHandler kind 2) calls. */
@Suppress("UNCHECKED_CAST")
fun LaunchSearch(onShake: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
  // Same direct call as RetryActionSlot, wrapping ShakeDetector. The listener's registration and
  // disposal then follow the composer passed in here.
  val content: @Composable () -> Unit = { ShakeDetector(onShake) }
  (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}
