package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name (normally generated): the app's
 * mapper, which brings in the library modules' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quaberio.kjjl.GuideDataBinderMapper());
    }
}
