package v5;

import java.time.format.DateTimeFormatter;

/** The reminder editor's date format: b is ISO's yyyy-MM-dd, as its time row shows LocalTime's own text. */
public final class f0_2 {
    public static final DateTimeFormatter b = DateTimeFormatter.ISO_LOCAL_DATE;

    private f0_2() {
    }
}
