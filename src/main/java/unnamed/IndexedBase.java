/*
 * A final subclass that passes its int straight to ItemBase.
 */
package unnamed;

public final class IndexedBase extends ItemBase {
	public IndexedBase(int i) {
		super(i);
	}
}
