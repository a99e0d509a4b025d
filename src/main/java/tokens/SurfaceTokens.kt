// The colour and text style tokens of a dialog's buttons (package tokens), resolved by
// material.ColorTokens and material.ShapeTokens.
package tokens

object SurfaceTokens {
    const val COLOR = "primary"
    const val SHAPE = "labelLarge"
}
