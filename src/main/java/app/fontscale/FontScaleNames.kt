// Made-up name for ui-unit's font scale converter.
package app.fontscale

typealias JsonElementSerializer = androidx.compose.ui.unit.fontscaling.FontScaleConverter
