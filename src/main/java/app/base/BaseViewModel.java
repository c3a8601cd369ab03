package app.base;

///////////////////////////////////////////////////////////////
// Base ViewModel
 public abstract class BaseViewModel <T extends ViewModelView> {

    public T view;
    /**
     * Stays true after the view is cleared, so checkView warns only while no view was ever set.
     */
    public boolean viewSet;

}
