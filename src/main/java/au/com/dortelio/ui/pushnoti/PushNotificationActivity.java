/*
 * Composes a push message, lets the user pick its audience from a popup menu and sends it through
 * NotificationPresenter after a confirmation dialog. The chosen audience is kept as the tag of
 * tvFor, and tvFor's text shows "1" once one is picked or the zero string when none is. The send
 * button validates the message, then either asks for an audience or confirms and sends. onSent
 * closes the screen, and a counter shows how many of 160 characters remain.
 */
package au.com.dortelio.ui.pushnoti;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import app.notify.NotificationPresenter;
import app.notify.NotificationView;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnTextChanged;

import java.util.Locale;

public class PushNotificationActivity extends
        BaseViewModelActivity<NotificationView, NotificationPresenter> implements
        NotificationView {
    @BindView(R.id.push_edt_msg) public EditText edtMsg;
    @BindView(R.id.push_rl_for) public RelativeLayout rlFor;
    @BindView(R.id.push_tv_for) public TextView tvFor;
    @BindView(R.id.push_tv_msg_count) public TextView tvCount;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        // An empty tag means no audience chosen yet; onTextChanged then fills the counter, giving
        // "160" for an empty message.
        tvFor.setTag("");
        onTextChanged();
    }

    @Override
    public Class<NotificationPresenter> getViewModelClass() {
        return NotificationPresenter.class;
    }

    @Override
    public int getLayoutId() {
        // Set here, next to supplying the layout, so the window resizes to stay visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_push_notification;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        tvBarTitle.setText(R.string.push_title);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
        btnBarRight.setImageResource(R.drawable.ic_action_send);
    }

    @Override
    public void onSent() {
        finish();
    }

    /**
     * forTag is the title of the picked menu item and is also what sendWithTag later sends; a null
     * argument would throw on isEmpty.
     */
    public final void setForTag(String forTag) {
        if (forTag.isEmpty()) {
            tvFor.setText(R.string.zero);
        } else {
            tvFor.setText("1");
        }
        tvFor.setTag(forTag);
    }

    @Override
    public void onBarRightClick() {
        // If the message fails validateRequired, nothing else happens: no dialog and no send.
        if (!AppUtils.validateRequired(edtMsg)) return;

        AppUtils.hideKeyboard(this);

        String mTagFor = (String) tvFor.getTag();
        String title;
        String msg;
        String yesBtn;
        String noBtn;
        DialogInterface.OnClickListener yesListener;

        // With no audience yet, the dialog only explains, has an empty cancel label, and its OK
        // opens the audience menu instead of sending.
        if (mTagFor == null || mTagFor.isEmpty()) {
            title = getString(R.string.push_title);
            msg = getString(R.string.msg_push_notification_for);
            yesBtn = getString(R.string.ok);
            noBtn = "";

            yesListener = this::showTagPopupMenu;
        } else {

            title = getString(R.string.push_title);
            msg = getString(R.string.msg_push_notification_confirm);
            yesBtn = getString(R.string.ok);
            noBtn = getString(R.string.cancel);

            // The tag read at click time is captured, so the confirmed send uses the audience
            // shown when the dialog opened.
            yesListener = (dialog, which) -> sendWithTag(mTagFor, dialog, which);
        }
        AppUtils.showAlertDialog(this, title, msg, yesBtn, noBtn, yesListener, null, false);
    }

    /**
     * The dialog and id parameters are unused; they exist so this matches
     * DialogInterface.OnClickListener and can be passed as a method reference.
     */
    public void showTagPopupMenu(DialogInterface dialog, int id) {
        PopupMenu popup = new PopupMenu(this, rlFor);
        popup.setOnMenuItemClickListener(this::onForMenuItemClick);

        popup.inflate(R.menu.push_for);
        popup.show();
    }

    public void sendWithTag(String mTagFor, DialogInterface dialog, int id) {
        ((NotificationPresenter) viewModelHolder.viewModel).sendNotification(edtMsg.getText().toString(), mTagFor);
    }

    public boolean onForMenuItemClick(MenuItem item) {
        setForTag(item.getTitle()
                .toString());
        // Returning false reports the menu click as not consumed; the choice has already been
        // stored by setForTag.
        return false;
    }

    @OnTextChanged(R.id.push_edt_msg) public void onTextChanged() {
        // Shows remaining characters, e.g. a 25-character message gives "135"; over 160 it goes
        // negative. Locale.US keeps the digits ASCII.
        tvCount.setText(String.format(Locale.US, "%d", 160 - edtMsg.getText()
                .length()));
    }

}
