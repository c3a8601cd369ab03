package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.UUID;

///////////////////////////////////////////////////////////////
// Keeps a view model in the activity's ViewModelStore under a generated identifier.
public class ViewModelHelper<T extends ViewModelView, R extends BaseViewModel<T>> {

    public R viewModel;
    // The same model, under the name some screens read
    public R presenter;
    public String identifier;
    public boolean stateSaved;
    public boolean detached;

    /**
     * Binds viewModel to the store entry under identifier, creating the model on first attach. A
     * null class leaves viewModel null and does not touch the store or identifier.
     */
    @SuppressWarnings("unchecked")
    public void attach(Activity activity, Bundle savedInstanceState, Class<? extends BaseViewModel<T>> viewModelClazz, Bundle arguments) {
        if (viewModelClazz != null) {

            if (savedInstanceState == null) {
                // A fresh start gets a new random key, so it does not pick up another screen's
                // model.
                identifier = UUID.randomUUID().toString();
            } else {
                // After recreation, the saved key finds the model still held in the store.
                // stateSaved is cleared until the next save.
                identifier = savedInstanceState.getString("identifier");
                stateSaved = false;
            }

            if (activity instanceof ViewModelProviderOwner) {
                ViewModelStore store = ((ViewModelProviderOwner) activity).getViewModelProvider();
                String modelId = identifier;
                ViewModelStore.Entry<T> entry;
                // Lock the store so that two helpers cannot both create a model for the same key.
                synchronized (store) {
                    BaseViewModel<? extends ViewModelView> existing = store.viewModels.get(modelId);
                    if (existing != null) {
                        entry = new ViewModelStore.Entry<>((BaseViewModel<T>) existing, false);
                    } else {
                        // You must have public access to the ViewModel class or an exception will be thrown.
                        try {
                            // Needs a no-argument constructor. Any failure is rethrown unchecked.
                            BaseViewModel<T> mod = viewModelClazz.newInstance();
                            store.viewModels.put(modelId, Objects.requireNonNull(mod));
                            entry = new ViewModelStore.Entry<>(mod, true);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Unchecked cast: the stored model is taken to be of type R.
                viewModel = (R) entry.viewModel;
                presenter = viewModel;

                if (entry.isNew && viewModel == null) {
                    throw new NullPointerException();
                }

            } else {
                throw new IllegalStateException("Your activity must implement IViewModelProvider");
            }
        } else {
            viewModel = null;
            presenter = null;
        }
    }

    /**
     * Writes the key even with no model. stateSaved then lets BaseViewModelFragment.onDestroy keep the
     * model unless the activity is finishing.
     */
    public void saveState(Bundle outState) {
        outState.putString("identifier", identifier);
        if (viewModel != null) {
            stateSaved = true;
        }
    }

    /**
     * Only logs: a missing view never throws.
     */
    public void checkView() {
        if (viewModel == null) {
            return;
        }

        if (viewModel.view == null && !viewModel.viewSet) {
            Log.e("AndroidViewModel", viewModel.getClass().getSimpleName() +
                    " - no view associated. You probably did not call setModelView() in your Fragment or Activity");
        }
    }

    /**
     * Removes the model from the store once. After that, detached makes later calls do nothing.
     * Throws if the activity holds no store.
     */
    public final void detach(Activity activity) {
        if (viewModel != null && !detached) {

            if (activity instanceof ViewModelProviderOwner) {
                ViewModelStore store = ((ViewModelProviderOwner) activity).getViewModelProvider();
                String modelId = identifier;
                synchronized (store) {
                    store.viewModels.remove(modelId);
                }
            } else {
                throw new IllegalStateException("Your activity must implement IViewModelProvider");
            }
            detached = true;
        }
    }
}
