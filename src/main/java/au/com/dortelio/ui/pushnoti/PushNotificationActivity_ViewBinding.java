/*
 * Binds PushNotificationActivity's views by id in ButterKnife style when constructed, and attaches
 * its listeners. Each text change in the message field is forwarded to target.onTextChanged, and a
 * debounced click on the audience row opens the same push_for popup menu that showTagPopupMenu
 * builds. The found views and the watcher are kept in fields alongside the target.
 */
package au.com.dortelio.ui.pushnoti;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushNotificationActivity_ViewBinding extends
        BaseActivity_ViewBinding {
    public PushNotificationActivity target;
    public View edtMsgView;
    public TextWatcher edtMsgWatcher;
    public View rlForView;

    public PushNotificationActivity_ViewBinding(
            PushNotificationActivity target,
            View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted description only
        // feeds that error message.
        view = Utils.findRequiredView(
                source,
                R.id.push_edt_msg,
                "field 'edtMsg' and method 'onTextChanged'");
        target.edtMsg = Utils.castView(view, R.id.push_edt_msg, "field 'edtMsg'", EditText.class);
        edtMsgView = view;
        // Only onTextChanged forwards to the activity; the before and after hooks do nothing, so
        // the counter updates once per edit.
        edtMsgWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(edtMsgWatcher);
        view = Utils.findRequiredView(source, R.id.push_rl_for, "field 'rlFor' and method 'onTagClick'");
        target.rlFor = Utils
                .castView(view, R.id.push_rl_for, "field 'rlFor'", RelativeLayout.class);
        rlForView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The row opens the menu directly,
        // with no dialog in front, and a pick goes through onForMenuItemClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                PushNotificationActivity activity = target;
                PopupMenu menu = new PopupMenu(activity, activity.rlFor);
                menu.setOnMenuItemClickListener(item -> activity.onForMenuItemClick(item));
                menu.inflate(R.menu.push_for);
                menu.show();
            }
        });
        // findRequiredViewAsType combines the required lookup and the cast into TextView in one
        // step.
        target.tvFor = Utils.findRequiredViewAsType(source, R.id.push_tv_for, "field 'tvFor'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.push_tv_msg_count, "field 'tvCount'", TextView.class);
    }
}
