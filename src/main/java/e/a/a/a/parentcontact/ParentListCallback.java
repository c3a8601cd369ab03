package e.a.a.a.parentcontact;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util2.AppUtils;

import au.com.dortelio.entity.UserEntity;

import c0.c0_2;

import com.google.gson.Gson;

import java.util.List;

import y.m0;

/**
 * Loads a child's parents and shows only the first one. A failed call is ignored.
 */
public class ParentListCallback extends BaseCallback<m0> {

    public final ChildInfoPresenter presenter;

    public final Activity activity;

    @Override
    public void b(c0.d<m0> call, c0_2<m0> response) {
        AppUtils.handleResponse(this.activity, response.b, this::parseParents);
    }

    @Override
    public void a(c0.d<m0> call, Throwable t) {
    }

    /**
     * Parses only when the response was handled successfully. A null or empty list shows nothing,
     * and a parse exception is swallowed.
     */
    public void parseParents(boolean success, String json) {
        List users;
        if (success) {
            try {
                Object data = new Gson().fromJson(json, new UserListTypeToken(this).getType());
                if ((users = (List) data) != null && !users.isEmpty()) {
                    presenter.view.showUser((UserEntity) users.get(0));
                }
            } catch (Exception e) {
                // a malformed response is ignored
            }
        }
    }

    public ParentListCallback(ChildInfoPresenter presenter, Activity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }
}
