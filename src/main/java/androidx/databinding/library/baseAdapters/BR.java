package androidx.databinding.library.baseAdapters;

/** Binding variable ids of the adapters library: only the id that means "all properties". */
public class BR {
  public static final int _all = 0;
}
