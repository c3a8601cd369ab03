/*
 * Drives the swap shop, the content feeds and the in-app web page end to end: each test signs in,
 * clicks through the app's real screens, then checks what the screen shows or what the backend has
 * stored. openItem is the shared way into an item's detail screen. It branches on whether the home
 * screen is the parent's MainActivity or the staff task list, waits for the titled row in the
 * listing, clicks it and returns the detail activity that started. Most tests rely on a seeded
 * item titled "Balance bike" that already has one comment, and on other test classes' helpers for
 * signing in and posting. One test clears FileUploadService's static cancelled flag at its end,
 * because that flag is shared state outside any one activity.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;
import au.com.dortelio.us.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Market place, content feeds and the in-app web page, against the stand-in backend. */
public class MarketTest extends BackendTest {

    /**
     * The id the seeded item's detail screen receives in its "intent_curriculum_program_id" extra.
     * commentSentBeforeTheItemLoadsIsPosted also builds the screen straight from it and queries
     * that item's comments.
     */
    static final String ITEM_ID = "5f0000000000000000001101";

    /** The swap shop's item of that title as a user opens it: the home screen's market button (parent) or the task list's Swap Shop (staff), then its row. */
    static MarketItemDetailActivity openItem(android.app.Activity home, String title) throws Exception {
        MarketListingActivity listing;
        // A MainActivity means a parent is signed in. Its market button sits in the fragment
        // inside activity_container, so that fragment's view must already exist, or requireView
        // throws. Any other activity is taken to be the staff task list.
        if (home instanceof MainActivity) {
            ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView()
                    .findViewById(R.id.toolbar_btn_right).performClick();
            listing = next(home);
        } else {
            listing = StaffHubTest.openTask(home, home.getString(R.string.swap_shop));
        }
        RecyclerView list = listing.findViewById(R.id.buy_swap_sell_recycler_view);
        // A one-element array lets the lambda hand back the row it found, since a lambda may only
        // capture effectively final locals.
        android.view.View[] row = new android.view.View[1];
        // Polled because the listing fills after a load; Screens.row yields null until a row with
        // that title is there.
        waitFor(() -> (row[0] = Screens.row(listing, list, title)) != null);
        row[0].performClick();
        return next(listing);
    }

    /**
     * Staff path: opens the seeded item, checks which id reached the detail screen, waits for its
     * one existing comment and sends a new one. It then opens the item again, so the comment list
     * is fetched anew and must show both commenters.
     */
    @Test
    public void marketDetailShowsTheItemAndPostsAComment() throws Exception {
        android.app.Activity tasks = signIn(STAFF, STAFF_PASSWORD);
        MarketItemDetailActivity detail = openItem(tasks, "Balance bike");
        assertEquals(ITEM_ID, detail.getIntent().getStringExtra("intent_curriculum_program_id"));
        waitFor(() -> "Balance bike".contentEquals(((TextView) detail.findViewById(R.id.market_detail_tv_title)).getText()));
        RecyclerView comments = detail.findViewById(R.id.details_recycler_view);
        waitFor(() -> items(comments) == 1);
        ((EditText) detail.findViewById(R.id.market_detail_edt_message)).setText("I would like it");
        detail.findViewById(R.id.market_detail_btn_send).performClick();
        // The emptied message box is what the test takes as the sign that the send has finished.
        waitFor(() -> ((EditText) detail.findViewById(R.id.market_detail_edt_message)).getText().length() == 0);

        // A second detail screen loads the comments again, so seeing two rows there shows the
        // comment was stored by the backend, not only added on screen.
        MarketItemDetailActivity again = openItem(tasks, "Balance bike");
        waitFor(() -> items(again.findViewById(R.id.details_recycler_view)) == 2);
        android.view.View list = again.findViewById(R.id.details_recycler_view);
        assertTrue(ChildProfileTest.withText(list, "Emma Walsh") != null && ChildProfileTest.withText(list, "Jack Brown") != null);
    }

