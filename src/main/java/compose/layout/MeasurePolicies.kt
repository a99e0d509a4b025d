package compose.layout

import androidx.compose.ui.layout.MeasurePolicy

// The measure policies RowLayout and ColumnLayout hand back, under the types the files declare.

/** A row's measure policy (rowMeasurePolicy's). */
data class RowMeasurePolicy(val policy: MeasurePolicy) : MeasurePolicy by policy

/** A column's measure policy (columnMeasurePolicy's). */
data class ColumnMeasurePolicy(val policy: MeasurePolicy) : MeasurePolicy by policy
