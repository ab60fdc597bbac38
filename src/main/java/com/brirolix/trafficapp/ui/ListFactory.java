package com.brirolix.trafficapp.ui;

import java.util.List;

public abstract class ListFactory {

    /**
     * Takes exactly five elements; any other count needs another overload.
     */
    public static List listOf(Object object, Object obj1, Object obj2, Object obj3, Object obj4) {
        return kotlin.collections.CollectionsKt.listOf(new Object[]{object, obj1, obj2, obj3, obj4});
    }
}
