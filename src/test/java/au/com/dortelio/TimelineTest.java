package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.childrencollage.ChildCollageActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.relatedposts.RelatedPostsActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Area B (timeline, posts and media) through the app's own screens, against the stand-in backend. */
public class TimelineTest extends BackendTest {

    static JsonObject withSession() {
        JsonObject fields = new JsonObject();
        fields.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        fields.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        fields.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        return fields;
    }

    /** Posts a text through the app's createPost call, as PostPresenter does. */
    static void createPost(String text) throws Exception {
        JsonObject post = withSession();
        post.addProperty("Post", text);
        JsonObject body = new JsonObject();
        body.add("posts", post);
        BaseEntity answer = new SleepServiceClient().sleepService.createPost(body).execute().body();
        assertEquals("media_posted", answer.getResult());
    }

    /** The signed-in user's timeline as the backend answers it. */
    static JsonArray timeline() throws Exception {
        String body = new SleepServiceClient().sleepService.getPosts("freemium",
                CustomPreferences.getString("pref_user_id", ""), CustomPreferences.getString("pref_user_tkn", ""),
                CustomPreferences.getString("pref_centre_id", ""), "-", 100, 0).execute().body().string();
        return JsonParser.parseString(body).getAsJsonArray();
    }

    static JsonObject postWithText(String text) throws Exception {
        for (JsonElement e : timeline()) {
            if (text.equals(e.getAsJsonObject().get("post").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int count(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Whether a text view under the view shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeTabShowsTheTimelinePosts() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        createPost("Sand pit morning");
        createPost("Painting afternoon");
        int posts = timeline().size();
        assertTrue(posts >= 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> count(main, R.id.fragment_home_recycler_view) >= posts);
    }

    @Test
    public void staffCreatesPostThroughUploadScreen() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent()).setup().get();
        ((EditText) upload.findViewById(R.id.upload_edt_text)).setText("Garden walk today");
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(upload).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(FileUploadService.class, service).handleIntent();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = postWithText("Garden walk today");
        assertEquals(CustomPreferences.getString("pref_user_id", ""), stored.get("userid").getAsString());
    }

    @Test
    public void postDetailShowsThePost() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Our trip to the farm");
        String id = postWithText("Our trip to the farm").get("id").getAsString();
        Intent intent = new Intent().putExtra("intent_post_media", id);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        waitFor(() -> count(detail, R.id.details_recycler_view) == 0);
        assertTrue(shows(detail.findViewById(R.id.details_post_view), "Our trip to the farm"));
        ((EditText) detail.findViewById(R.id.details_edt_message)).setText("Lovely photos");
        detail.findViewById(R.id.details_btn_send).performClick();
        waitFor(() -> count(detail, R.id.details_recycler_view) == 1);
        assertTrue(postWithText("Our trip to the farm").toString().contains("Lovely photos"));
    }

    @Test
    public void collageShowsThePhotoPosts() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        JsonObject post = withSession();
        post.addProperty("Post", "Block tower");
        post.addProperty("MediaUrl", server.baseUrl() + "storage/o/tower.png");
        post.addProperty("MediaType", "image");
        JsonObject body = new JsonObject();
        body.add("posts", post);
        assertEquals("media_posted",
                new SleepServiceClient().sleepService.createPost(body).execute().body().getResult());
        ChildCollageActivity collage = Robolectric.buildActivity(ChildCollageActivity.class).setup().get();
        waitFor(() -> count(collage, R.id.collage_recycler_view) >= 1);
    }

