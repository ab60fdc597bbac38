package com.brirolix.trafficapp.ui;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class SetFactory {

    /**
     * Takes exactly four elements; any other count needs another overload.
     */
    public static Set setOf(Object object, Object obj1, Object obj2, Object obj3) {
        return SetsKt.setOf(new Object[]{object, obj1, obj2, obj3});
    }
}
