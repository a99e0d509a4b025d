package com.misatia.chat.data

/** The user's birthday as ProfileStore keeps it: calendar "solar" with mmdd, or "lunar" with lunar ("M-D", "闰M-D"). */
data class UserBirthday(val calendar: String, val mmdd: String, val lunar: String)
