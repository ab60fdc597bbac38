package pe;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Constant order fixes each ordinal and the order of the entries list.
 */
public enum  a_2 {

    NONE,

    ALL_JSON_OBJECTS,

    POLYMORPHIC;

    // entries of this enum, built from values()
    private static final EnumEntries w = EnumEntriesKt.enumEntries(values());

}
