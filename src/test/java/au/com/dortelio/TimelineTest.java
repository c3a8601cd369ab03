/*
 * Drives the app's timeline, post and media screens under Robolectric against the backend that
 * SleepServiceClient reaches. Static helpers post straight through the client's createPost call,
 * read the timeline back through getPosts, and search the view tree for text. UI helpers chain the
 * screens a user passes through: sign-in, task list, timeline, then the upload screen, a post's
 * detail or a picker, each reached with next and polled with waitFor from BackendTest. Tests share
 * the session kept in CustomPreferences and the posts the backend stores, so tests that add many
 * posts delete them again. DeviceMedia feeds the gallery a static list of files that a test
 * writes.
 */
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
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.home.HomeFragment;
import au.com.dortelio.ui.home.HomeAdapter;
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

    /**
     * Builds a new body with the user id, token and centre id read from CustomPreferences at call
     * time, each defaulting to an empty string. It must run after signIn, or the backend gets
     * empty credentials. Every post body in this class starts from it, so posts belong to whoever
     * signed in last.
     */
    static JsonObject withSession() {
        JsonObject fields = new JsonObject();
        fields.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        fields.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        fields.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        return fields;
    }

    /** Posts a text through the app's createPost call, as PostPresenter does. */
    static void createPost(String text) throws Exception {
        // An empty ChildrenIds string tags no child.
        createPost(text, "");
    }

    /** Posts a text that tags the children of the ids (a comma list), as PostPresenter does. */
    static void createPost(String text, String childrenIds) throws Exception {
        // The backend expects the fields wrapped under a "posts" key, so the session object is
        // nested rather than sent bare.
        JsonObject post = withSession();
        post.addProperty("Post", text);
        post.addProperty("ChildrenIds", childrenIds);
        JsonObject body = new JsonObject();
        body.add("posts", post);
        // execute() runs the call synchronously on the test thread. A rejected call fails here,
        // through the assertion or when the absent body is read, before any screen is opened.
        BaseEntity answer = new SleepServiceClient().sleepService.createPost(body).execute().body();
        assertEquals("media_posted", answer.getResult());
    }

    /** The signed-in user's timeline as the backend answers it. */
    static JsonArray timeline() throws Exception {
        // The reply body is read as raw text and parsed by hand, so a reply that is not a JSON
        // array throws from getAsJsonArray instead of returning an empty list.
        String body = new SleepServiceClient().sleepService.getPosts("freemium",
                CustomPreferences.getString("pref_user_id", ""), CustomPreferences.getString("pref_user_tkn", ""),
                CustomPreferences.getString("pref_centre_id", ""), "-", 100, 0).execute().body().string();
        return JsonParser.parseString(body).getAsJsonArray();
    }

    /**
     * Returns the first timeline entry whose "post" field equals the text exactly, or null. Each
     * call fetches the timeline again, so it sees likes, comments and votes made since the last
     * call. Callers dereference the result at once, so a missing post surfaces as a
     * NullPointerException, and an entry without a "post" field throws as well.
     */
    static JsonObject postWithText(String text) throws Exception {
        for (JsonElement e : timeline()) {
            if (text.equals(e.getAsJsonObject().get("post").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a text view under the view shows the text. */
    static boolean shows(View view, String text) {
        // Matches by substring and searches depth-first, so "Saturday" also matches a longer label
        // that contains it. An empty text matches the first TextView reached. withText below needs
        // exact equality instead.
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

    /**
     * The count is taken from the backend after both posts exist, and before the timeline opens,
     * so the list is compared against what the backend holds and not against a fixed number.
     */
    @Test
    public void homeTabShowsTheTimelinePosts() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        createPost("Sand pit morning");
        createPost("Painting afternoon");
        int posts = timeline().size();
        assertTrue(posts >= 2);
        MainActivity main = timelineFromTaskList(listing);
        // The check is at least, not equal, so earlier tests' posts or extra rows do not fail it.
        waitFor(() -> items(main.findViewById(R.id.fragment_home_recycler_view)) >= posts);
    }

    /** Staff open the upload screen from the timeline's post button and type the post. */
    static UploadActivity staffUpload(String text) throws Exception {
        // Types the text but sends nothing; each caller decides which rows to set and whether to
        // press send.
        MainActivity main = timelineFromTaskList(signIn(STAFF, STAFF_PASSWORD));
        tapCreatePost(main);
        UploadActivity upload = next(main);
        ((EditText) upload.findViewById(R.id.upload_edt_text)).setText(text);
        return upload;
    }

    @Test
    public void staffCreatesPostThroughUploadScreen() throws Exception {
        UploadActivity upload = staffUpload("Garden walk today");
        // The announcement picked, then the post put in the portfolio, which takes the announcement away.
        upload.findViewById(R.id.toolbar_btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.upload_rl_portfolio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's listener is called directly with the add item, since the shown menu is
        // reached through the shadow rather than through a view to click.
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.upload_portfolio_add));
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Send hands the post to FileUploadService instead of posting it inline. The test takes
        // that intent and runs the IntentService's handleIntent on the test thread, which performs
        // the actual upload.
        Intent service = shadowOf(upload).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(FileUploadService.class, service).handleIntent();
        // A one-element array carries the intent out of the lambda, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = postWithText("Garden walk today");
        assertEquals(CustomPreferences.getString("pref_user_id", ""), stored.get("userid").getAsString());
        assertEquals("Portfolio", stored.get("portfolio").getAsString());
        // Passes when the stored post has no announcement field or holds it false. The stored JSON
        // is the failure message, to show what came back.
        assertTrue(stored.toString(), !stored.has("announcement") || !stored.get("announcement").getAsBoolean());
    }

    /** A video over the upload limit keeps the post from being sent, whatever large video follows it. */
    @Test
    public void videoOverTheLimitIsNotSent() throws Exception {
        UploadActivity upload = staffUpload("Sports day");
        upload.findViewById(R.id.upload_ll_media).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        java.util.ArrayList<MediaEntity> picked = new java.util.ArrayList<>();
        // Sparse temp files of 150,000,000 and 20,000,000 bytes made with setLength, so the size
        // check sees large files without any data being written. The larger one comes first.
        for (long size : new long[] {150_000_000L, 20_000_000L}) {
            java.io.File video = java.io.File.createTempFile("video", ".mp4");
            try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(video, "rw")) {
                file.setLength(size);
            }
            MediaEntity media = new MediaEntity();
            media.setMediaType("video");
            media.setData(video.getPath());
            picked.add(media);
        }
        // The list is delivered under "intent_injury_media", the extra the upload screen reads as
        // the media screen's result.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", picked));
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must carry the size error; if no dialog was shown, reading its message
        // fails the test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(upload.getString(R.string.err_maximum_media_size), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void postDetailShowsThePost() throws Exception {
        // This first sign-in sets the session that createPost reads.
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Our trip to the farm");
        // Signing in again gives a landing screen whose timeline loads after the post exists.
        PostDetailActivity detail = openPost(signIn(PARENT, PARENT_PASSWORD), "Our trip to the farm");
        RecyclerView comments = detail.findViewById(R.id.details_recycler_view);
        // Waits for the adapter to be attached and the post to have no comments, so the later
        // count of one can only come from the comment sent here.
        waitFor(() -> comments.getAdapter() != null && items(comments) == 0);
        assertTrue(shows(detail.findViewById(R.id.details_post_view), "Our trip to the farm"));
        ((EditText) detail.findViewById(R.id.details_edt_message)).setText("Lovely photos");
        detail.findViewById(R.id.details_btn_send).performClick();
        waitFor(() -> items(detail.findViewById(R.id.details_recycler_view)) == 1);
        // The check runs on the raw JSON of the stored post, so the comment text counts wherever
        // in the post object the backend keeps it.
        assertTrue(postWithText("Our trip to the farm").toString().contains("Lovely photos"));
    }

    @Test
    public void staffCreatePostChecksTheLimitThenOpensUpload() throws Exception {
        MainActivity main = timelineFromTaskList(signIn(STAFF, STAFF_PASSWORD));
        tapCreatePost(main);
        // The post-limit check passes here because the backend's count is under the limit; next
        // returns whatever activity the tap started, and its class must be the upload screen.
        assertEquals(UploadActivity.class, next(main).getClass());
    }

    @Test
    public void notTaggedListsTheUntaggedChildren() throws Exception {
        MainActivity main = timelineFromTaskList(signIn(STAFF, STAFF_PASSWORD));
        // The not-tagged entry is found in the popup by its drawable, as FamilyToolsTest.popupItem
        // does.
        FamilyToolsTest.popupItem(main, R.drawable.ic_popup_not_tag).performClick();
        NotTaggedActivity screen = next(main);
        // The list holds a header row for each room; the count is of the children alone.
        int children = CareReportsTest.get("posts/nottagged/" + CareReportsTest.session()).size();
        TextView title = screen.findViewById(R.id.toolbar_txt_title);
        // The title must read as the not_tagged string, then " - #" and the count; for example, 3
        // children gives "<not_tagged> - #3". With no children the title is not checked.
        waitFor(() -> children == 0 || (screen.getString(R.string.not_tagged) + " - #" + children).contentEquals(title.getText()));
        // Header rows make the row count exceed the child count: 3 children in 2 rooms give 5
        // rows, which is more than 3.
        assertTrue(children == 0 || items(screen.findViewById(R.id.not_tagged_recycler_view)) > children);
    }
    /** From the task list, opens the upload screen (timeline, "+", create post), taps one of its rows and opens the picker it starts. */
    static Activity openPickerFromUpload(Activity listing, int rowId, Class<? extends Activity> picker) throws Exception {
        // Opens the timeline from the task list given, so the caller can adjust preferences after
        // sign-in and before the upload screen exists.
        MainActivity main = timelineFromTaskList(listing);
        tapCreatePost(main);
        UploadActivity upload = next(main);
        upload.findViewById(rowId).performClick();
        // The row's click must start an activity; next returns it, and its class has to be the
        // picker expected.
        Activity opened = next(upload);
        assertEquals(picker, opened.getClass());
        return opened;
    }

    @Test
    public void tagPeopleListsTheCentrePeople() throws Exception {
        Activity tag = openPickerFromUpload(signIn(STAFF, STAFF_PASSWORD), R.id.upload_rl_tag, PriviTixActivity.class);
        // Polls until the tag picker's list shows at least one person of the centre.
        waitFor(() -> items(tag.findViewById(R.id.tag_people_recycler_view)) > 0);
    }

    @Test
    public void learningTagsListTheCentreUploadTags() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        // as the centre configuration stores it for a centre that tags learning outcomes
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", true);
        // The flag is set after signIn and before the upload screen is built, so it is already in
        // place when the tagging row is shown.
        Activity tags = openPickerFromUpload(listing, R.id.upload_rl_tagging, LearningOutcomeActivity.class);
        waitFor(() -> items(tags.findViewById(R.id.learning_outcome_recycler_view)) > 0);
    }

    @Test
    public void programPickerListsTheCentrePrograms() throws Exception {
        Activity programs = openPickerFromUpload(signIn(STAFF, STAFF_PASSWORD), R.id.upload_rl_program, CurriculumActivity.class);
        waitFor(() -> items(programs.findViewById(R.id.curriculum_program_rv)) > 0);
    }

    @Test
    public void relatedPostsPickerListsPosts() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        // Gives the related-posts list at least one post to show.
        createPost("Music and movement");
        Activity related = openPickerFromUpload(listing, R.id.upload_rl_related, RelatedPostsActivity.class);
        // Only checks that the picker lists something; it does not check which posts.
        waitFor(() -> items(related.findViewById(R.id.related_posts_recycler_view)) > 0);
    }
    @Test
    public void likingAPostShowsTheLikerInTheLikesDialog() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Dress-up day");
        // As in postDetailShowsThePost: the first sign-in sets the session for createPost, and the
        // second lands on a timeline loaded after the post exists.
        PostDetailActivity detail = openPost(signIn(PARENT, PARENT_PASSWORD), "Dress-up day");
        RecyclerView comments = detail.findViewById(R.id.details_recycler_view);
        waitFor(() -> comments.getAdapter() != null && items(comments) == 0);
        // Tapping the like count is how a like is given; the same view then shows the new count.
        detail.findViewById(R.id.view_post_tv_likes).performClick();
        TextView likes = detail.findViewById(R.id.view_post_tv_likes);
        waitFor(() -> "1".equals(likes.getText().toString()));
        // The backend must hold exactly one like, so the tap sent one like request and not two.
        assertEquals(1, postWithText("Dress-up day").get("likes").getAsInt());
        detail.findViewById(R.id.view_post_btn_info).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The likes dialog's list is looked up inside the dialog, not in the activity.
        RecyclerView list = dialog.findViewById(R.id.dialog_likes_recycler_view);
        assertTrue(items(list) >= 1);
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        // The upload screen is built straight from an empty intent, bypassing the timeline and the
        // post-limit check; signIn before it only supplies the session.
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent()).setup().get();
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no text and no media, send must not start the upload service.
        assertEquals(null, shadowOf(upload).getNextStartedService());
    }

    /** B: a parent votes in a poll post on the timeline; the stand-in stores the chosen answer. */
    @Test
    public void pollVoteStoresTheChosenAnswer() throws Exception {
        // No poll is created here; the test relies on the backend already holding a poll post with
        // a "Saturday" answer.
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        RecyclerView list = main.findViewById(R.id.fragment_home_recycler_view);
        View[] saturday = new View[1];
        waitFor(() -> {
            settle(main);
            for (int i = 0; i < list.getChildCount(); i++) {
                View post = list.getChildAt(i);
                if (shows(post, "Saturday")) {
                    // The first post that shows "Saturday" anywhere decides the result. If its
                    // exact-match view is not a RadioButton, the lambda returns false without
                    // scrolling and waitFor retries on the same rows.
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
                // postWithText is read again on each poll until this user's row appears. A missing
                // poll post throws here.
                for (JsonElement result : postWithText("Which day suits the family picnic?").getAsJsonArray("pollresults")) {
                    if (me.equals(result.getAsJsonObject().get("userid").getAsString())) {
                        vote[0] = result.getAsJsonObject().get("vote").getAsString();
                    }
                }
            } catch (Exception e) {
                // Exceptions are rethrown as AssertionError instead of being counted as not yet.
                throw new AssertionError(e);
            }
            return vote[0] != null;
        });
        // The loop keeps the last result row for this user, so a repeated vote is judged by the
        // latest one.
        assertEquals("a2", vote[0]);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the text; returns the first in
     * child order, or null.
     */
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
    /** Tapping the second photo of a post opens the full-screen preview on that photo. */
    @Test
    public void secondPhotoOfAPostOpensInThePreview() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        // Both photo URLs point at the test server's storage path, so the preview loads images the
        // server serves.
        String first = server.baseUrl() + "storage/o/garden-1.png";
        String second = server.baseUrl() + "storage/o/garden-2.png";
        JsonObject post = withSession();
        post.addProperty("Post", "Two garden photos");
        // Several media URLs go in one comma-separated field, in display order.
        post.addProperty("MediaUrl", first + "," + second);
        post.addProperty("MediaType", "image");
        JsonObject body = new JsonObject();
        body.add("posts", post);
        assertEquals("media_posted", new SleepServiceClient().sleepService.createPost(body).execute().body().getResult());
        PostDetailActivity detail = openPost(signIn(PARENT, PARENT_PASSWORD), "Two garden photos");
        waitFor(() -> shows(detail.findViewById(R.id.details_post_view), "Two garden photos"));
        settle(detail);
        // The thumbnail whose id ends in 1 is the one this test taps as the second photo.
        View photo = detail.findViewById(ViewIds.item_thumb_media_view_cl_1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        long now = SystemClock.uptimeMillis();
        // The thumbnail is tapped with a down and an up event at the same point, 50 ms apart, as a
        // finger tap arrives, rather than with performClick.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        PreviewActivity preview = next(detail);
        ViewPager pager = preview.findViewById(R.id.preview_viewpager);
        // The pager holds one page per photo, and the current item is zero-based, so 1 is the
        // second photo.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        PreviewFragment shown = null;
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            // The page for the second photo is found by its "bundle_url" argument. If none
            // matches, shown stays null and the assertions below throw.
            if (page instanceof PreviewFragment && second.equals(page.getArguments().getString("bundle_url"))) {
                shown = (PreviewFragment) page;
            }
        }
        settle(preview);
        // A visible image view with positive width means the page was laid out, not only created.
        assertEquals(View.VISIBLE, shown.imageView.getVisibility());
        assertTrue(shown.imageView.getWidth() > 0);
    }

    /** Opens the timeline from the staff task list (its toolbar's right button, as after sign-in). */
    static MainActivity timelineFromTaskList(Activity listing) throws Exception {
        androidx.fragment.app.Fragment[] tasks = new androidx.fragment.app.Fragment[1];
        // Waits until the listing's activity_container holds a ListingFragment, because the
        // toolbar button exists only once that fragment has a view.
        waitFor(() -> (tasks[0] = ((androidx.fragment.app.FragmentActivity) listing).getSupportFragmentManager()
                .findFragmentById(R.id.activity_container)) instanceof au.com.dortelio.ui.report.listing.ListingFragment);
        // The button is looked up in the fragment's own view, so the task list's toolbar button is
        // the one pressed.
        tasks[0].getView().findViewById(R.id.toolbar_btn_right).performClick();
        return next(listing);
    }

    /** Opens the post that shows the text as a user does: the timeline (staff: from the task list), the post's text. */
    static PostDetailActivity openPost(Activity landed, String text) throws Exception {
        // A sign-in that lands on the timeline is used as is; any other landing screen goes
        // through the task list first.
        MainActivity main = landed instanceof MainActivity ? (MainActivity) landed : timelineFromTaskList(landed);
        // The post's text area is tapped, since that area opens the detail screen.
        timelineRow(main, text).findViewById(R.id.view_post_ll_post).performClick();
        return next(main);
    }

    /** Taps the "+" button's create-post item (staff: after the post-limit check). */
    static void tapCreatePost(MainActivity main) {
        // The centre button opens the popup; idling the main looper lets the popup's rows exist
        // before they are searched.
        main.findViewById(R.id.main_bottom_btn_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup popup = main.findViewById(R.id.main_rl_popup);
        for (int i = 0; i < popup.getChildCount(); i++) {
            View button = popup.getChildAt(i).findViewById(R.id.main_popup_imv);
            // Each row's image carries its drawable id as a boxed Integer tag, so equals is used
            // rather than ==. The first row tagged with ic_popup_text is clicked, and the method
            // returns at once.
            if (button != null && Integer.valueOf(R.drawable.ic_popup_text).equals(button.getTag())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no create-post button");
    }

    /** The timeline row that shows the text, once the list holds it. */
    static View timelineRow(MainActivity main, String text) throws Exception {
        View[] row = new View[1];
        waitFor(() -> {
            settle(main);
            RecyclerView list = main.findViewById(R.id.fragment_home_recycler_view);
            // The post is located through the adapter's data, not the views, since rows off screen
            // have no view yet. A list or adapter not yet attached counts as not found.
            java.util.List<au.com.dortelio.entity.MediaEntity> posts = list == null || list.getAdapter() == null ? null
                    : ((au.com.dortelio.ui.home.HomeAdapter) list.getAdapter()).items;
            for (int i = 0; posts != null && i < posts.size() && row[0] == null; i++) {
                if (text.equals(posts.get(i).getPost())) {
                    // scrolled to, as the user does, when the post is further down
                    list.scrollToPosition(i);
                    settle(main);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // A holder not yet bound leaves row empty, and waitFor tries the search again.
                    row[0] = holder == null ? null : holder.itemView;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The timeline records that the signed-in user viewed the post at its top. */
    @Test
    public void timelineRecordsTheTopPostAsViewed() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        createPost("Morning circle songs");
        // The post id is read from the backend so the viewed record can be matched by id, not by
        // text.
        String id = postWithText("Morning circle songs").get("id").getAsString();
        MainActivity main = timelineFromTaskList(listing);
        // Only waits for the row to be bound, which is what shows the post at the top.
        timelineRow(main, "Morning circle songs");
        waitFor(() -> {
            try {
                // Any failure in reading stored records counts as not yet, so polling continues
                // until the record appears.
                return stored("postactivity").stream().anyMatch(a -> id.equals(a.get("postid").getAsString()));
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject viewed = stored("postactivity").stream().filter(a -> id.equals(a.get("postid").getAsString())).findFirst().get();
        assertEquals(CustomPreferences.getString("pref_user_id", ""), viewed.get("userid").getAsString());
        // The viewer is recorded with the staff user's id and the user type "staff".
        assertEquals("staff", viewed.get("usertype").getAsString());
    }

    /** A post's PDF, tapped on the timeline, opens in the PDF viewer, which shows it through the document viewer. */
    @Test
    public void postPdfOpensInThePdfViewer() throws Exception {
        // Staff create the post and a parent opens it, so the PDF post reaches another user's
        // timeline.
        signIn(STAFF, STAFF_PASSWORD);
        String pdf = server.baseUrl() + "storage/o/menu-week-3.pdf";
        JsonObject post = withSession();
        post.addProperty("Post", "This week's menu");
        post.addProperty("Title", "Menu, week 3");
        post.addProperty("MediaUrl", pdf);
        post.addProperty("MediaType", "pdf");
        JsonObject body = new JsonObject();
        body.add("posts", post);
        assertEquals("media_posted", new SleepServiceClient().sleepService.createPost(body).execute().body().getResult());

        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // The first child of the media thumbnail strip is the PDF's cell.
        View cell = ((ViewGroup) timelineRow(main, "This week's menu").findViewById(R.id.view_post_ll_media_thumb)).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling 500 ms of main-looper time lets posted or delayed tap handling run before the
        // viewer is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity viewer = next(main);
        // The viewer's title comes from the post's Title field, not from its Post text.
        assertEquals("Menu, week 3", ((TextView) viewer.findViewById(R.id.toolbar_txt_title)).getText().toString());
        // The PDF's URL must be appended unencoded to the document viewer address that the web
        // view loaded last.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf,
                shadowOf((android.webkit.WebView) viewer.findViewById(R.id.pdf_view_wv)).getLastLoadedUrl());
    }

    /** Staff at the centre's monthly post limit are told so, and the upload screen is not opened. */
    @Test
    public void staffOverThePostLimitAreToldAndUploadStaysClosed() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        String centre = CustomPreferences.getString("pref_centre_id", "");
        java.util.List<String> fillers = new java.util.ArrayList<>();
        try {
            // Fillers are added one by one until checkPostLimit answers "over_limit". If the
            // centre is already at its limit, none are added.
            while (!"over_limit".equals(new SleepServiceClient().sleepService.checkPostLimit(centre).execute().body().getResult())) {
                JsonObject post = withSession();
                post.addProperty("Post", "Limit filler " + fillers.size());
                JsonObject body = new JsonObject();
                body.add("posts", post);
                // Fillers go through the plain "posts/add" route, and each returned id is kept for
                // deletion.
                fillers.add(CareReportsTest.http("POST", "posts/add", body).getAsJsonObject().get("id").getAsString());
            }
            MainActivity main = timelineFromTaskList(listing);
            tapCreatePost(main);
            String limit = main.getString(R.string.post_over_limit);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && limit.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            // Idling after the dialog lets any pending start run, so the no-activity check is not
            // passed too early.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        } finally {
            // The limit holds for the month: the fillers go, so the class's other tests post as before.
            for (String id : fillers) {
                JsonObject post = withSession();
                post.addProperty("Id", id);
                JsonObject body = new JsonObject();
                body.add("posts", post);
                // Each filler is deleted by id through the client's service, not its sleepService.
                new SleepServiceClient().service.deletePost(body).execute();
            }
        }
    }

    /** The device's media store as the gallery reads it: the picture files a test put on the device. */
    public static class DeviceMedia extends android.content.ContentProvider {
        /**
         * The static list is shared by every instance of the provider, so a test fills it before
         * registering the provider, and its order is the gallery's order.
         */
        static final java.util.List<java.io.File> files = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            // Needs no setup; query builds everything from the static list.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, selection, arguments and sort order are ignored: every query returns all
            // files in list order. The projection must be non-null, since its length is read.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        // Ids start at 1 and follow list order.
                        case "_id": row[k] = i + 1; break;
                        case "_data": row[k] = files.get(i).getPath(); break;
                        // The value grows by one per file, so files later in the list count as
                        // newer.
                        case "date_added": row[k] = 1700000000L + i; break;
                        // Every row claims an image of type image/jpeg, whatever the file holds.
                        case "media_type": row[k] = android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                        case "mime_type": row[k] = "image/jpeg"; break;
                        case "title": row[k] = files.get(i).getName(); break;
                        // The size is the file's real length at query time.
                        case "_size": row[k] = files.get(i).length(); break;
                        // Columns the provider does not know come back null rather than failing
                        // the query.
                        default: row[k] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Returns no type; only query answers with data.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Read-only: inserts are not stored and return no uri.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }

    /**
     * From the upload screen's media row: the review screen opens the camera screen, whose gallery
     * tab lists the device's pictures; the pictures with the names are ticked and sent back.
     */
    static au.com.dortelio.ui.editmedia.EditMediaActivity pickFromGallery(UploadActivity upload, String... names) throws Exception {
        // The list is cleared first, so earlier tests' files do not show up in this gallery.
        DeviceMedia.files.clear();
        for (String name : new String[] {"sandpit.jpg", "paint.jpg", "garden.jpg"}) {
            java.io.File file = new java.io.File(upload.getCacheDir(), name);
            // Each of the three files holds the same short fixed bytes; the test then picks them
            // by name only.
            java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
            DeviceMedia.files.add(file);
        }
        // Registers the provider under the "media" authority, so the gallery's queries reach it.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // Granting camera, audio and storage permissions first keeps the screens from stopping at
        // a permission request.
        shadowOf(upload.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.upload_ll_media).performClick();
        au.com.dortelio.ui.editmedia.EditMediaActivity edit = next(upload);
        // The review screen starts the camera for a result at once. Peek leaves the request in
        // place for next(edit) and keeps its intent to deliver the camera's result later.
        Intent toCamera = shadowOf(edit).peekNextStartedActivityForResult().intent;
        au.com.dortelio.ui.camera.CameraActivity camera = next(edit);
        camera.findViewById(R.id.camera_btn_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        RecyclerView gallery = camera.findViewById(R.id.gallery_recycler_view);
        // The gallery must list exactly the three files written above.
        waitFor(() -> items(gallery) == 3);
        for (String name : names) {
            settle(camera);
            for (int i = 0; i < 3; i++) {
                au.com.dortelio.entity.MediaEntity media = ((au.com.dortelio.ui.gallery.GalleryAdapter) gallery.getAdapter()).items.get(i);
                // Matching by the end of the path ticks the file with that name. Ticks follow the
                // order of the names given, and the tests expect that order back.
                if (media.getData().endsWith(name)) {
                    gallery.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_gallery_imv_thumb).performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        camera.findViewById(R.id.toolbar_btn_right).performClick();
        // Confirming must finish the camera screen, or there would be no result to pass on.
        assertTrue(camera.isFinishing());
        // The result is handed to the review screen by hand, in reply to the request kept above,
        // since Robolectric does not return it on finish.
        shadowOf(edit).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle(edit);
        return edit;
    }

    /**
     * Reduces media to base file names in the same order, so lists compare against plain names.
     */
    static java.util.List<String> files(java.util.List<au.com.dortelio.entity.MediaEntity> media) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (au.com.dortelio.entity.MediaEntity m : media) {
            names.add(new java.io.File(m.getData()).getName());
        }
        return names;
    }

    /** In the camera screen's gallery the user ticks two of the device's pictures; the review screen gets them. */
    @Test
    public void galleryPicksTwoPicturesForThePost() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        MainActivity main = timelineFromTaskList(listing);
        tapCreatePost(main);
        UploadActivity upload = next(main);
        // Ticks two of the three files, in that order.
        au.com.dortelio.ui.editmedia.EditMediaActivity edit = pickFromGallery(upload, "paint.jpg", "garden.jpg");
        assertEquals(java.util.Arrays.asList("paint.jpg", "garden.jpg"), files(edit.mediaAdapter.getMediaWithThumbnails()));
        // The two pictures and the tile that adds more
        assertEquals(3, items(edit.recyclerView));
    }

    /** On the review screen the user removes one of three picked pictures; the upload screen gets the other two, in order. */
    @Test
    public void reviewedMediaAreReturnedWithoutTheRemovedOne() throws Exception {
        Activity listing = signIn(STAFF, STAFF_PASSWORD);
        MainActivity main = timelineFromTaskList(listing);
        tapCreatePost(main);
        UploadActivity upload = next(main);
        au.com.dortelio.ui.editmedia.EditMediaActivity edit = pickFromGallery(upload, "sandpit.jpg", "paint.jpg", "garden.jpg");
        assertEquals(java.util.Arrays.asList("sandpit.jpg", "paint.jpg", "garden.jpg"), files(edit.mediaAdapter.getMediaWithThumbnails()));
        // Removes the picture at position 1, the second of the three.
        edit.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_edit_media_btn_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle(edit);
        assertEquals(java.util.Arrays.asList("sandpit.jpg", "garden.jpg"), files(edit.mediaAdapter.getMediaWithThumbnails()));
        edit.findViewById(R.id.toolbar_btn_right).performClick();
        assertTrue(edit.isFinishing());
        // The result is delivered by hand against an intent for the review screen, which stands
        // for the request the upload screen made.
        shadowOf(upload).receiveResult(new Intent(upload, au.com.dortelio.ui.editmedia.EditMediaActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The counter shows how many pictures came back.
        assertEquals("2", ((TextView) upload.findViewById(R.id.upload_tv_pic)).getText().toString());
        // The upload screen must keep the two remaining pictures in their order.
        assertEquals(java.util.Arrays.asList("sandpit.jpg", "garden.jpg"), files(upload.mediaList));
    }

    /** Posts a photo tagging a child, through the app's createPost call. */
    static void createPhotoPost(String text, String childId, String file) throws Exception {
        // Like createPost, but with a single image URL under the server's storage path and one
        // child id.
        JsonObject post = withSession();
        post.addProperty("Post", text);
        post.addProperty("ChildrenIds", childId);
        post.addProperty("MediaUrl", server.baseUrl() + "storage/o/" + file);
        post.addProperty("MediaType", "image");
        JsonObject body = new JsonObject();
        body.add("posts", post);
        assertEquals("media_posted", new SleepServiceClient().sleepService.createPost(body).execute().body().getResult());
    }

    /** On a parent's home screen, the "my posts" filter lists only the parent's own posts. */
    @Test
    public void myPostsFilterListsOnlyMyPosts() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        // A staff post that the parent's filter must leave out.
        createPost("Sand tray patterns");
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // Made after the parent signs in, so it carries the parent's session.
        createPost("Our weekend at the beach");
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // The menu callback is called directly with a RoboMenuItem for the filter, instead of
        // opening the menu.
        home.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.home_filter_my_post));
        // Passes only once the list holds the parent's post and lacks the staff post.
        waitFor(() -> home.mediaList != null && home.mediaList.stream().anyMatch(p -> "Our weekend at the beach".equals(p.getPost()))
                && home.mediaList.stream().noneMatch(p -> "Sand tray patterns".equals(p.getPost())));
    }

    /** A parent's collage (home filter menu, children collage) holds the photos of their own children only. */
    @Test
    public void collageHoldsOnlyTheParentsChildren() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        // Two photo posts, each tagging a different child.
        createPhotoPost("Ava at the easel", "5f0000000000000000000401", "ava-easel.png");
        createPhotoPost("Mia on the swing", "5f0000000000000000000403", "mia-swing.png");
        Activity main = signIn(PARENT, PARENT_PASSWORD);
        waitFor(() -> ((MainActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        HomeFragment home = (HomeFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        home.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.home_filter_child_collage));
        ChildCollageActivity collage = next(main);
        // Exactly one collage item is expected, since only one of the two tagged children belongs
        // to the signed-in parent.
        waitFor(() -> items(collage.findViewById(R.id.collage_recycler_view)) == 1);
    }

    /** A titled post with two gallery photos and two tagged children is stored with both photos. */
    @Test
    public void postWithTwoGalleryPhotosIsStored() throws Exception {
        MainActivity main = timelineFromTaskList(signIn(STAFF, STAFF_PASSWORD));
        tapCreatePost(main);
        UploadActivity upload = next(main);
        ((EditText) upload.findViewById(R.id.upload_edt_post_title)).setText("Water play");
        ((EditText) upload.findViewById(R.id.upload_edt_text)).setText("Splashing in the tubs");
        java.util.ArrayList<au.com.dortelio.entity.MediaEntity> photos = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two real PNG images, red and blue, are written to .jpg temp files; only the bytes
            // matter to the upload.
            byte[] bytes = UploadServicesTest.png(i == 0 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            java.io.File file = java.io.File.createTempFile("gallery", ".jpg");
            java.nio.file.Files.write(file.toPath(), bytes);
            // as the gallery lists a picture: its path and its media store uri
            android.net.Uri uri = android.net.Uri.parse("content://media/external/file/" + (70 + i));
            shadowOf(upload.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(bytes));
            au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
            photo.setData(file.getPath());
            photo.setMediaType("image");
            // Marked as from the gallery, with its uri as the thumbnail, as the gallery hands it
            // over.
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
        // The media row must start the review screen; its intent is reused as the request for the
        // result below.
        Intent media = shadowOf(upload).getNextStartedActivity();
        assertEquals(au.com.dortelio.ui.editmedia.EditMediaActivity.class.getName(), media.getComponent().getClassName());
        shadowOf(upload).receiveResult(media, android.app.Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", photos));
        clicksEnabled();
        upload.findViewById(R.id.toolbar_btn_right).performClick();
        // Runs the services the send started, so the upload finishes before the next screen is
        // awaited.
        runStartedServices(upload);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = postWithText("Splashing in the tubs");
        assertEquals("Water play", stored.get("title").getAsString());
        assertEquals("image", stored.get("mediatype").getAsString());
        // Both photos reach the stored post as two comma-separated URLs.
        assertEquals(2, stored.get("mediaurl").getAsString().split(",").length);
        // The children are compared as the exact JSON array text, so their order and the id
        // strings must match.
        assertEquals("[\"5f0000000000000000000401\",\"5f0000000000000000000402\"]", stored.get("childrenid").toString());
    }

    /** With 25 new posts, scrolling to the end of the first page loads the rest. */
    @Test
    public void timelineLoadsTheNextPageAtTheEnd() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        // Twenty-five posts are more than one page, so a second page is needed.
        for (int i = 1; i <= 25; i++) {
            createPost("Garden diary day " + i);
        }
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // a first page of 20 posts (the list's header row shows only in the day's hours)
        waitFor(() -> {
            RecyclerView posts = main.findViewById(R.id.fragment_home_recycler_view);
            return posts != null && posts.getAdapter() != null && ((HomeAdapter) posts.getAdapter()).items.size() >= 20;
        });
        // The first page's row count, headers included, is the base for the check after scrolling.
        int firstPage = items(main.findViewById(R.id.fragment_home_recycler_view));
        RecyclerView list = main.findViewById(R.id.fragment_home_recycler_view);
        // Thirty scrolls of 3000 px, each followed by settle, reach the end of the list so the
        // next page is requested.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 3000);
            settle(main);
        }
        // At least five more rows must appear, one for each post past the first page of 20.
        waitFor(() -> items(main.findViewById(R.id.fragment_home_recycler_view)) >= firstPage + 5);
        // the posts go again, so the other tests of this class see one page
        for (int i = 1; i <= 25; i++) {
            JsonObject post = withSession();
            // The posts are deleted by the ids the timeline reports. A post the timeline no longer
            // lists makes postWithText return null and stops the cleanup.
            post.addProperty("Id", postWithText("Garden diary day " + i).get("id").getAsString());
            JsonObject body = new JsonObject();
            body.add("posts", post);
            new SleepServiceClient().sleepService.deletePost(body).execute();
        }
    }

    /** A staff like and a parent like are both listed in the likes dialog. */
    @Test
    public void likesDialogListsEveryLiker() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        createPost("Puppet show");
        PostDetailActivity detail = null;
        // The parent likes first, then staff, so the count reads "1" and then "2"; the third item
        // of each row is the count expected after that user's like.
        for (String[] user : new String[][]{{PARENT, PARENT_PASSWORD, "1"}, {STAFF, STAFF_PASSWORD, "2"}}) {
            PostDetailActivity screen = openPost(signIn(user[0], user[1]), "Puppet show");
            waitFor(() -> items(screen.findViewById(R.id.details_recycler_view)) == 0);
            screen.findViewById(R.id.view_post_tv_likes).performClick();
            TextView likes = screen.findViewById(R.id.view_post_tv_likes);
            waitFor(() -> user[2].equals(likes.getText().toString()));
            // The last screen, the staff user's, is the one whose likes dialog is opened.
            detail = screen;
        }
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.view_post_btn_info).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        RecyclerView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_likes_recycler_view);
        // The dialog's list is measured and laid out by hand at 1080 by 3000 px so that its rows
        // are bound and shows can find both likers' names.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        assertTrue(shows(list, "Olivia Smith"));
        assertTrue(shows(list, "Emma Walsh"));
    }

    /** B: the tag picker's filter lists a box for each room; Koalas unticked and OK leaves the other rooms named as the filter, and their children alone listed. */
    @Test
    public void tagFilterLeavesOutAnUntickedRoom() throws Exception {
        PriviTixActivity tag = (PriviTixActivity) openPickerFromUpload(signIn(STAFF, STAFF_PASSWORD), R.id.upload_rl_tag, PriviTixActivity.class);
        RecyclerView people = tag.findViewById(R.id.tag_people_recycler_view);
        // Waits for people and for the room list, since the filter popup is built from the rooms.
        waitFor(() -> items(people) > 0 && tag.mRooms != null);
        tag.findViewById(R.id.tag_people_ll_filter).performClick();
        View popup = tag.mFilterPopup.getContentView();
        android.widget.LinearLayout rooms = popup.findViewById(R.id.child_filter_pop_ll_rooms);
        java.util.List<String> names = new java.util.ArrayList<>();
        View koalas = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            // Each child of the rooms layout is a CheckBox labelled with a room name.
            String name = ((android.widget.CheckBox) rooms.getChildAt(i)).getText().toString();
            names.add(name);
            if ("Koalas".equals(name)) {
                koalas = rooms.getChildAt(i);
            }
        }
        // The room names are the failure message, to show what the popup offered.
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Joeys", "Koalas", "Wombats")));
        // Clicking a ticked box unticks it, which leaves that room out of the filter.
        koalas.performClick();
        popup.findViewById(R.id.child_filter_pop_btn_ok).performClick();
        settle(tag);
        // The room label joins the remaining rooms with a comma and a space, in their list order.
        assertEquals("Joeys, Wombats", ((TextView) tag.findViewById(R.id.tag_people_tv_room)).getText().toString());
        java.util.List<String> listed = new java.util.ArrayList<>();
        for (int i = 0; i < people.getChildCount(); i++) {
            TextView name = people.getChildAt(i).findViewById(R.id.item_people_tv_name);
            // Only visible names count, so rows whose name view is hidden are not counted as
            // listed.
            if (name.getVisibility() == View.VISIBLE) {
                listed.add(name.getText().toString());
            }
        }
        // Exactly the two children of the remaining rooms are listed, in list order.
        assertEquals("[Noah S, Mia B]", listed.toString());
    }
}
