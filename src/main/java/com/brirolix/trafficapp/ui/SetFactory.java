/*
 * Builds a set from exactly four values through Kotlin's setOf, which drops duplicates and keeps
 * first-seen order.
 */
package com.brirolix.trafficapp.ui;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class SetFactory {

    public static Set setOf(Object first, Object second, Object third, Object fourth) {
        return SetsKt.setOf(new Object[]{first, second, third, fourth});
    }
}
