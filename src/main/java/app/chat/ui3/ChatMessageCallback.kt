package app.chat.ui3

/**
 * The chat screen's actions on one message id as HomeScreenContent names them: VoiceRecordUpdater
 * (kind 0 转文字, the constructor without a kind 删除, 2 重新配图).
 */
typealias ChatMessageCallback = VoiceRecordUpdater
