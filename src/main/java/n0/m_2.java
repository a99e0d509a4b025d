package n0;

/**
 * foundation's OffsetProvider (Kotlin-internal, public in bytecode): where a text handle points,
 * as ScaleDefaults.ShowContent (the cursor handle) is handed it.
 */
public interface m_2 extends androidx.compose.foundation.text.selection.OffsetProvider {
}
