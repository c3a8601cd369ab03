/*
 * Binds the gallery layout's recycler view and progress overlay into GalleryFragment after the
 * base binding has run. It wires no click handlers of its own.
 */
package au.com.dortelio.ui.gallery;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class GalleryFragment_ViewBinding extends BaseFragment_ViewBinding {

    public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
        super(target, source);

        // Each lookup fails at bind time if its id is missing or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.gallery_progress, "field 'rlProgress'", RelativeLayout.class);
    }

}
