package app.base;

// Implemented by activities that hold the ViewModelStore for their fragments. The getter is not
// named getViewModelStore, which AndroidX activities already declare with another return type.
public interface ViewModelProviderOwner {
    /**
     * ViewModelHelper locks this store while reading or changing its map.
     */
    ViewModelStore getViewModelProvider();
}
