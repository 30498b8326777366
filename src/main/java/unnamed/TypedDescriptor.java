package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 带有类型信息的描述符.
 */
public interface TypedDescriptor extends sl5 {
    /**
     * Type carried by this descriptor.
     */
    @NotNull
    c46 getType();
    
    /**
     * Redeclared here to return cm5 with the zd6 annotation.
     */
    @NotNull
    @Override
    cm5 getContainingDeclaration();
}
