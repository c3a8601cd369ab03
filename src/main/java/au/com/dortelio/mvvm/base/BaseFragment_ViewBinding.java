/*
 * Wires the two toolbar buttons in a BaseFragment's view to that fragment's click handlers. Each
 * button is looked up in the source view, kept in a field and given a debouncing listener that
 * calls onBarLeftClick or onBarRightClick on the target.
 */
package au.com.dortelio.mvvm.base;

import android.view.View;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseFragment_ViewBinding implements Unbinder {
    public View toolbarLeftView;

    public View toolbarRightView;

    /**
     * The target is not stored in a field, but each listener holds it through its captured
     * parameter.
     */
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        View view;
        // findRequiredView throws if the fragment's layout lacks this id.
        view = Utils.findRequiredView(source, R.id.toolbar_btn_left, "method 'onBarLeftClick'");
        toolbarLeftView = view;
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
     * Does nothing, so the listeners remain on the views.
     */
    @Override
    public void unbind() {
    }
}
