package unnamed;

/**
 * 带有类型信息的描述符.
 */
public interface TypedDescriptor extends sl5 {
    /**
     * Type carried by this descriptor.
     */
    @zd6
    c46 getType();
    
    /**
     * Redeclared here to return cm5 with the zd6 annotation.
     */
    @zd6
    @Override
    cm5 getContainingDeclaration();
}
