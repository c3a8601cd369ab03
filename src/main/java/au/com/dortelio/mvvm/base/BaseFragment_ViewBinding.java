package au.com.dortelio.mvvm.base;

import android.view.View;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import s.b.b;
import s.b.c;

/**
 * Routes the fragment's toolbar left and right clicks to its handlers. Unlike the activity
 * binding, no target field is kept.
 */
public class BaseFragment_ViewBinding implements Unbinder {
    public View toolbarLeftView;

    public View toolbarRightView;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        View view;
        view = c.c(source, R.id.toolbar_btn_left, "method 'onBarLeftClick'");
        toolbarLeftView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBarLeftClick();
            }
        });
        view = c.c(source, R.id.toolbar_btn_right, "method 'onBarRightClick'");
        toolbarRightView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBarRightClick();
            }
        });
    }
}
