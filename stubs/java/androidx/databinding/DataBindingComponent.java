// Stand-in for the data-binding compiler's generated DataBindingComponent (no compiler runs here): the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
