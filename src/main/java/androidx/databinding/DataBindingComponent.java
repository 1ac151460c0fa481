package androidx.databinding;

/**
 * The component type the data-binding runtime passes to bindings. An Android build generates it
 * with a getter per instance binding adapter; the app has none, so it is empty. Written here since
 * this build has no data-binding compiler.
 */
public interface DataBindingComponent {
}
