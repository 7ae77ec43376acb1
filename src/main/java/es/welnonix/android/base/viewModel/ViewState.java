/*
 * Empty marker interface that view state types can implement.
 */
package es.welnonix.android.base.viewModel;

public interface ViewState {
}
