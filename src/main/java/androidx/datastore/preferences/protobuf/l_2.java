package androidx.datastore.preferences.protobuf;

import java.io.File;

/** kotlin.io's FileSystemException (a file, another file and a reason) under its shortened name. */
public class l_2 extends kotlin.io.FileSystemException {
    public l_2(File file, File other, String reason) {
        super(file, other, reason);
    }
}
