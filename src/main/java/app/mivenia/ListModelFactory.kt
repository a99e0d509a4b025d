package app.mivenia

/**
 * One entry of ChatTextBuffer's history: the older entry after it and the value it holds.
 * The middle argument is the kind R8 gave the merged class; the history passes 1.
 */
class ListModelFactory(var next: ListModelFactory?, val kind: Int, var value: Any?)
