/*
 * Three-way classification of a receiver: the object itself, a member, or anything else.
 */
package unnamed;

public enum ReceiverKind {
    SELF,
    MEMBER,
    OTHER;

    ReceiverKind() {
    }
}
