package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;

/**
 * Declares no members of its own; everything comes from DeclarationDescriptorNonRoot.
 */
public interface SharedContract extends DeclarationDescriptorNonRoot {
}
