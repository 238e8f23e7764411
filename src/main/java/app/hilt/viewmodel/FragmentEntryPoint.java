/*
 * Interface exposing the activity entry point's view model keys and component builder.
 */
package app.hilt.viewmodel;

public interface FragmentEntryPoint extends HiltViewModelFactory.ActivityEntryPoint {
}
