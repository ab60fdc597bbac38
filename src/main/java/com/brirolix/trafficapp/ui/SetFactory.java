package com.brirolix.trafficapp.ui;

import java.util.Set;

import p5.j0_2;

public abstract class SetFactory {

    /**
     * Takes exactly four elements; any other count needs another overload.
     */
    public static Set setOf(Object object, Object obj1, Object obj2, Object obj3) {
        return j0_2.a(new Object[]{object, obj1, obj2, obj3});
    }
}
