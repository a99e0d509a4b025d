package com.misatia.chat.data

/** What to do about a user message. */
sealed class ReminderChatPlan {
    object None : ReminderChatPlan()
    /**
     * Whether creation succeeded is passed separately to systemNote.
     */
    data class Create(val intent: ReminderIntent) : ReminderChatPlan()
    object UnsupportedRecurring : ReminderChatPlan()
}