    @Test
    public void ownerEditsTheItemFromItsDetail() throws Exception {
        android.app.Activity main = signIn(PARENT, PARENT_PASSWORD);
        // Parent path: the parent is taken to be the item's owner, so the detail toolbar's right
        // button acts as edit.
        MarketItemDetailActivity detail = openItem(main, "Balance bike");
        // The edit button shows once the item has loaded (the title's layout text shows before).
        waitFor(() -> detail.findViewById(R.id.toolbar_btn_right).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.toolbar_btn_right).performClick();
        AddSellItemActivity edit = next(detail);
        ((EditText) edit.findViewById(R.id.add_market_item_tv_title)).setText("Blue balance bike");
        edit.findViewById(R.id.toolbar_btn_right).performClick();
        // Saving starts FileUploadService. Robolectric only records started services, so the test
        // takes the recorded intent and runs the service on it by hand.
        Intent upload = shadowOf(edit).getNextStartedService();
        Robolectric.buildIntentService(FileUploadService.class, upload).handleIntent();
        // The edit screen finishing is the sign that the save went through.
        waitFor(edit::isFinishing);

        // Finding the row by its new title proves that the listing now carries the renamed item.
        MarketItemDetailActivity again = openItem(main, "Blue balance bike");
        waitFor(() -> "Blue balance bike".contentEquals(((TextView) again.findViewById(R.id.market_detail_tv_title)).getText()));
        // Closing the loading dialog marks the upload service cancelled until the next upload
        // starts; the next upload through MediaUtils clears it, as here.
        FileUploadService.cancelled = false;
    }

