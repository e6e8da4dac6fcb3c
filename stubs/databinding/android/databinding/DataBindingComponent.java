/*
 * Stands in for the class that Android's data binding compiler generates into each app (this build
 * runs no such compiler): with no instance binding adapters in the app, it is an empty interface.
 */
package android.databinding;

public interface DataBindingComponent {
}
