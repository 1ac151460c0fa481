// Stand-in for the interface that the Android build's data-binding compiler generates for an app
// (no Android Gradle plugin runs here). The app has no binding adapter that needs an instance, so
// the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
