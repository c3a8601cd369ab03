package app.base;

// Implemented by activities that hold the ViewModelStore for their fragments.
public interface ViewModelProviderOwner {
    /**
     * ViewModelHelper locks this store while reading or changing its map.
     */
    ViewModelStore getViewModelStore();
}
