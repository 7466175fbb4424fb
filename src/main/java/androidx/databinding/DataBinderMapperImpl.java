package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates on first use. The data-binding compiler writes
 * this class for each app; here it is kept by hand and joins the app's own mapper, which in turn
 * brings in the adapters library's mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mivarex.browser.DataBinderMapperImpl());
  }
}
