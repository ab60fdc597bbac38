/*
 * Converts strings to objects and objects to strings, using a configuration, a module and a k_2
 * instance that each codec owns. a() builds a reader over the text, decodes through u_2 starting
 * in OBJ mode, and then calls t() on the reader. b() writes into an s_2 buffer and takes its text.
 * The nested a_2 is a default codec, exposed as d, that is built from a d_2 whose flag arguments
 * are all false and from the module returned by re.c_2.a().
 */
package pe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import qe.a0_2;
import qe.k_2;
import qe.r_2;
import qe.s_2;
import qe.u_2;
import qe.x_2;

public abstract class b_2 {

    private final d_2 a;
    private final re.b_2 b;
    private final k_2 c;

        /**
         * Shared default codec, built once when the class loads.
         */
        public static final a_2 d = new a_2(null);


    // synthetic constructor; the marker argument is not used
    public b_2(d_2 configuration, re.b_2 module, DefaultConstructorMarker marker) {
        this(configuration, module);
    }


    public final Object a(ke.a_2 deserializer, String string) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(string, "string");
        qe.a_2 reader = x_2.a(this, string);
        Object result = new u_2(this,
                a0_2.OBJ, reader, deserializer.a(), null
        ).e(deserializer);
        // This runs only after e() returns, so an exception during decoding skips it.
        reader.t();
        return result;
    }


    public final String b(ke.c_2 serializer, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        s_2 writer = new s_2();
        try {
            r_2.a(this, writer, serializer, value);
            // The text is taken before the finally block runs g() on the writer.
            return writer.toString();
        } finally {
            // g() runs whether encoding succeeds or throws.
            writer.g();
        }
    }

    public final d_2 c() {
        return a;
    }

    public re.b_2 d() {
        return b;
    }

    public final k_2 e() {
        return c;
    }


    private b_2(
            d_2 configuration,
            re.b_2 module) {
        this.a = configuration;
        this.b = module;
        // Each codec creates its own k_2, which e() and h_2.a() hand out.
        this.c = new k_2();
    }


    public static final class a_2 extends b_2 {

        public a_2(DefaultConstructorMarker marker) {
            this();
        }

        private a_2() {
            super(new d_2(false, false, false,
                    false, false, false, null, false,
                    false, null, false, false, null, false, false,
                    false, null, 0x1ffff, null),
                    re.c_2.a(), null);
        }
    }
}
