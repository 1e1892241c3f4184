/*
 * Lists the two ways of handling an error: discard it, or recover.
 */
package unnamed;

public enum ErrorStrategy {
   OnErrorDiscard,
   OnErrorRecover;

   ErrorStrategy() {
   }
}
