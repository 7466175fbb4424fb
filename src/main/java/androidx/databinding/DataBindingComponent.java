package androidx.databinding;

/**
 * The component type that the generated bindings take in their constructors. The compiler writes
 * one getter here per instance binding adapter; the app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
