/*
 * Adds nothing to l_2; the constructor forwards both files and the string to the superclass
 * unchanged.
 */
package app.util;

import androidx.datastore.preferences.protobuf.l_2;

import java.io.File;

public final class PreferencesFile extends l_2 {
    public PreferencesFile(File file, File other, String message) {
        super(file, other, message);
    }
}
