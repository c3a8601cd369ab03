/*
 * Wires the two toolbar buttons in a BaseActivity layout to the activity's click handlers. The
 * constructor finds each button in the source view, keeps a reference to it and sets a debouncing
 * listener that calls onBarLeftClick or onBarRightClick on the target.
 */
package au.com.dortelio.mvvm.base;

import android.view.View;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    public View toolbarLeftView;
    public View toolbarRightView;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the text names the method the view
        // is needed for in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_btn_left, "method 'onBarLeftClick'");
        toolbarLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // posted, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_btn_right, "method 'onBarRightClick'");
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarRightClick();
            }
        });
    }

    /**
     * Does nothing: the listeners and the stored references stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
