/*
 * Builds a list of exactly five values, in the given order, through Kotlin's listOf.
 */
package com.brirolix.trafficapp.ui;

import java.util.List;

public abstract class ListFactory {

    public static List listOf(Object first, Object second, Object third, Object fourth, Object fifth) {
        return kotlin.collections.CollectionsKt.listOf(new Object[]{first, second, third, fourth, fifth});
    }
}
