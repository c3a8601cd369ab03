/*
 * Static helpers that screens share: spinner and list setup, dialogs and a date picker, Glide
 * image loading, saving the signed-in user to preferences, and small formatters. Most image
 * loaders go through loadImageWithOptions into buildGlideRequest, which refuses to start a load
 * for a null context or a finishing activity; resizeImageUrl first rewrites known image hosts into
 * sized variants. The class keeps no state of its own, but many helpers read CustomPreferences
 * keys that saveUser writes. The centre alias feeds the avatar URLs, and the user type drives
 * isParentUser and the permission checks built on it.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.report.dailyinfo.RoomSpnAdapter;
import au.com.dortelio.ui.view.DividerItemDecoration;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.us.R;

import com.google.gson.Gson;
import com.soundcloud.android.crop.CropImageActivity;

import app.ui.datepicker.DatePickerBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import androidx.core.content.ContextCompat;

public class AppUtils {

    /**
     * Fills a spinner with rooms and picks the starting row. A negative selected means "choose for
     * me": if the centre option for a default room is on and the saved room id matches a room in
     * the list, that room's index is used, otherwise index 0. For example, with selected -1, the
     * option on and the saved id equal to list.get(2).getId(), row 2 is selected. On every path
     * the listener is attached just before setSelection is called.
     */
    public static void setupRoomSpinner(
            Context context,
            Spinner spinner,
            List<RoomEntity> list,
            int selected,
            AdapterView.OnItemSelectedListener onSelectedListener
    ) {
        RoomSpnAdapter spn_adapter = new RoomSpnAdapter(context,
                R.layout.item_spn_daily, list);
        spinner.setAdapter(spn_adapter);
        // Tints the spinner's background drawable with the primary colour; getBackground must be
        // non-null for this call.
        spinner.getBackground().setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        if (selected < 0) {
            boolean isDefaultSelectedRoom = CustomPreferences
                    .getBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", false);
            if (isDefaultSelectedRoom) {
                String room_Id = CustomPreferences.getString("pref_room_id", "");
                if (room_Id != null && !room_Id.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        RoomEntity room = list.get(i);
                        if (room.getId() != null && room.getId().equals(room_Id)) {
                            selected = i;
                            spinner.setOnItemSelectedListener(onSelectedListener);
                            spinner.setSelection(selected, true);
                            // Returns early because the matching room has already been selected;
                            // falling through would reset the choice to row 0.
                            return;
                        }
                    }
                }
            }
            // Reached when no default applies or no stored id matches, including an empty stored
            // id.
            selected = 0;
        }
        spinner.setOnItemSelectedListener(onSelectedListener);
        spinner.setSelection(selected, true);
    }

    /**
     * Shows the optional label and rebuilds one avatar view per staff id. A null or empty label
     * hides the label view, and a null or empty list leaves the container empty.
     */
    public static void populateStaffAvatars(
            Context context,
            LayoutInflater inflater,
            TextView tv_label,
            LinearLayout staffContainer,
            String ttl_staff_text,
            List<String> staff_list
    ) {
        if (ttl_staff_text != null && !ttl_staff_text.isEmpty()) {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(ttl_staff_text);
        } else {
            tv_label.setVisibility(View.GONE);
        }
        // Clears earlier avatars first so that repeated calls replace the row instead of appending
        // duplicates.
        staffContainer.removeAllViews();
        if (staff_list != null && staff_list.size() != 0) {
            for (String staffId : staff_list) {
                View staffItemView = inflater.inflate(R.layout.item_curriculum_avatar, null);
                // The image URL is built from the stored centre alias, the fixed "staff" folder
                // and the staff id, with a placeholder shown until Glide finishes loading.
                AppUtils.loadImageWithOptions(context, (ImageView) staffItemView.findViewById(R.id.item_curriculum_imv_avatar),
                        String.format(Locale.US, "https://media.childcare.example/image/upload/w_200,h_200,c_fill/%s%s/%s.jpg", CustomPreferences
                                .getString("pref_centre_alias", "") + "/", "staff", staffId),
                        new RequestOptions().placeholder(R.drawable.ic_image_holder));
                staffContainer.addView(staffItemView);
            }
        }
    }

    /**
     * Opens a date or time picker that is seeded from, and writes back to, the editor's text. With
     * show_time off, only the date parts are shown and the format is yyyy-MM-dd. With show_time
     * on, only the hours and minutes are shown, and the format adds HH:mm, or hh:mm with an AM/PM
     * marker when is_24_hour is false.
     */
    public static void showDatePicker(
            BaseActivity context,
            EditText editor,
            Date min,
            Date max,
            boolean show_time,
            boolean is_24_hour,
            DatePickerBuilder.DatePickerCallback callback
    ) {
        DatePickerBuilder builder = new DatePickerBuilder(context);
        builder.enabled = true;
        builder.showDatePicker = !show_time;
        builder.showTimePicker = show_time;
        builder.showMonthPicker = !show_time;
        builder.showDayPicker = !show_time;
        builder.headerTextColor = ContextCompat.getColor(context, R.color.white);
        builder.headerBackgroundColor = context.getColor(R.color.colorPrimary);
        builder.dateTitle = context.getString(show_time ? R.string.select_date_time : R.string.select_date);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        builder.showHours = show_time;
        builder.showMinutes = show_time;
        builder.showDayNumber = true;
        builder.pickerMode = 1;
        if (show_time) {
            String pattern = is_24_hour ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd hh:mm aaa";
            formatter = new SimpleDateFormat(pattern, Locale.US);
        }
        // A null editor or text that does not fit the chosen pattern makes parse throw; the
        // exception is swallowed, so the picker opens with no preselected date.
        String cur_date = (editor != null) ? editor.getText().toString().trim() : "";
        Date selected_date = null;
        try {
            selected_date = formatter.parse(cur_date);
        } catch (ParseException e) {
        }
        builder.selectedDate = selected_date;
        // Min and max are assigned only when given, so the builder keeps its own limits otherwise.
        if (min != null) {
            builder.minDate = min;
        }
        if (max != null) {
            builder.maxDate = max;
        }
        // Effectively-final copy needed by the anonymous callback; formatting with the same
        // pattern used for parsing lets the next call read the text back.
        final SimpleDateFormat dateFormatter = formatter;
        builder.callback = new DatePickerBuilder.DatePickerCallback() {
            @Override
            public void onDateSet(Date date) {
                // The editor is updated before the caller's callback runs, so the callback already
                // sees the new text.
                if (editor != null) {
                    editor.setText(dateFormatter.format(date));
                }
                if (callback != null) {
                    callback.onDateSet(date);
                }
            }
        };
        builder.show();
    }

    /**
     * Launches the crop screen for the given image, asking for a square result of at most 800 by
     * 800 pixels. The result is written to a fixed file name in the media directory, so each crop
     * replaces the previous output. The result comes back to the activity's onActivityResult under
     * the request code below.
     */
    public static void startImageCrop(Activity ctx, Uri uri) {
        new DecimalFormat("#.##");
        final String output_fileName = "image.jpg";
        File mediaFolder = new MediaUtils().getMediaDirectory(false, ctx);
        String path_name = mediaFolder != null ? mediaFolder.getPath() : null;
        File file = new File(path_name, output_fileName);
        Uri outUriCrop = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("output", outUriCrop);
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.putExtra("max_x", 800);
        intent.putExtra("max_y", 800);
        intent.setClass(ctx, CropImageActivity.class);
        // crop request code
        ctx.startActivityForResult(intent, 6709);
    }

    /**
     * Loads a media thumbnail, keying Glide's cache on the thumbnail URL so that a new URL loads
     * fresh content. With resize on, the image is cropped to a 500 or 200 pixel square (large or
     * small), is not animated and is fully disk-cached. With resize off, the full image bypasses
     * both the disk and memory caches.
     */
    public static void loadMediaThumbnail(
            Context ctx,
            ImageView imageView,
            MediaEntity media,
            boolean is_large_thumb,
            boolean resize
    ) {
        // Glide's option setters change the receiver and return it, so the settings made through
        // cacheOptions below also reach loadImageOptions, which is the object actually passed on.
        RequestOptions loadImageOptions = new RequestOptions()
                .signature(new ObjectKey(media.getThumbnail()));
        RequestOptions cacheOptions;
        boolean skipMemoryCache;
        if (resize) {
            int size = is_large_thumb ? 500 : 200;
            loadImageOptions.override(size, size)
                    .centerCrop();
            // shared no-animation options
            cacheOptions = loadImageOptions.apply(RequestOptions.noAnimation()).diskCacheStrategy(DiskCacheStrategy.ALL);
            skipMemoryCache = false;
        } else {
            cacheOptions = loadImageOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            skipMemoryCache = true;
        }
        cacheOptions.skipMemoryCache(skipMemoryCache);
        loadImageWithOptions(ctx, imageView, media.getThumbnail(), loadImageOptions);
    }

    /**
     * Loads an avatar from the primary media URL and falls back to the second host's face-cropped
     * image if the first load fails. With bustCache, the cache key includes the current time in
     * milliseconds, so every call fetches again; otherwise the key is the URL itself.
     */
    public static void loadAvatar(
            Context context,
            ImageView imageView,
            String path,
            String module,
            boolean bustCache
    ) {
        String url = String.format(Locale.US, "https://media.childcare.example/image/upload/w_200,h_200,c_fill/%s%s/%s.jpg", CustomPreferences
                .getString("pref_centre_alias", "") + "/", module, path);
        //imgix
        String imgix_url = String.format(Locale.US, "https://us-images.example/image/%s%s/%s.png?fit=crop,facearea&w=150&h=150", CustomPreferences
                .getString("pref_centre_alias", "") + "/", module, path);
        RequestOptions loadImageOptions = new RequestOptions();
        if (bustCache)
            loadImageOptions.signature(new ObjectKey(String.format("%s-%s", url, System.currentTimeMillis())));
        else loadImageOptions.signature(new ObjectKey(url));
        loadImageOptions.placeholder(R.drawable.ic_image_holder);
        // The request is built with no target so that the error fallback can be attached before
        // into starts the load. A null result means the context is unusable, and nothing is
        // loaded.
        RequestBuilder<Drawable> builder = buildGlideRequest(context, null,url == null || url.isEmpty() ? "-" : url,  loadImageOptions, null);
        if (builder != null) {
            builder.error(buildGlideRequest(context, null, imgix_url, loadImageOptions, null));
            builder.into(imageView);
        }
    }

    /**
     * Returns the age from the birth date to today as years and months, using a singular unit for
     * 1. For example, 2 years and 1 month gives "2 yrs 1 mth". A zero part is omitted, so an age
     * under one month gives an empty string, as does a null date.
     */
    public static String formatAge(BaseEntity.DateEntity date) {
        if (date == null) return "";
        org.joda.time.LocalDate today = new org.joda.time.LocalDate();
        // getDate is read as epoch milliseconds and converted to a local date in the default time
        // zone.
        org.joda.time.LocalDate dob = org.joda.time.LocalDate.fromDateFields(new Date(date.getDate()));
        org.joda.time.Period ageCal = new org.joda.time.Period(dob, today);
        int y = ageCal.getYears();
        int m = ageCal.getMonths();
        String y_txt = y > 1 ? "yrs" : "yr";
        String m_txt = m > 1 ? "mths" : "mth";
        String age = "";
        if (y != 0) {
            age += y + " " + y_txt;
        }
        if (m != 0) {
            age += " " + m + " " + m_txt;
        }
        return age;
    }

    /**
     * Classifies a media URL, ignoring case. A YouTube link is checked first, then video, PDF and
     * audio file endings. Any other non-empty URL counts as "image", and a null or empty URL gives
     * "".
     */
    public static String getMediaType(String url) {
        if (url != null && !url.isEmpty()) {
            String lowCase = url.toLowerCase();
            // YouTube link
            if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                    .matcher(lowCase).find())
                return "youtube";
            else if (lowCase.endsWith(".mp4") || lowCase.endsWith(".3gp") ||
                    lowCase.endsWith(".mov"))
                return "video";
            else if (lowCase.endsWith(".pdf"))
                return "pdf";
            else if (lowCase.endsWith(".mp3") || lowCase.endsWith(".m4a") ||
                    lowCase.endsWith(".wav"))
                return "audio";
            else return "image";
        }
        return "";
    }

    /**
     * Builds a Glide drawable request for a URL, or returns null when the context is null or is an
     * Activity that is finishing or destroyed, since Glide refuses such contexts. URLs starting
     * with "http" pass through ApiClient.route, local "/storage/" paths get a file scheme, and
     * anything else is parsed as a Uri. When a target is given the load starts here; otherwise the
     * caller must call into on the returned builder.
     */
    @Nullable
    public static RequestBuilder<Drawable> buildGlideRequest(
            @Nullable final Context context,
            @Nullable final ImageView target,
            @NonNull final String url,
            @Nullable final RequestOptions options,
            @Nullable final RequestListener listener
    ) {
        boolean isContextInvalidCheck = true;
        if (context != null) {
            isContextInvalidCheck = false;
            if (context instanceof Activity) {
                isContextInvalidCheck = ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
            }
        }
        if (isContextInvalidCheck)
            return null;
        RequestBuilder<Drawable> builder;
        RequestManager requestFactory = Glide.with(context);
        if (listener != null) {
            builder = requestFactory.asDrawable();
            // replace any listeners with the given one
            builder.listener(listener);
        } else {
            // drawable request
            builder = requestFactory.asDrawable();
        }
        if (url.startsWith("http") || url.startsWith("/storage/")) {
            builder.load(url.startsWith("/storage/") ? "file://" + url : app.base.callback.ApiClient.route(url));
        } else {
            Uri sourceUri = Uri.parse(url);
            builder.load(sourceUri);
        }
        // Asks Glide to show a half-resolution version first while the full image loads.
        builder.thumbnail(0.5f);
        // Options are applied last, so they can override the defaults set above.
        if (options != null)
            builder.apply(options);
        if (target != null)
            builder.into(target);
        return builder;
    }

    /**
     * Stores the signed-in user's details in preferences, first blanking every field so that
     * values from an earlier user cannot linger. With pin mode on, the user id and token are not
     * blanked, and the centre alias and location are never touched. A null user also clears the
     * language setting but leaves the rank, centre name and centre id as they were. A non-null
     * user must have a non-null password, which is saved Base64-encoded.
     */
    public static void saveUser(UserEntity user) {
        // need to store for pin mode on
        boolean isPinModeOn = CustomPreferences
                .getBoolean("pref_is_pin_mode_enabled", false);
        if (!isPinModeOn) {
            CustomPreferences.putString("pref_user_id", "");
            CustomPreferences.putString("pref_user_tkn", "");
        }

        CustomPreferences.putString("pref_email", "");
        CustomPreferences.putString("pref_surname", "");
        CustomPreferences.putString("pref_username", "");
        CustomPreferences.putString("pref_user_type", "");
        CustomPreferences.putString("pref_first_name", "");
        CustomPreferences.putString("pref_password_1", "");
        CustomPreferences.putString("pref_staff_type", "");
        CustomPreferences.putString("pref_child_ids", "");
        CustomPreferences.putString("pref_child_name", "");
        CustomPreferences.putString("pref_user_focus_group", "");
        CustomPreferences.putBoolean("pref_staff_post_approval", false);
        if (user == null) {
            CustomPreferences.putString("pref_setting_language", "");
            return;
        }
        CustomPreferences.putString("pref_password_1",
                Base64.encodeToString(user.getPassword().getBytes(),
                        Base64.DEFAULT));
        CustomPreferences.putString("pref_user_type", user.getUserType());
        CustomPreferences.putString("pref_surname", user.getSurname());
        CustomPreferences.putString("pref_first_name", user.getFirstName());
        CustomPreferences.putString("pref_username", user.getUsername());
        CustomPreferences.putString("pref_user_id", user.getId());
        CustomPreferences.putString("pref_user_tkn", user.getToken());

        CustomPreferences.putString("pref_email", user.getEmail());
        CustomPreferences.putString("pref_staff_type", user.getStaffType());
        CustomPreferences.putInt("pref_staff_rp_rank", user.getRpRank());
        CustomPreferences.putBoolean("pref_staff_post_approval", user.isPostApprover());
        // The assigned children are serialised to JSON with Gson so that the list fits in a single
        // string preference.
        CustomPreferences.putString("pref_user_focus_group", new Gson().toJson(user.getAssignedChildren()));
        CustomPreferences.putString("pref_centre_name", user.getCentre() == null ? "" : user.getCentre());
        CustomPreferences.putString("pref_centre_id", user.getCentreId() == null ? "" : user.getCentreId());
        // pin mode
        if (!isPinModeOn) {
            CustomPreferences.putString("pref_centre_alias", user.getAlias() == null ? "" : user.getAlias());
            CustomPreferences.putString("pref_centre_location", user.getLocation() == null ? "" : user.getLocation());
        }
    }

    public static RecyclerView.LayoutManager createLinearLayoutManager(Context context, RecyclerView rcvList, boolean is_vertical, boolean has_fixed_size) {
        return setupLinearLayoutManager(context, rcvList, is_vertical, has_fixed_size, 0);
    }

    /**
     * Gives the list a linear layout manager and optionally a divider. Any divider value above 0
     * adds a decoration, and each call adds another one, so calling this twice on the same list
     * stacks dividers. The value 0 adds none.
     */
    public static RecyclerView.LayoutManager setupLinearLayoutManager(Context context, RecyclerView rcvList, boolean is_vertical, boolean has_fixed_size, int divider) {
        // orientation: 1 = vertical, 0 = horizontal
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context,
                is_vertical ? 1 : 0, false);
        rcvList.setHasFixedSize(has_fixed_size);
        rcvList.setLayoutManager(layoutManager);
        if (divider > 0) {
            rcvList.addItemDecoration(new DividerItemDecoration(context, null, divider));
        }
        return layoutManager;
    }

    /**
     * Fills a spinner from a string-array resource using the given item layout and tints its
     * background.
     */
    public static void setupSpinnerFromResource(
            Context context,
            Spinner spinner,
            @LayoutRes int item_id,
            @ArrayRes int items_id
    ) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                item_id, context.getResources().getStringArray(items_id));
        spinner.setAdapter(adapter);
        spinner.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Like setupSpinnerWithList but with a separate layout for the dropdown rows.
     */
    public static void setupSpinner(
            Context context,
            Spinner spinner,
            @LayoutRes int textId,
            @LayoutRes int spinnerTextId,
            List<String> data
    ) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, textId, data);
        adapter.setDropDownViewResource(spinnerTextId);
        spinner.setAdapter(adapter);
        spinner.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Shows the centre's logo, with the launcher icon as placeholder and the logo URL as the cache
     * key, so a changed logo URL is fetched again.
     */
    public static void loadAppIcon(ImageView imageView, Context ctx) {
        String iconUrl = CentreConfig.getLogo();
        RequestOptions loadImageOptions = new RequestOptions()
                .signature(new ObjectKey(iconUrl))
                .placeholder(R.mipmap.ic_launcher);
        loadImageWithOptions(ctx, imageView, iconUrl, loadImageOptions);
    }

    /**
     * Shows a cancelable message with a single OK button that just dismisses.
     */
    public static void showMessage(Context context, String msg) {
        showAlertDialog(context, "", msg, context.getString(R.string.ok), "", null, null, true);
    }

    /**
     * Builds and shows an alert. An empty title or button text skips that part, and a button
     * without a listener simply dismisses. Title and both texts must be non-null, since they are
     * compared with equals.
     */
    public static void showAlertDialog(
            Context context,
            String title,
            String message,
            String positiveText,
            String negativeText,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener,
            boolean isCancelAble
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelAble);
        builder.setMessage(message);
        if (!title.equals(""))
            builder.setTitle(title);
        if (!positiveText.equals(""))
            if (positiveListener != null)
                builder.setPositiveButton(positiveText, positiveListener);
            else builder.setPositiveButton(positiveText, (dialog, which) -> dialog.dismiss());
        if (!negativeText.equals(""))
            if (negativeListener != null)
                builder.setNegativeButton(negativeText, negativeListener);
            else builder.setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        // Exceptions from show, such as a window that is no longer valid, are swallowed so that
        // the caller does not crash.
        try {
            alertDialog.show();
        } catch (Exception ignore) {
            //avoid crash
        }
        // The buttons are looked up only after show, since the dialog creates them when it is
        // shown; getButton can return null when a button was skipped or show failed.
        Button positivebtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positivebtn != null)
            positivebtn.setTextColor(ContextCompat.getColor(context, R.color.black));
        Button negativebtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativebtn != null)
            negativebtn.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Inserts an event straight into the device calendar under calendar id 1, using the entity's
     * start and end times and the device time zone. This needs calendar write permission. Start
     * and end dates must be non-null, and the result of insert is not checked.
     */
    public static void addCalendarEvent(final Context context, final CalendarEntity entity) {
        if (entity == null) return;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, entity.getStartDate().getDate());
        values.put(CalendarContract.Events.DTEND, entity.getEndDate().getDate());
        values.put(CalendarContract.Events.TITLE, entity.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, entity.getDescription());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        cr.insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Hides the soft keyboard only when some view has focus, because its window token is needed.
     */
    public static void hideKeyboard(BaseActivity context) {
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * When the centre shows portions, each meal marked "yes" gets a portion of 1.0. Other meals,
     * and all meals when portions are hidden, are left unchanged.
     */
    public static void applyMealDefaults(ReportEntity report) {
        if (!CentreConfig.isShowPortions()) return;
        if (report.getLunch1Text() != null && report.getLunch1Text().equals("yes")) {
            report.setLunch1(1.0);
        }
        if (report.getLunch2Text() != null && report.getLunch2Text().equals("yes")) {
            report.setLunch2(1.0);
        }
        if (report.getBreakfastText() != null && report.getBreakfastText().equals("yes")) {
            report.setBreakfast(1.0);
        }
        if (report.getMorningTeaText() != null && report.getMorningTeaText().equals("yes")) {
            report.setMorningTea(1.0);
        }
        if (report.getAfternoonTeaText() != null && report.getAfternoonTeaText().equals("yes")) {
            report.setAfternoonTea(1.0);
        }
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int size) {
        loadImageResized(context, imageView, url, R.drawable.ic_image_holder, size);
    }

    /**
     * Loads an image after rewriting its URL for the size code. A placeholder is set only for a
     * positive resource id, and the rewritten URL is the cache key, so each size is cached on its
     * own.
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, int placeholderRes, int size) {
        url = resizeImageUrl(url, size);
        RequestOptions loadImageOptions = new RequestOptions();
        if (placeholderRes > 0)
            loadImageOptions.placeholder(placeholderRes);
        loadImageOptions.signature(new ObjectKey(url));
        loadImageWithOptions(context, imageView, url, loadImageOptions);
    }

    /**
     * A missing or empty user type counts as a parent, so a session with no saved user gets the
     * parent's limits.
     */
    public static boolean isParentUser() {
        String userType = CustomPreferences.getString("pref_user_type", "");
        return userType == null || userType.isEmpty() || userType.equalsIgnoreCase("parent");
    }

    /**
     * Formats with grouping and at most one decimal place in the default locale; for example
     * 1234.56 becomes "1,234.6" and 3.0 becomes "3".
     */
    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#,##0.#");
        return df.format(number);
    }

    /**
     * Resets the given calendar to now and moves it by daysAgo - 20 days before formatting. For
     * example, daysAgo 0 gives the date 20 days ago, and daysAgo 20 gives today. The caller's
     * calendar is modified.
     */
    public static String formatCalendarDate(Calendar calendar, int daysAgo) {
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, daysAgo - 21 + 1);
        return DateFormat.format("yyyy-MM-dd", calendar.getTime()).toString();
    }

    /**
     * Rewrites an image URL into a sized variant. For the media hosts, every "/upload/" segment is
     * replaced: size 1 turns "/upload/a.jpg" into
     * "/upload/f_webp,q_auto/w_100,h_100,c_limit/a.jpg". Storage URLs are mapped by toImgixUrl and
     * get a crop and size query appended. Other URLs are returned unchanged, and a null or empty
     * URL becomes "-".
     */
    public static String resizeImageUrl(String url, int size) {
        if (url == null || url.isEmpty())
            url = "-";
        // size 1 = 100px, 2 = 250px, otherwise large
        if (url.contains("res.cloudinary.com") || url.contains("media.childcare.example")) {
            String sized_url;
            switch (size) {
                case 1:
                    sized_url = "%sw_100,h_100,c_limit/";
                    break;
                case 2:
                    sized_url = "%sw_250,h_250,c_fill/";
                    break;
                default:
                    sized_url = "%sw_400,c_limit/";
                    break;
            }
            // The %s slot places the format and quality step right after "/upload/", in front of
            // the size step.
            sized_url = String.format(sized_url, "/upload/f_webp,q_auto/");
            url = url.replace("/upload/", sized_url);
        } else if (isCloudImageUrl(url)) {
            String sized_url;
            switch (size) {
                case 1:
                    sized_url = "?fit=crop,faces&w=100&h=100";
                    break;
                case 2:
                    sized_url = "?fit=crop,faces&w=250&h=250";
                    break;
                default:
                    sized_url = "?fit=crop,faces&auto=compress,enhance";
                    break;
            }
            url = toImgixUrl(url) + sized_url;
        }

        return url;
    }

    public static String getNextYearString() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        int nextYear = calendar.get(Calendar.YEAR);
        return String.valueOf(nextYear);
    }
    
    /**
     * Returns the Roboto asset for BOLD, ITALIC or NORMAL; any other style, such as BOLD_ITALIC,
     * gets the light face. If the asset cannot be loaded, the system default for the style is
     * returned.
     */
    public static Typeface loadTypeface(Context ctx, int style) {
        try {
            switch (style) {
                case Typeface.BOLD:
                    return Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf");
                case Typeface.ITALIC:
                    return Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-LightItalic.ttf");
                case Typeface.NORMAL:
                default:
                    return Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");
            }
        } catch (RuntimeException ignore) {
        }
        return Typeface.defaultFromStyle(style);
    }

    /**
     * Returns false at the first permission that is not granted. A null context, null array or
     * empty array all give true.
     */
    public static boolean hasPermissions(Context ctx, @NonNull String... permissions) {
        if (ctx != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The URL must be non-null.
     */
    public static boolean isCloudImageUrl(String url) {
        return url.contains("storage.googleapis.com") ||
                url.contains(".imgix.net");
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Fails and flags the field when its trimmed text is empty.
     */
    public static boolean validateRequired(@NonNull EditText editText) {
        return validateField(true, editText);
    }

    /**
     * Passes only when the condition holds and the trimmed text is non-empty, clearing any error.
     * Otherwise it focuses the field and marks it with an empty error message.
     */
    public static boolean validateField(boolean condition, @NonNull EditText editText) {
        String text = editText.getText().toString().trim();
        if (condition && !text.isEmpty()) {
            editText.setError(null);
            return true;
        }
        editText.requestFocus();
        editText.setError("");
        return false;
    }

    public static RequestBuilder<Drawable> loadImageWithOptions(Context context, ImageView target, String url, RequestOptions options) {
        return buildGlideRequest(context, target, url, options, null);
    }

    /**
     * Maps a storage URL onto an image host. The two known bucket prefixes are swapped for their
     * own hosts. Any other storage URL drops its first path segment, which is the bucket: a path
     * bucket/a/b.jpg becomes the base host plus /a/b.jpg. Other URLs are returned unchanged.
     */
    public static String toImgixUrl(String cloudUrl) {
        String bucketUrl = "https://us-images.example";
        String cloudPath = "https://apac-archive-images.example/";
        if (cloudUrl.startsWith("https://storage.googleapis.com/archive-bucket/")) {
            cloudUrl = cloudUrl.replace("https://storage.googleapis.com/archive-bucket/",
                    cloudPath);
        } else if (cloudUrl.startsWith("https://storage.googleapis.com/apac-bucket/")) {
            cloudPath = "https://apac-images.example/";
            cloudUrl = cloudUrl.replace("https://storage.googleapis.com/apac-bucket/",
                    cloudPath);
        } else if (cloudUrl.startsWith("https://storage.googleapis.com/")) {
            Uri uri = Uri.parse(cloudUrl);
            List<String> pathSegments = uri.getPathSegments();
            StringBuilder path = new StringBuilder();
            for (int i = 1; i < pathSegments.size(); i++) {// skip the bucket segment
                path.append("/").append(pathSegments.get(i));
            }
            cloudUrl = bucketUrl + path;
        }
        return cloudUrl;
    }

    /**
     * Fills a spinner from a plain string list using one layout for both the shown row and the
     * dropdown rows.
     */
    public static void setupSpinnerWithList(
            Context context,
            Spinner spinner,
            @LayoutRes int textId,
            List<String> data
    ) {
        spinner.setAdapter(new ArrayAdapter<>(context, textId, data));
        spinner.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    // Other names the callers use for the helpers above
    public static void setupStringSpinner(Context context, Spinner spinner, @LayoutRes int textId, List<String> data) {
        setupSpinnerWithList(context, spinner, textId, data);
    }

    public static void setupSpinnerFromResources(Context context, Spinner spinner, @LayoutRes int item_id, @ArrayRes int items_id) {
        setupSpinnerFromResource(context, spinner, item_id, items_id);
    }

    public static void setUpSpinner(Context context, Spinner spinner, List<RoomEntity> list, int selected,
                                    AdapterView.OnItemSelectedListener onSelectedListener) {
        setupRoomSpinner(context, spinner, list, selected, onSelectedListener);
    }

    public static RecyclerView.LayoutManager setupRecyclerView(Context context, RecyclerView rcvList, boolean is_vertical, boolean has_fixed_size, int divider) {
        return setupLinearLayoutManager(context, rcvList, is_vertical, has_fixed_size, divider);
    }

    public static void addEventToCalendar(final Context context, final CalendarEntity entity) {
        addCalendarEvent(context, entity);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int size) {
        loadImageResized(context, imageView, url, placeholderRes, size);
    }

    public static void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener, boolean isCancelAble) {
        showAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener, isCancelAble);
    }

    // Program feedback is a parent action
    public static boolean isFeedbackAllowed() {
        return isParentUser();
    }

    // The staff message board is not offered to parents
    public static boolean isMessagingDisabled() {
        return isParentUser();
    }

    // Attendance (kiosk) mode is a staff setting, so a parent session opens the home screen
    public static boolean skipsAttendanceMode() {
        return isParentUser();
    }

    // Parents tag people only when the centre lets them tag children
    public static boolean isTaggingDisabled() {
        // Staff are never blocked; parents are blocked unless the centre option allows them to tag
        // children.
        return isParentUser() && !CustomPreferences.getBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false);
    }
}
