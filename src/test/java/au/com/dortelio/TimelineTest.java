package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.callback.SleepServiceClient;
import app.ids.ViewIds;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.childrencollage.ChildCollageActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.preview.PreviewFragment;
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
        // The list holds a header row for each room; the count is of the children alone.
        int children = CareReportsTest.get("posts/nottagged/" + CareReportsTest.session()).size();
        assertTrue(count(screen, R.id.not_tagged_recycler_view) > children);
        assertEquals(screen.getString(R.string.not_tagged) + " - #" + children, title);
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

    /** B: a parent votes in a poll post on the timeline; the stand-in stores the chosen answer. */
    @Test
    public void pollVoteStoresTheChosenAnswer() throws Exception {
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        RecyclerView list = main.findViewById(R.id.fragment_home_recycler_view);
        View[] saturday = new View[1];
        waitFor(() -> {
            settle(main);
            for (int i = 0; i < list.getChildCount(); i++) {
                View post = list.getChildAt(i);
                if (shows(post, "Saturday")) {
                    saturday[0] = withText(post, "Saturday");
                    return saturday[0] instanceof android.widget.RadioButton;
                }
            }
            // Newer posts stand above the poll: the list is scrolled on, as a finger does.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        saturday[0].performClick();
        String me = CustomPreferences.getString("pref_user_id", "");
        String[] vote = new String[1];
        waitFor(() -> {
            try {
                for (JsonElement result : postWithText("Which day suits the family picnic?").getAsJsonArray("pollresults")) {
                    if (me.equals(result.getAsJsonObject().get("userid").getAsString())) {
                        vote[0] = result.getAsJsonObject().get("vote").getAsString();
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return vote[0] != null;
        });
        assertEquals("a2", vote[0]);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /** B11: tapping the second photo of a post opens the full-screen preview on that photo. */
    @Test
    public void secondPhotoOfAPostOpensInThePreview() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        String first = server.baseUrl() + "storage/o/garden-1.png";
        String second = server.baseUrl() + "storage/o/garden-2.png";
        JsonObject post = withSession();
        post.addProperty("Post", "Two garden photos");
        post.addProperty("MediaUrl", first + "," + second);
        post.addProperty("MediaType", "image");
        JsonObject body = new JsonObject();
        body.add("posts", post);
        assertEquals("media_posted", new SleepServiceClient().sleepService.createPost(body).execute().body().getResult());
        String id = postWithText("Two garden photos").get("id").getAsString();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("intent_post_media", id)).setup().get();
        waitFor(() -> shows(detail.findViewById(R.id.details_post_view), "Two garden photos"));
        settle(detail);
        View photo = detail.findViewById(ViewIds.item_thumb_media_view_cl_1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        PreviewActivity preview = next(detail);
        ViewPager pager = preview.findViewById(R.id.preview_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        PreviewFragment shown = null;
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page instanceof PreviewFragment && second.equals(page.getArguments().getString("bundle_url"))) {
                shown = (PreviewFragment) page;
            }
        }
        settle(preview);
        assertEquals(View.VISIBLE, shown.imageView.getVisibility());
        assertTrue(shown.imageView.getWidth() > 0);
    }
}
