/*
 * Passes lists, media-upload results and visitor sign-in or sign-out responses to the attached
 * AttendanceView. Every path checks the view for null first, because the view may be detached when
 * a result arrives. Visitor submissions are built as JSON and sent asynchronously through
 * SleepServiceClient. The static helper flattens children and their sorted notes into one list for
 * display.
 */
package app.attendance3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChildDetailEntity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.google.gson.JsonObject;

import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.util.JsonUtils;

/**
 * View model that forwards attendance, visitor and media results to its view.
 */
public class AttendancePresenter extends BaseViewModel<AttendanceView> {

    @SuppressWarnings("unchecked")
    public void showEntities(final List list) {
        if (view != null) {
            view.showEntities(list);
        }
    }

    @SuppressWarnings("unchecked")
    public void onFilteredUsersLoaded(final List users) {
        if (view != null) {
            // Users are shown before the progress indicator is dismissed.
            view.showFilteredUsers(users);
            view.dismissProgress();
        }
    }

    /**
     * The throwable is not inspected; the only effect is that progress is dismissed.
     */
    public void onLoadError(final Throwable throwable) {
        if (view != null) {
            view.dismissProgress();
        }
    }

    public void onMediaUploaded(final int type, @Nullable final Bundle resultData) {
        if (view == null) return;
        // A null bundle counts as a failed upload and only dismisses progress. A successful upload
        // shows the URL and leaves progress as it is. If the key is absent, getString returns null
        // and that null is shown.
        if (resultData == null) {
            view.dismissProgress();
        } else {
            final String url = resultData.getString("intent_upload_service_media_url");
            view.showMediaUrl(url);
        }
    }

    /**
     * The args are positional. For sign-in they are 0 name, 1 contact details, 2 organisation, 3
     * reason, 4 signature in, 5 centre, 6 centre id and 7 WWC number, so at least eight entries
     * are needed and args[7] must be non-null. For sign-out they are 0 id and 1 signature out.
     */
    public void submitVisitorSignature(final boolean isSignIn, final String picture, final String... args) {
        final JsonObject json = new JsonObject();
        if (isSignIn) {
            json.addProperty("Name", args[0]);
            json.addProperty("Reason", args[3]);
            json.addProperty("Centre", args[5]);
            json.addProperty("CentreId", args[6]);
            json.addProperty("SignatureIn", args[4]);
            json.addProperty("Organisation", args[2]);
            json.addProperty("ContactDetails", args[1]);
            // The optional fields are added only when present: the WWC number when it is
            // non-empty, the picture when it is non-null.
            if (!args[7].isEmpty())
                json.addProperty("WwcNumber", args[7]);
            if (picture != null)
                json.addProperty("VisitorPicture", picture);
        } else {
            json.addProperty("Id", args[0]);
            json.addProperty("SignatureOut", args[1]);
        }

        // The action, "signin" or "signout" depending on isSignIn, and the visitor object are
        // given to JsonUtils.addAndWrap, and its result becomes the request body.
        final JsonObject request = JsonUtils.addAndWrap(
            json,
            "Action", isSignIn ? "signin" : "signout",
            "visitor", json);
        new SleepServiceClient().sleepService.submitVisitor(request).enqueue(
            new Callback<BaseEntity>() {
                @Override public void onFailure(@NonNull final Call<BaseEntity> call, @NonNull final Throwable t) {
                    if (view == null) return;
                    view.dismissProgress();
                }

                @Override
                public void onResponse(@NonNull final Call<BaseEntity> call,
                              @NonNull final Response<BaseEntity> response) {

                    if (view == null) return;
                    view.dismissProgress();
                    // On an unsuccessful HTTP status, Retrofit's body() is null, and that null
                    // goes to the view unchanged.
                    view.showVisitorResult(response.body());
                }
            });
    }

    @SuppressWarnings("WeakerAccess")
    public class ResultCallback extends BaseCallback<BaseEntity> {

        public ResultCallback(TokenUserCallback tokenUserCallback) {
            super();
        }

        @Override
        public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
            if (view != null) {
                view.dismissProgress();
            }
        }

        @Override public void onResponse(@NonNull final Call<BaseEntity> call,
                                @NonNull final Response<BaseEntity> response) {
            if (view == null) return;
            view.dismissProgress();
            view.showVisitorResult(response.body());
        }
    }

    @SuppressWarnings("unchecked")
    public static List sortChildNotes(final Object[] objects) {
        final List availableNotes = new ArrayList<>();
        for (final Object aChild : objects) {
            final ChildDetailEntity child = (ChildDetailEntity) aChild;
            if (child.getNotes() != null && !child.getNotes().isEmpty()) {
                Collections.sort(child.getNotes(), (o1, o2) ->
                    o1.getDateAdded() == null ? (o2.getDateAdded() == null ? 0 : 1)
                    : o2.getDateAdded() == null ? -1
                    : Long.compare(o1.getDateAdded().getDate(), o2.getDateAdded().getDate()));
                child.setChecked(true);
                availableNotes.add(child);
                availableNotes.addAll(child.getNotes());
            }
        }
        return availableNotes;
    }
}
