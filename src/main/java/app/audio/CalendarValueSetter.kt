package app.audio

/**
 * The birthday picker's month and day chips set their calendar's state through
 * FrequencyUpdateAction's modes 1 (month: position + 1) and 0 (day).
 */
typealias CalendarValueSetter = FrequencyUpdateAction
