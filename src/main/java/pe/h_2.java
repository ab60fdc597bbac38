/*
 * Returns the k_2 held by a b_2 and rejects a null receiver.
 */
package pe;

import kotlin.jvm.internal.Intrinsics;

import qe.k_2;

public abstract class h_2 {


    public static final k_2 a(b_2 codec) {
        Intrinsics.checkNotNullParameter(codec, "<this>");
        return codec.e();
    }
}
