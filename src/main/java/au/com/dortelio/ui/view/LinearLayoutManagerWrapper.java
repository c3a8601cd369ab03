/*
 * A LinearLayoutManager that reports predictive item animations as unsupported, so RecyclerView
 * skips its predictive pre-layout pass and animates changes from the final layout only.
 */
package au.com.dortelio.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(
        Context context,
        int orientation,
        boolean reverseLayout
    ) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
