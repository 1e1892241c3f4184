/*
 * Immutable singly linked cell that pairs one element with the next node.
 */
package unnamed;

public final class LinkedNode {
    public final NodeElement element;
    public final LinkedNode next;

    public LinkedNode(NodeElement element, LinkedNode next) {
        this.element = element;
        this.next = next;
    }
}
