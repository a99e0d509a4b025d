package app.agents.ui

/** A row of the contacts list that heads the names under one index letter (see initialFor). */
data class LetterHeader(val letter: Char)
