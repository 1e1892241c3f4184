/*
 * Decorator whose context goes straight to DecoratorBase; all instances share one
 * DecimalAndEnumConverter factory.
 */
package unnamed;

public final class ViewDecorator extends DecoratorBase {

    public static final DecimalAndEnumConverter sharedFactory = new DecimalAndEnumConverter(29);

    public ViewDecorator(DecoratorContext context) {
        super(context);
    }
}
