/*
 * Handles the options menu of a post shown in a PostView. Delete asks for confirmation and then
 * sends a delete request, pin flips the pinned flag on the server, and edit and extend both open
 * UploadActivity with the post's media entity. Network results go back to the PostView as its
 * PostActionCallback, and every branch returns false.
 */
package app.post.action;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.AppUtils;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.postview.PostView;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

public final class PostMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PostView postView;

    public PostMenuItemListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.home_timeline_option_delete:
                // The request is built only inside the dialog listener, so picking the menu item
                // sends nothing by itself.
                AppUtils.showAlertDialog(
                        postView.mAct,
                        postView.mAct.getString(R.string.delete),
                        postView.mAct.getString(R.string.msg_are_you_sure_want_to_delete),
                        postView.mAct.getString(R.string.ok),
                        postView.mAct.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // Media and position are read when the dialog listener runs, so
                                // they reflect the PostView at that moment.
                                MediaEntity media = postView.mMedia;
                                int position = postView.position;
                                ViewModelView view = postView.mView;
                                // As in likePost, the view is signalled first; the body nests user
                                // id, token, post id and centre id under "posts".
                                view.onViewReady();
                                JsonObject post = new JsonObject();
                                post.addProperty("UserId", CustomPreferences.getPrefString("pref_user_id", ""));
                                post.addProperty("Token", CustomPreferences.getPrefString("pref_user_tkn", ""));
                                post.addProperty("Id", media.getId());
                                post.addProperty("CentreId", CustomPreferences.getPrefString("pref_centre_id", ""));
                                JsonObject body = new JsonObject();
                                body.add("posts", post);
                                // The PostView receives onPostDeleted with this media and
                                // position.
                                new SleepServiceClient().service.deletePost(body)
                                        .enqueue(new DeleteResponseCallback(postView, media, position));
                            }
                        },
                        null,
                        false);
                // Returns at once; the delete happens later from the dialog.
                return false;
            case R.id.home_timeline_option_edit: {
                context = postView.mAct;
                MediaEntity entity = postView.mMedia;
                // Edit and extend build the same intent and differ only in intent_media_extend,
                // false here and true for extend.
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", entity);
                intent.putExtra("intent_media_edit", true);
                intent.putExtra("intent_media_extend", false);
                break;
            }
            case R.id.home_timeline_option_extend: {
                context = postView.mAct;
                MediaEntity entity = postView.mMedia;
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", entity);
                intent.putExtra("intent_media_edit", true);
                intent.putExtra("intent_media_extend", true);
                break;
            }
            case R.id.home_timeline_option_pin: {
                MediaEntity media = postView.mMedia;
                ViewModelView view = postView.mView;
                view.onViewReady();
                JsonObject post = new JsonObject();
                post.addProperty("UserId", CustomPreferences.getPrefString("pref_user_id", ""));
                post.addProperty("Token", CustomPreferences.getPrefString("pref_user_tkn", ""));
                post.addProperty("Id", media.getId());
                // Sends the opposite of the current pinned state, so a pinned post is unpinned;
                // the local entity is not changed here.
                post.addProperty("Pinned", Boolean.valueOf(!media.isPinned()));
                post.addProperty("CentreId", CustomPreferences.getPrefString("pref_centre_id", ""));
                JsonObject body = new JsonObject();
                body.add("posts", post);
                // Any non-null result message from the pin request reaches the PostView's onError.
                new SleepServiceClient().service.pinPost(body).enqueue(new ResultMessageCallback(postView));
                return false;
            }
            default:
                return false;
        }
        // Only edit and extend reach this line, and both assign context and intent; every other
        // case returns inside the switch.
        context.startActivity(intent);
        return false;
    }
}
