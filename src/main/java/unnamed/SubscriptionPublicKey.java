/*
 * A WebDAV property value holding a subscription public key and its type, and TYPE is the
 * namespace-qualified name of this property. Instances compare by value, and either field may be
 * null.
 */
package unnamed;

public final class SubscriptionPublicKey implements at.bitfire.dav4jvm.Property {
    public static final at.bitfire.dav4jvm.Property.Name TYPE = new at.bitfire.dav4jvm.Property.Name("https://bitfire.at/webdav-push", "subscription-public-key");
    public final String key;
    public final String type;

    public SubscriptionPublicKey(String type, String key) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionPublicKey)) {
            return false;
        }
        SubscriptionPublicKey subscriptionPublicKey = (SubscriptionPublicKey) obj;
        // areEqual is null-safe: two null values are equal, while a null and a non-null value are
        // not.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, subscriptionPublicKey.type)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, subscriptionPublicKey.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int keyHash = 0;
        String type = this.type;
        // Null fields hash as 0; e.g. type null and key "k" give just "k".hashCode(), so such
        // pairs stay consistent with equals.
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        String key = this.key;
        if (key != null) {
            keyHash = key.hashCode();
        }
        return hashCode + keyHash;
    }

    @Override
    public final String toString() {
        // Renders as SubscriptionPublicKey(type=..., key=...), printing null for a missing field.
        StringBuilder stringBuilder = new StringBuilder("SubscriptionPublicKey(type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", key=");
        return stringBuilder.append(this.key).append(')').toString();
    }
}
