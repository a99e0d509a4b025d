/*
 * One Function1 class that serves as thirty single-argument callbacks. The variant chosen at
 * construction decides how invoke casts its argument and which static helper receives it, and the
 * helper's result is returned as is. Arguments fall into three groups: JsonBuilder instances,
 * Anthropic response blocks or JsonElement content, and domain objects such as memory stars, chat
 * records, room messages, topics, pairs and hours.
 */
package com.misatia.chat.data;

import com.misatia.chat.data.models.ChatRecord;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlin.Pair;

public final class JsonConfigurer implements Function1 {
    /**
     * Picks the branch. Values 0 to 28 are matched exactly, and any other value treats the
     * argument as a JsonBuilder for StickerStore.configureJson.
     */
    public final int variant;


    public JsonConfigurer(int i) {
        this.variant = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Each case casts obj to its helper's type without checking, so a mismatched variant and
        // argument fails with ClassCastException before the helper is reached.
        switch (this.variant) {
            case 0:
                ImageServiceSlot slot = (ImageServiceSlot) obj;
                return ImageEngine$resolveModel$2.describeSlot(slot);
            // Cases 1 and 2 both reach helpers named anthropicMessages but take different argument
            // types: a JsonElement here and a response block in case 2.
            case 1:
                JsonElement content = (JsonElement) obj;
                return LocalEngine$chatWithImage$2.anthropicMessages(content);
            case 2:
                LocalEngine.AnthropicResponseContent block = (LocalEngine.AnthropicResponseContent) obj;
                return LocalEngine$claudeChat$2.anthropicMessages(block);
            // Cases 3 and 4 take the same block type and call same-named helpers on different
            // owning classes, so the index alone fixes which one runs.
            case 3:
                LocalEngine.AnthropicResponseContent block2 = (LocalEngine.AnthropicResponseContent) obj;
                return LocalEngine$claudeStream$1$1.blockText(block2);
            case 4:
                LocalEngine.AnthropicResponseContent block3 = (LocalEngine.AnthropicResponseContent) obj;
                return LocalEngine$generateText$2.blockText(block3);
            case 5:
                JsonElement raw = (JsonElement) obj;
                return LocalEngine$generateText$2.contentText(raw);
            case 6:
                JsonElement delta = (JsonElement) obj;
                return LocalEngine$streamChatText$1$1.contentText(delta);
            case 7:
                JsonElement content2 = (JsonElement) obj;
                return LocalEngine$testConnection$2.contentText(content2);
            case 8:
                LifeTopic it = (LifeTopic) obj;
                return AgentIntentEngine.topicLabel(it);
            case 9:
                JsonBuilder jo = (JsonBuilder) obj;
                return AgentIntentEngine.logI(jo);
            // Cases 10 and 11 both take a MemoryStar, and only the index separates parseIntents
            // from describeStar.
            case 10:
                MemoryStar m = (MemoryStar) obj;
                return AgentIntentEngine.parseIntents(m);
            case 11:
                MemoryStar m2 = (MemoryStar) obj;
                return AgentIntentEngine.describeStar(m2);
            case 12:
                JsonBuilder jo2 = (JsonBuilder) obj;
                return AgentLifeEngine.configureJson(jo2);
            case 13:
                JsonBuilder json = (JsonBuilder) obj;
                return BackupManager.configureJson(json);
            case 14:
                JsonBuilder $this$jsonApi = (JsonBuilder) obj;
                return ImageEngine.jsonConfig($this$jsonApi);
            case 15:
                JsonBuilder $this$jsonApi2 = (JsonBuilder) obj;
                return JournalStore.configureJson($this$jsonApi2);
            case 16:
                JsonBuilder $this$jsonApi3 = (JsonBuilder) obj;
                return LocalEngine.configureJson($this$jsonApi3);
            case 17:
                JsonBuilder json2 = (JsonBuilder) obj;
                return MemoryEmbeddingEngine.jo(json2);
            case 18:
                MemoryStar m3 = (MemoryStar) obj;
                return MemoryReflector.formatStarLine(m3);
            case 19:
                JsonBuilder json3 = (JsonBuilder) obj;
                return PersonaAssistant.jo(json3);
            case 20:
                JsonBuilder $this$jsonApi4 = (JsonBuilder) obj;
                return PersonaStore.configureJson($this$jsonApi4);
            case 21:
                ChatRecord record = (ChatRecord) obj;
                return PhotoSceneContext.formatRecord(record);
            case 22:
                JsonBuilder $this$Json = (JsonBuilder) obj;
                return QrConfigCodec.jo($this$Json);
            case 23:
                // The Integer is passed boxed, so a null hour reaches
                // ReminderIntentParser.parseHour without throwing here.
                Integer hour = (Integer) obj;
                return ReminderIntentParser.parseHour(hour);
            case 24:
                g8.g_2 match = (g8.g_2) obj;
                return ReplyQuality.matchText(match);
            case 25:
                RoomMessage mapToText = (RoomMessage) obj;
                return RoomChatEngine.formatMessage(mapToText);
            case 26:
                // Pair is cast raw, with no type arguments, so its contents are not checked until
                // RoomChatEngine.idOf reads them.
                Pair entry = (Pair) obj;
                return RoomChatEngine.idOf(entry);
            case 27:
                JsonBuilder $this$jsonApi5 = (JsonBuilder) obj;
                return RoomChatEngine.configureJson($this$jsonApi5);
            case 28:
                RoomSharedMemory memory = (RoomSharedMemory) obj;
                return RoomChatEngine.summaryOf(memory);
            default:
                JsonBuilder json4 = (JsonBuilder) obj;
                return StickerStore.configureJson(json4);
        }
    }
}
