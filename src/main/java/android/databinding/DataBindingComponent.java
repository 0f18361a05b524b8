package android.databinding;

/**
 * The component handed to the bindings; every binding adapter here is static, so it holds none.
 */
public interface DataBindingComponent {
}
