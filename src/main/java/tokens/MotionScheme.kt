// Made-up readable name (package tokens) for the motion scheme's keys that material3 1.4 code reads
// (MotionSchemeKeyTokens); material.MotionSpecs gives each its spec.
package tokens

enum class MotionScheme { FastSpatial, FastEffects }
