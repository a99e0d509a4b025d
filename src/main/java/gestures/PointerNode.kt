package gestures

/** What a pointer-input node keeps between events: its velocity tracker, as [state]. */
class PointerNode(var state: Any?)
