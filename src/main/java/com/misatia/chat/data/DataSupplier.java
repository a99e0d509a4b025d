/*
 * Lets one class act as thirteen serializer suppliers. The int passed at construction picks which
 * static accessor invoke calls; most of these are on AstroBackup and a few are on other data
 * types.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function0;

public final class DataSupplier implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 11 map to named accessors, and any other value,
     * including negatives, falls to Sticker.tagsSerializer.
     */
    public final int variant;


    public DataSupplier(int i) {
        this.variant = i;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstroBackup.chatsSerializer();
            case 1:
                return AstroBackup.personasSerializer();
            case 2:
                return AstroBackup.memoriesSerializer();
            case 3:
                return AstroBackup.stickersSerializer();
            case 4:
                return AstroBackup.roomsSerializer();
            case 5:
                return AstroBackup.journalSerializer();
            case 6:
                return AstroBackup.companionsSerializer();
            case 7:
                return LocalReminder.intListSerializer();
            case 8:
                return MemoryStar.stringListSerializer();
            case 9:
                return MomentPost.reactionsSerializer();
            case 10:
                return MomentPost.commentsSerializer();
            case 11:
                return RelationshipProfile.milestonesSerializer();
            default:
                return Sticker.tagsSerializer();
        }
    }
}
