/*
 * A no-argument supplier bound to a ComponentOwner: kind 0 returns a new OwnedComponent wrapping
 * the owner on every call, and any other kind returns what the owner's createComponent produces.
 */
package unnamed;

public final class DependencyFactory extends LambdaBase implements Dispatcher2 {
    public final int kind;
    public final ComponentOwner owner;

    public DependencyFactory(ComponentOwner componentOwner, int i) {
        super(0);
        this.kind = i;
        this.owner = componentOwner;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ComponentOwner componentOwner = this.owner;
        switch (i) {
            case 0:
                return new OwnedComponent(componentOwner);
            default:
                return componentOwner.createComponent();
        }
    }
}
