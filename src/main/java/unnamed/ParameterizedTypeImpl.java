/*
 * Implements java.lang.reflect.ParameterizedType as an immutable value. The constructor checks the
 * owner, canonicalizes every part and keeps its own copy of the argument array. equals defers to
 * ResultKt.typesEqual, so it can match other ParameterizedType implementations.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

public final class ParameterizedTypeImpl implements ParameterizedType {
   public final Type ownerType;
   public final Type rawType;
   public final Type[] typeArguments;

   public ParameterizedTypeImpl(Type owner, Type raw, Type... arguments) {
      // Only Class raw types are checked. A nested class needs an owner whose raw type is its
      // enclosing class, and a top-level class needs a null owner; any mismatch is rejected.
      if(raw instanceof Class) {
         Class enclosingClass = ((Class)raw).getEnclosingClass();
         if(owner != null) {
            if(enclosingClass == null || ResultKt.rawTypeOf(owner) != enclosingClass) {
               Checks.failOwner("unexpected owner type for ", raw, ": ", owner);
               throw null;
            }
         } else if(enclosingClass != null) {
            Checks.failNoOwner("unexpected owner type for ", raw, ": null");
            throw null;
         }
      }

      this.ownerType = owner != null ? TypeUtils.canonicalize(owner) : null;
      this.rawType = TypeUtils.canonicalize(raw);
      // Cloning keeps later edits to the caller's array out of this object. Each element is then
      // null-checked, validated and replaced by its canonical form in place.
      this.typeArguments = (Type[])arguments.clone();

      for(int i = 0; i < this.typeArguments.length; ++i) {
         this.typeArguments[i].getClass();
         TypeUtils.checkType(this.typeArguments[i]);
         this.typeArguments[i] = TypeUtils.canonicalize(this.typeArguments[i]);
      }
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ParameterizedType && ResultKt.typesEqual(this, (ParameterizedType)other);
   }

   @Override
   public final Type[] getActualTypeArguments() {
      // Returns a copy so callers cannot alter the stored arguments.
      return (Type[])this.typeArguments.clone();
   }

   @Override
   public final Type getOwnerType() {
      return this.ownerType;
   }

   @Override
   public final Type getRawType() {
      return this.rawType;
   }

   @Override
   public final int hashCode() {
      // XORs the argument hash, the raw hash and the owner hash, with a null owner counting as 0.
      int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
      Set set = TypeUtils.EMPTY_SET;
      Type owner = this.ownerType;
      int ownerHash;
      if(owner != null) {
         ownerHash = owner.hashCode();
      } else {
         ownerHash = 0;
      }

      return hash ^ ownerHash;
   }

   @Override
   public final String toString() {
      // Reserves 30 characters per type. For example, a raw List with arguments String and Integer
      // prints List's text followed by "<String, Integer>" in typeToString form, and no arguments
      // print the raw type alone.
      StringBuilder builder = new StringBuilder(30 * (this.typeArguments.length + 1));
      builder.append(TypeUtils.typeToString(this.rawType));
      if(this.typeArguments.length == 0) {
         return builder.toString();
      } else {
         builder.append("<").append(TypeUtils.typeToString(this.typeArguments[0]));

         for(int i = 1; i < this.typeArguments.length; ++i) {
            builder.append(", ").append(TypeUtils.typeToString(this.typeArguments[i]));
         }

         return builder.append(">").toString();
      }
   }
}
