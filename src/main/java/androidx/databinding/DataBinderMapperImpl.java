package androidx.databinding;

/**
 * Written by hand in the data binding compiler's generated form: the mapper DataBindingUtil loads,
 * handing on to the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the app's mapper, so DataBindingUtil's lookups can reach the app's binding
     * layouts.
     */
    DataBinderMapperImpl() {
        addMapper(new com.brivirel.accountbook.DataBinderMapperImpl());
    }
}