    @Test
    public void staffCreatePostChecksTheLimitThenOpensUpload() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_btn_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup popup = main.findViewById(R.id.main_rl_popup);
        View create = null;
        for (int i = 0; i < popup.getChildCount(); i++) {
            View button = popup.getChildAt(i).findViewById(R.id.main_popup_imv);
            if (button != null && Integer.valueOf(R.drawable.ic_popup_text).equals(button.getTag())) {
                create = button;
            }
        }
        create.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(UploadActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void notTaggedListsTheUntaggedChildren() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        NotTaggedActivity screen = Robolectric.buildActivity(NotTaggedActivity.class).setup().get();
        waitFor(() -> count(screen, R.id.not_tagged_recycler_view) > 0);
        String title = ((TextView) screen.findViewById(R.id.toolbar_txt_title)).getText().toString();
        assertEquals(screen.getString(R.string.not_tagged) + " - #" + count(screen, R.id.not_tagged_recycler_view),
                title);
    }
    /** Opens the upload screen, taps one of its rows and opens the picker it starts. */
    static Activity openPickerFromUpload(int rowId, Class<? extends Activity> picker) {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent()).setup().get();
        upload.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(upload).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(picker, started).setup().get();
    }

    @Test
    public void tagPeopleListsTheCentrePeople() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        Activity tag = openPickerFromUpload(R.id.upload_rl_tag, PriviTixActivity.class);
        waitFor(() -> count(tag, R.id.tag_people_recycler_view) > 0);
    }

    @Test
    public void learningTagsListTheCentreUploadTags() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        // as the centre configuration stores it for a centre that tags learning outcomes
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", true);
        Activity tags = openPickerFromUpload(R.id.upload_rl_tagging, LearningOutcomeActivity.class);
        waitFor(() -> count(tags, R.id.learning_outcome_recycler_view) > 0);
    }

    @Test
    public void programPickerListsTheCentrePrograms() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        Activity programs = openPickerFromUpload(R.id.upload_rl_program, CurriculumActivity.class);
        waitFor(() -> count(programs, R.id.curriculum_program_rv) > 0);
    }

    @Test
    public void relatedPostsPickerListsPosts() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        createPost("Music and movement");
        Activity related = openPickerFromUpload(R.id.upload_rl_related, RelatedPostsActivity.class);
        waitFor(() -> count(related, R.id.related_posts_recycler_view) > 0);
    }
    @Test
    public void likingAPostShowsTheLikerInTheLikesDialog() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Dress-up day");
        String id = postWithText("Dress-up day").get("id").getAsString();
        Intent intent = new Intent().putExtra("intent_post_media", id);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        waitFor(() -> count(detail, R.id.details_recycler_view) == 0);
        detail.findViewById(R.id.view_post_tv_likes).performClick();
        TextView likes = detail.findViewById(R.id.view_post_tv_likes);
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, postWithText("Dress-up day").get("likes").getAsInt());
        detail.findViewById(R.id.view_post_btn_info).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.dialog_likes_recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent()).setup().get();
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(upload).getNextStartedService());
    }

    /** B2: a titled post with two gallery photos and two tagged children is stored with both photos. */
    @Test
    public void postWithTwoGalleryPhotosIsStored() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent()).setup().get();
        ((EditText) upload.findViewById(R.id.upload_edt_post_title)).setText("Water play");
        ((EditText) upload.findViewById(R.id.upload_edt_text)).setText("Splashing in the tubs");
        java.util.ArrayList<au.com.dortelio.entity.MediaEntity> photos = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            byte[] bytes = UploadServicesTest.png(i == 0 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            java.io.File file = java.io.File.createTempFile("gallery", ".jpg");
            java.nio.file.Files.write(file.toPath(), bytes);
            // as the gallery lists a picture: its path and its media store uri
            android.net.Uri uri = android.net.Uri.parse("content://media/external/file/" + (70 + i));
            shadowOf(upload.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(bytes));
            au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
            photo.setData(file.getPath());
            photo.setMediaType("image");
            photo.setFromGallery(true);
            photo.setThumbnail(uri.toString());
            photos.add(photo);
        }
        java.util.ArrayList<au.com.dortelio.entity.UserEntity> tagged = new java.util.ArrayList<>();
        for (String child : new String[]{"5f0000000000000000000401", "5f0000000000000000000402"}) {
            au.com.dortelio.entity.UserEntity entity = new au.com.dortelio.entity.UserEntity();
            entity.setId(child);
            tagged.add(entity);
        }
        // as the media screen hands back the photos and the children ticked on it
        app.util.UserCache.setUsers(tagged);
        upload.findViewById(R.id.upload_ll_media).performClick();
        Intent media = shadowOf(upload).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.editmedia.EditMediaActivity.class.getName(), media.getComponent().getClassName());
        shadowOf(upload).receiveResult(media, android.app.Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", photos));
        clicksEnabled();
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        runStartedServices(upload);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = postWithText("Splashing in the tubs");
        assertEquals("Water play", stored.get("title").getAsString());
        assertEquals("image", stored.get("mediatype").getAsString());
        assertEquals(2, stored.get("mediaurl").getAsString().split(",").length);
        assertEquals("5f0000000000000000000401,5f0000000000000000000402", stored.get("childrenids").getAsString());
    }

    /** B1: with 25 new posts, scrolling to the end of the first page loads the rest. */
    @Test
    public void timelineLoadsTheNextPageAtTheEnd() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        for (int i = 1; i <= 25; i++) {
            createPost("Garden diary day " + i);
        }
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        waitFor(() -> count(main, R.id.fragment_home_recycler_view) > 20);
        int firstPage = count(main, R.id.fragment_home_recycler_view);
        RecyclerView list = main.findViewById(R.id.fragment_home_recycler_view);
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 3000);
            settle(main);
        }
        waitFor(() -> count(main, R.id.fragment_home_recycler_view) >= firstPage + 5);
        // the posts go again, so the other tests of this class see one page
        for (int i = 1; i <= 25; i++) {
            JsonObject post = withSession();
            post.addProperty("Id", postWithText("Garden diary day " + i).get("id").getAsString());
            JsonObject body = new JsonObject();
            body.add("posts", post);
            new SleepServiceClient().sleepService.deletePost(body).execute();
        }
    }

    /** B15: a staff like and a parent like are both listed in the likes dialog. */
    @Test
    public void likesDialogListsEveryLiker() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Puppet show");
        String id = postWithText("Puppet show").get("id").getAsString();
        PostDetailActivity detail = null;
        for (String[] user : new String[][]{{PARENT, PARENT_PASSWORD, "1"}, {STAFF, STAFF_PASSWORD, "2"}}) {
            signIn(user[0], user[1]);
            PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                    new Intent().putExtra("intent_post_media", id)).setup().get();
            waitFor(() -> count(screen, R.id.details_recycler_view) == 0);
            screen.findViewById(R.id.view_post_tv_likes).performClick();
            TextView likes = screen.findViewById(R.id.view_post_tv_likes);
            waitFor(() -> user[2].equals(likes.getText().toString()));
            detail = screen;
        }
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.view_post_btn_info).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        RecyclerView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_likes_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        assertTrue(shows(list, "Olivia Smith"));
        assertTrue(shows(list, "Emma Walsh"));
    }
}
