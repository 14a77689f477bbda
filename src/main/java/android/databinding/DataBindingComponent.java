package android.databinding;

/**
 * Generated-style component interface of the app's data binding. It stays empty: the app's only
 * binding adapters (bindingAdapters.ImageViewBindingAdapter) are static.
 */
public interface DataBindingComponent {
}
