package app.client.core.screens.forgotpassword;

import app.network.BaseEntityCallback;
import app.network.ResultPresenter;

/**
 * Reply to a password request: ends the progress and shows the server's result code
 * ("sms_invite_sent", "email_invite_sent", or anything else for an invalid request).
 */
public class RequestPasswordCallback extends BaseEntityCallback {
    public RequestPasswordCallback(ResultPresenter presenter) {
        super(presenter);
    }
}
