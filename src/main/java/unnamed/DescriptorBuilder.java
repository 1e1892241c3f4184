/*
 * Fluent builder contract for a descriptor: every setter and mark method returns a
 * DescriptorBuilder so calls can be chained, and build produces the BuiltDescriptor. The interface
 * fixes no order between calls, and parameters are passed as a raw List.
 */
package unnamed;

import java.util.List;

public interface DescriptorBuilder {
    DescriptorBuilder setAttribute(DescriptorAttribute attribute);

    BuiltDescriptor build();

    DescriptorBuilder markChanged();

    DescriptorBuilder setParameters(List parameters);

    DescriptorBuilder markKept();

    DescriptorBuilder setLabel(DescriptorLabel label);

    DescriptorBuilder markHidden();

    DescriptorBuilder setOwner(ClassDescriptor owner);

    DescriptorBuilder setKind(int kind);

    DescriptorBuilder setTarget(DescriptorTarget target);

    DescriptorBuilder setSource(DescriptorSource source);

    DescriptorBuilder markPrimary();

    DescriptorBuilder setFlags(int flags);

    DescriptorBuilder markGenerated();

    DescriptorBuilder markDetached();

    DescriptorBuilder setExtras(DescriptorExtras extras);

    DescriptorBuilder markOverriding();
}
