package androidx.databinding;

/**
 * The data binding compiler generates this interface into the app; the app has no binding
 * adapters of its own, so it declares nothing.
 */
public interface DataBindingComponent {
}