    @Test
    public void schoolingOnlineShowsThePlaylist() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // The video button lives in the home fragment inside activity_container and opens the
        // schooling online feed; the backend's playlist has two entries.
        main.getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView().findViewById(R.id.toolbar_btn_video).performClick();
        SchoolingOnlineActivity feed = next(main);
        waitFor(() -> items(feed.findViewById(R.id.schooling_online_recycler_view)) == 2);
    }

    @Test
    public void earlyYearsNewsListsThePosts() throws Exception {
        // Early years news is reached through the staff task list's more menu, and its list should
        // hold one post.
        CalveLixActivity news = StaffHubTest.fromMoreMenu(StaffHubTest.tasks(), R.string.early_years_news);
        RecyclerView list = news.findViewById(R.id.staff_news_recycler_view);
        waitFor(() -> items(list) == 1);
    }

    @Test
    public void privacyPolicyFromSettingsOpensTheWebPage() throws Exception {
        MainActivity main = AccountTest.openSettings(signIn(PARENT, PARENT_PASSWORD));
        main.findViewById(R.id.setting_btn_policy).performClick();
        WebViewActivity web = next(main);
        // The shown title must equal the "intent_web_title" extra, the loaded page must be the
        // privacy policy address, and the toolbar's right button must not be visible.
        assertEquals(web.getIntent().getStringExtra("intent_web_title"), web.tvTitle.getText().toString());
        assertEquals("https://www.vendor.example/privacy-policy.html", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.btnBarRight.getVisibility() != android.view.View.VISIBLE);
    }

    /** On an item with no comments yet, a comment just posted shows in the list. */
    @Test
    public void firstCommentOnAnItemShowsInTheList() throws Exception {
        android.app.Activity main = signIn(PARENT, PARENT_PASSWORD);
        com.google.gson.JsonObject boots = new com.google.gson.JsonObject();
        boots.addProperty("Title", "Rain boots");
        boots.addProperty("Category", "Clothes");
        boots.addProperty("Description", "Size 8, yellow.");
        boots.addProperty("Price", "10");
        boots.addProperty("Status", "Available");
        // MediaUrl points under the test server's own base URL, so loading the picture goes to the
        // test server.
        boots.addProperty("MediaUrl", server.baseUrl() + "storage/o/rain-boots.png");
        // Posted straight to the backend, wrapped under "item"; the listing then shows it like any
        // other item.
        CareReportsTest.post("swapshop/add", "item", boots);
        MarketItemDetailActivity detail = openItem(main, "Rain boots");
        waitFor(() -> "Rain boots".contentEquals(((TextView) detail.findViewById(R.id.market_detail_tv_title)).getText()));
        ((EditText) detail.findViewById(R.id.market_detail_edt_message)).setText("Are they waterproof?");
        detail.findViewById(R.id.market_detail_btn_send).performClick();
        waitFor(() -> ((EditText) detail.findViewById(R.id.market_detail_edt_message)).getText().length() == 0);
        RecyclerView comments = detail.findViewById(R.id.details_recycler_view);
        // Exactly one row: the new comment, on an item that started with none.
        assertEquals(1, items(comments));
    }

    /** A comment sent before the item has loaded is posted to that item. */
    @Test
    public void commentSentBeforeTheItemLoadsIsPosted() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        // Built from an intent and only created, never started or resumed, so the send is pressed
        // before the item's load can have finished.
        MarketItemDetailActivity detail = Robolectric.buildActivity(MarketItemDetailActivity.class,
                new Intent().putExtra("intent_curriculum_program_id", ITEM_ID)).create().get();
        ((EditText) detail.findViewById(R.id.market_detail_edt_message)).setText("Can I pick it up today?");
        detail.findViewById(R.id.market_detail_btn_send).performClick();
        // The check is made on the backend, not on screen: the comments path takes the item id,
        // then the user id and token saved in preferences at sign-in.
        waitFor(() -> {
            try {
                return CareReportsTest.get("swapshop/comments/get/" + ITEM_ID + "/"
                        + app.util.CustomPreferences.getString("pref_user_id", "") + "/"
                        + app.util.CustomPreferences.getString("pref_user_tkn", "") + "/50/0")
                        .toString().contains("Can I pick it up today?");
            } catch (Exception e) {
                // A failed request counts as "not yet", so the wait keeps retrying instead of
                // failing at once.
                return false;
            }
        });
    }

    /**
     * Settles the listing so its rows are laid out, then reads the title at adapter position 0. It
     * returns an empty string while that position has no view holder, so a caller's wait just
     * tries again.
     */
    static String firstTitle(MarketListingActivity listing, RecyclerView list) {
        settle(listing);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? "" : ((TextView) first.itemView.findViewById(app.ids.ViewIds.item_buy_swap_sell_tv_title)).getText().toString();
    }

    /**
     * The swap shop (task list, Swap Shop) lists the newest item first; choosing "oldest" in its
     * filter menu lists the oldest first.
     */
    @Test
    public void swapShopListsByTheChosenOrder() throws Exception {
        android.app.Activity tasks = StaffHubTest.tasks();
        // A second, newer item, so that the default newest-first order puts it on top, ahead of
        // the seeded item.
        ComplianceTest.post("swapshop/add", "item", "\"Title\":\"Wooden train set\",\"Category\":\"Toys\",\"Price\":\"25\",\"MediaUrl\":\"\"");
        MarketListingActivity listing = StaffHubTest.openTask(tasks, tasks.getString(R.string.swap_shop));
        RecyclerView list = listing.findViewById(R.id.buy_swap_sell_recycler_view);
        waitFor(() -> items(list) >= 2);
        assertEquals("Wooden train set", firstTitle(listing, list));
        // The row count before sorting: the oldest-first filter must only reorder the rows, never
        // drop or add any.
        int all = items(list);
        // Calls the screen's menu handler directly with a RoboMenuItem for the oldest filter,
        // instead of opening the popup.
        listing.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.market_filter_oldest));
        waitFor(() -> "Balance bike".equals(firstTitle(listing, list)));
        assertEquals(all, items(list));
    }
}
