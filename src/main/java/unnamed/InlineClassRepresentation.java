/*
 * Immutable value pairing an inline class's underlying property name with its underlying type.
 * toString prints both.
 */
package unnamed;

public final class InlineClassRepresentation extends RepresentationBase {
   public final Name underlyingPropertyName;
   public final KotlinType underlyingType;


   /**
    * Both values are stored as given, with no null checks.
    */
   public InlineClassRepresentation(Name underlyingPropertyName, KotlinType underlyingType) {
      super();
      this.underlyingPropertyName = underlyingPropertyName;
      this.underlyingType = underlyingType;
   }

   @Override
   public String toString() {
      return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ")";
   }
}
