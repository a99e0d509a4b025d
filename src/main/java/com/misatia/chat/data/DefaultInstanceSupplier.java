/*
 * Uses the same int-dispatched supplier pattern across many request, response and backup types.
 * The constructor's int chooses one of thirty static accessors whose result invoke returns,
 * spanning search, image generation, chat-completion and Anthropic payloads, embeddings, weather,
 * persona suggestions and AstroBackup collections. invoke keeps no result of its own, so each call
 * reaches the accessor again.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function0;

public final class DefaultInstanceSupplier implements Function0 {
    /**
     * Branch selector. Values 0 to 28 are matched exactly, and anything else, for example 29 or
     * -1, returns AstroBackup.socialLinksSerializer.
     */
    public final int variant;

    public DefaultInstanceSupplier(int i) {
        this.variant = i;
    }    @Override // Function0
    public final Object invoke() {
        // The case order is the contract with whoever constructs these objects. Renumbering or
        // inserting a case shifts every later index and gives callers a different serializer.
        switch (this.variant) {
            case 0:
                return DuckResponse.relatedTopicsSerializer();
            case 1:
                return DuckTopic.topicsSerializer();
            case 2:
                return ImageEngine.ImageGenerationResponse.dataSerializer();
            case 3:
                return ImageEngine.ImageGenerationResponse.imagesSerializer();
            case 4:
                return LocalEngine.AnthropicRequest.messagesSerializer();
            case 5:
                return LocalEngine.AnthropicResponse.contentSerializer();
            case 6:
                return LocalEngine.ChatCompletionRequest.messageListSerializer();
            case 7:
                return LocalEngine.ChatCompletionResponse.choicesSerializer();
            case 8:
                return LocalEngine.LegacyModelsResponse.modelsSerializer();
            case 9:
                return LocalEngine.ModelsResponse.modelInfoListSerializer();
            case 10:
                return LocalEngine.StreamChunk.choicesSerializer();
            case 11:
                return MemoryEmbeddingEngine.EmbeddingItem.doubleListSerializer();
            case 12:
                return MemoryEmbeddingEngine.EmbeddingResponse.itemListSerializer();
            case 13:
                return OpenMeteoDaily.createDoubleListSerializer();
            case 14:
                return OpenMeteoDaily.createDoubleListSerializerAlt();
            // Indices 15 to 18 each call a separate PersonaSuggestions accessor, so the four are
            // not interchangeable.
            case 15:
                return PersonaSuggestions.newStringListSerializerFirst();
            case 16:
                return PersonaSuggestions.newStringListSerializer();
            case 17:
                return PersonaSuggestions.newStringListSerializerThird();
            case 18:
                return PersonaSuggestions.newStringListSerializerAlt();
            case 19:
                return QrApiPayload.imageModelsSerializer();
            case 20:
                return RoomChatEngine.TurnPlan.speakersSerializer();
            case 21:
                return AgentTraceEvent.stepListSerializer();
            case 22:
                return AiRoom.aiRoomsSerializer();
            case 23:
                return ApiConfig.imageModelsSerializer();
            case 24:
                return AstroBackup.agentsSerializer();
            case 25:
                return AstroBackup.agentStatesSerializer();
            case 26:
                return AstroBackup.momentsSerializer();
            case 27:
                return AstroBackup.remindersSerializer();
            case 28:
                return AstroBackup.traceEventsSerializer();
            default:
                return AstroBackup.socialLinksSerializer();
        }
    }}
