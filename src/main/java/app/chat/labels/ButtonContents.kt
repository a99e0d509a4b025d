package app.chat.labels

import app.settings.VoiceCloneActionLambda

/** The confirm buttons' labels HomeScreenLambda names: tag 3's 保存 and tag 4's 开始克隆. */
object ButtonContents {
    @JvmField
    val serviceButtonContent: Function3<Any?, Any?, Any?, Any> = VoiceCloneActionLambda(2)

    @JvmField
    val uriButtonContent: Function3<Any?, Any?, Any?, Any> = VoiceCloneActionLambda(25)
}
