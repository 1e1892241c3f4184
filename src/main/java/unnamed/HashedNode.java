/*
 * Base for nodes that write themselves to an OutputSink and hash against a NodeSchema.
 */
package unnamed;

public abstract class HashedNode {

    protected int memoizedHashCode;

    public abstract void writeTo(OutputSink codedOutputStream);
    public abstract int hashOf(NodeSchema mixingHash2);
}
