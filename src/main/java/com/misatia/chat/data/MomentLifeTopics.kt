/*
 * Holds a fixed catalogue of everyday life topics and turns a chosen topic plus a post's text into
 * an image-generation prompt. Callers look up a topic with find, pass its kind and the text to
 * photoKind to pick a selfie, a scene shot or no photo, then hand that kind to photoPrompt, which
 * builds Chinese prompt wording around the topic's photo scene and the text. The object keeps no
 * mutable state.
 */
package com.misatia.chat.data

object MomentLifeTopics {
        val topics = listOf(
            LifeTopic("coffee", "咖啡", "你刚到了一家喜欢的咖啡店，点了一杯热拿铁，想拍下来分享。", "咖啡店靠窗的座位，木桌上一杯热拿铁", PhotoCarrierKind.SCENE),
            LifeTopic("milk_tea", "奶茶", "今天是秋天的第一杯奶茶，你刚买到手，想拍一张纪念。", "奶茶店门口，手里拿着秋天的第一杯奶茶", PhotoCarrierKind.SCENE),
            LifeTopic("disney", "迪士尼", "你今天去迪士尼了，想给自己留一张和城堡的合影。", "迪士尼乐园城堡前", PhotoCarrierKind.SELFIE),
            LifeTopic("shopping", "逛街", "你今天和朋友去逛街，选到了喜欢的衣服，想拍一张自己的穿搭。", "商场试衣镜前", PhotoCarrierKind.SELFIE),
            LifeTopic("beach", "海边", "你今天去了海边，风很舒服，想拍一张看海的照片。", "海边栈道", PhotoCarrierKind.SELFIE),
            LifeTopic("park", "公园", "你下午去公园散步，阳光和绿地很适合拍照。", "公园的小路和树影", PhotoCarrierKind.SCENE),
            LifeTopic("cake", "甜品", "你路过一家甜品店，点了一份看起来很好吃的蛋糕。", "甜品店桌面，精致的蛋糕", PhotoCarrierKind.SCENE),
            LifeTopic("sunset", "日落", "你刚好遇到傍晚的日落，天空颜色很好看。", "傍晚的日落、晚霞和城市剪影", PhotoCarrierKind.SCENE),
            LifeTopic("night", "夜宵", "你晚上去吃夜宵，热气腾腾，想顺手拍一张。", "夜晚小馆子桌面的热食", PhotoCarrierKind.SCENE),
            LifeTopic("movie", "电影", "你今天去看了一场电影，出来之后心情很好。", "电影院门口或取票机前", PhotoCarrierKind.SELFIE)
        )

        /**
         * Input is trimmed but compared exactly, so "coffee " and "咖啡" both find the coffee topic
         * while "Coffee" finds nothing; the first match in list order wins, and null means no
         * topic matched.
         */
        fun find(keyOrLabel: String): LifeTopic? = topics.firstOrNull {
            it.key == keyOrLabel.trim() || it.label == keyOrLabel.trim()
        }

        fun photoKind(text: String, topicPurpose: PhotoCarrierKind): PhotoCarrierKind {
            val t = text.lowercase()
            val selfieIntent = listOf(
                "自拍", "拍自己", "我的照片", "镜子", "素颜", "发型", "穿搭",
                "迪士尼", "环球影城", "旅游", "景点", "演唱会", "音乐节",
                "逛街", "约会", "海边", "城堡"
            )
            val sceneIntent = listOf(
                "咖啡", "奶茶", "蛋糕", "甜品", "美食", "下午茶", "晚饭", "午饭",
                "夜景", "夕阳", "日出", "云", "花", "拼豆", "电影", "展"
            )
            // The topic's own kind wins; otherwise selfie keywords take precedence over scene keywords.
            if (topicPurpose == PhotoCarrierKind.SELFIE) return PhotoCarrierKind.SELFIE
            if (selfieIntent.any { t.contains(it) }) return PhotoCarrierKind.SELFIE
            // A SCENE topic is checked only after the selfie keywords, so a coffee topic whose
            // text mentions 约会 yields SELFIE; sceneIntent is consulted only when the topic kind is
            // neither SELFIE nor SCENE.
            if (topicPurpose == PhotoCarrierKind.SCENE) return PhotoCarrierKind.SCENE
            if (sceneIntent.any { t.contains(it) }) return PhotoCarrierKind.SCENE
            return PhotoCarrierKind.NONE
        }

        fun photoPrompt(agentName: String, text: String, topic: LifeTopic?, kind: PhotoCarrierKind): String {
            return when (kind) {
                PhotoCarrierKind.SELFIE -> {
                    // Without a topic, a generic scene phrase is used, and the post text is always
                    // appended verbatim at the end.
                    val scene = topic?.photoScene ?: "你当前的生活场景"
                    "一张" + agentName + "本人的真实自拍：第一人称前置镜头画面，脸和上半身直接面对镜头，背景是" +
                        scene + "，光线自然，真人写实摄影风格。" +
                        "绝对不要出现手机、手、手指、自拍杆、三脚架、镜子、旁人或正在拍照的动作；" +
                        "五官、发型发质、身材和参考图保持一致，不做卡通、水彩、插画或夸张滤镜。" +
                        "画面内容：" + text
                }
                PhotoCarrierKind.SCENE -> {
                    val scene = topic?.photoScene ?: "当前生活场景"
                    "根据生活文案配一张真实手机拍摄的照片，写实摄影风格，构图自然，绝对不要出现卡通、水彩、插画或游戏风格。场景：" +
                        scene + "。内容：" + text
                }
                // NONE produces an empty prompt rather than null.
                PhotoCarrierKind.NONE -> ""
            }
        }

    }
