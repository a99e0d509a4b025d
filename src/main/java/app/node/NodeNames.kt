// ComposeUiNode's setter and init-block types under the made-up names (package app.node) that
// app/ui/callbacks/CodeHelpers.kt uses.
package app.node

typealias NodeSetter = o2.d_2
typealias NodeCallback = o2.c_2
