// Stand-in for androidx.databinding:databinding-runtime (not served): the component interface (the app's adapters are static, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
