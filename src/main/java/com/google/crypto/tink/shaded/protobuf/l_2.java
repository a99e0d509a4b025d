package com.google.crypto.tink.shaded.protobuf;

/** CodedOutputStream's size statics under their shortened names (tink's shaded protobuf). */
public final class l_2 {
    private l_2() {
    }

    public static int Z(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    public static int a0(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
