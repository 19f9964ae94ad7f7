package androidx.databinding;

/**
 * Written by hand in the data binding compiler's generated form: this app has no binding adapters
 * of its own, so the component has no members.
 */
public interface DataBindingComponent {
}
