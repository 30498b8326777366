package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by name (written by the data-binding compiler in a
 * Gradle build): the app module's mapper, which lists the other modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.eltetix.kjq.DataBinderMapperImpl());
    }
}
