/*
 * Builds error-type objects, error scopes and an error class descriptor, and tests whether a class
 * descriptor counts as an error. errorType first makes a constructor from the kind and message
 * arguments, then wraps it with an empty argument list and a scope built from the constructor's
 * text. The static block sets the module and class descriptors first, then uses that path to build
 * the shared error constants.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {

   public static final ErrorTypes INSTANCE;

   public static final Set ERROR_TYPE_SET;
   public static final ErrorModuleDescriptor EMPTY_SCOPE;
   public static final ErrorClassDescriptor ERROR_CLASS_TYPE;
   public static final ErrorType CYCLIC_SUPERTYPES_ERROR;
   public static final ErrorType PROPERTY_TYPE_ERROR;

   /**
    * Throws NullPointerException for kind 0. Otherwise it returns a ThrowingErrorScope when
    * throwing is set and a plain ErrorScope when it is not, and each receives a fresh copy of
    * args.
    */
   public static final ErrorScope createErrorScope(int kind, boolean throwing, String... args) {
      // kind is an unboxed enum ordinal; zero is never valid
      if (kind == 0) {
         throw null;
      }
      if (throwing) {
         String[] copy;
         return new ThrowingErrorScope(kind, Arrays.copyOf(copy = Arrays.copyOf(args, args.length), copy.length));
      }
      return new ErrorScope(kind, Arrays.copyOf(args, args.length));
   }

   public static final ErrorScope errorScope(int kind, String... args) {
      if (kind == 0) {
         throw null;
      }
      return createErrorScope(kind, false, Arrays.copyOf(args, args.length));
   }

   public static final ErrorType errorType(ErrorTypeKind kind, String... args) {
      // Calling getClass forces a NullPointerException on a null kind before any work is done.
      kind.getClass();
      String[] copy = Arrays.copyOf(args, args.length);
      ErrorTypeConstructor constructor = errorTypeConstructor(kind, Arrays.copyOf(copy, copy.length));
      String[] copy2 = Arrays.copyOf(copy, copy.length);
      return errorTypeWithArguments(kind, EmptyList.INSTANCE, constructor, copy2);
   }

   public static ErrorTypeConstructor errorTypeConstructor(ErrorTypeKind kind, String... args) {
      kind.getClass();
      return new ErrorTypeConstructor(kind, Arrays.copyOf(args, args.length));
   }

   public static ErrorType errorTypeWithArguments(ErrorTypeKind kind, List arguments, TypeConstructor constructor, String... args) {
      kind.getClass();
      // The scope always uses kind 7 with the constructor's text as its only argument, and it goes
      // through errorScope, so it is never a throwing scope.
      return new ErrorType(constructor, errorScope(7, constructor.toString()), kind, arguments, false, Arrays.copyOf(args, args.length));
   }

   public static final boolean isError(ClassDescriptor descriptor) {
      // Null gives false. A descriptor is an error if it or its captured declaration is an
      // ErrorClassDescriptor, or if it is the shared EMPTY_SCOPE instance.
      return descriptor != null && (descriptor instanceof ErrorClassDescriptor || descriptor.getCapturedDeclaration() instanceof ErrorClassDescriptor || descriptor == EMPTY_SCOPE);
   }

   static {
     INSTANCE = new ErrorTypes();
     EMPTY_SCOPE = ErrorModuleDescriptor.INSTANCE;
     // String.format yields the name "<Error class: unknown class>".
     ERROR_CLASS_TYPE = new ErrorClassDescriptor(Names.fromString(String.format("<Error class: %s>",
             Arrays.copyOf(new Object[]{"unknown class"}, 1))));
     String[] args = new String[0];
     CYCLIC_SUPERTYPES_ERROR = errorType(ErrorTypeKind.CYCLIC_SUPERTYPES, args);
     PROPERTY_TYPE_ERROR = errorType(ErrorTypeKind.ERROR_PROPERTY_TYPE);
     ERROR_TYPE_SET = AppContext.singletonSet(new ErrorTypeSetImpl());
   }
}
