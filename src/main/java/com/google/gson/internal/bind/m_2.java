/*
 * Wraps a delegate adapter for a declared type. Reading always goes to the delegate. Writing may
 * switch to the adapter Gson returns for the value's runtime class.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class m_2 extends TypeAdapter {
   private final Gson a;
   private final TypeAdapter b;
   private final Type c;

   m_2(Gson gson, TypeAdapter delegate, Type declaredType) {
      this.a = gson;
      this.b = delegate;
      this.c = declaredType;
   }

   /**
    * Only a Class or TypeVariable is replaced, for example a declared Object with a String value
    * gives String.class. Any other Type, or a null value, keeps the declared type.
    */
   private static Type e(Type type, Object value) {
      if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
         type = value.getClass();
      }

      return type;
   }

   private static boolean f(TypeAdapter adapter) {
      TypeAdapter resolved;
      // Follows e() through l_2 instances until it reaches a non-l_2, or one whose e() returns
      // itself.
      for (; adapter instanceof l_2; adapter = resolved) {
         resolved = ((l_2)adapter).e();
         if (resolved == adapter) {
            break;
         }
      }

      return adapter instanceof k_2.c_2;
   }

   @Override
   public Object read(k9.a_2 in) throws IOException {
      return this.b.read(in);
   }

   @Override
   public void write(k9.c_2 out, Object value) throws IOException {
      TypeAdapter chosen = this.b;
      Type runtimeType = e(this.c, value);
      if (runtimeType != this.c) {
         chosen = this.a.getAdapter(TypeToken.get(runtimeType));
         // The runtime adapter is dropped in favour of the delegate when the runtime adapter is a
         // k_2.c_2 and the unwrapped delegate is not.
         if (chosen instanceof k_2.c_2 && !f(this.b)) {
            chosen = this.b;
         }
      }

      ((TypeAdapter)chosen).write(out, value);
   }
}
