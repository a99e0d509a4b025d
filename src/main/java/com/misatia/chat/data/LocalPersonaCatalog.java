/*
 * Singleton holding the built-in persona catalog. Each call to plugins builds a new list of two
 * MarketPlugin entries, one per bundled character.
 */
package com.misatia.chat.data;

import com.misatia.chat.data.models.MarketPlugin;

import java.util.List;

public final class LocalPersonaCatalog {
    public static final int $stable = 0;
    public static final LocalPersonaCatalog INSTANCE = new LocalPersonaCatalog();

    private LocalPersonaCatalog() {}

    public final List<MarketPlugin> plugins() {
        // 本地内置的角色包目录。
        return kotlin.collections.CollectionsKt.listOf(new MarketPlugin[]{
                new MarketPlugin("liqinghan", "李清菡", "1.3.0", "persona-pack",
                        "", "free",
                        "19 岁大学生，喜欢拼豆、拍照和出门走走，会自然撒娇也会认真照顾你。",
                        "", "", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), "/avatars/liqinghan.jpg",
                        "你来啦，今天过得怎么样？", "", null),
                new MarketPlugin("eva", "EVA", "1.3.0", "persona-pack",
                        "", "free",
                        "冷静克制、偶尔一句带过的存在感，嘴上嫌弃但会在意你。",
                        "", "", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), "/logo.png",
                        "嗯，你来了。", "", null)});
    }
}
