package app.base;

import java.util.HashMap;

// View models kept by their identifier.
public class ViewModelStore {

    /**
     * Keyed by helper identifier. Callers synchronize on the store because HashMap is not
     * thread-safe.
     */
    public final HashMap<String, BaseViewModel<? extends ViewModelView>> viewModels = new HashMap<>();

    public static class Entry<T extends ViewModelView> {
        public final BaseViewModel<T> viewModel;
        /**
         * True when attach created the model rather than finding it.
         */
        public final boolean isNew;

        public Entry(BaseViewModel<T> viewModel, boolean isNew) {
            this.viewModel = viewModel;
            this.isNew = isNew;
        }
    }
}
