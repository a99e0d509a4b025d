package n0;

/** kotlin.enums' enumEntries(values) for Kotlin holders (the stdlib function is @PublishedApi internal, which Java reaches). */
final class EnumEntriesBridge {
    private EnumEntriesBridge() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static kotlin.enums.EnumEntries of(Enum[] values) {
        return kotlin.enums.EnumEntriesKt.enumEntries(values);
    }
}
