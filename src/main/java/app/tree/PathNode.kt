package app.tree

/** A named step under its parent step, as CodeHelpers.createPair builds them. */
class PathNode(val parent: PathNode?, val name: String)
