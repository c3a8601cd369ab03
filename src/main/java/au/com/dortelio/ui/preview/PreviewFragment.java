/*
 * Previews one media URL taken from the fragment arguments. setUserVisibleHint reads the URL and
 * the visibility, initViews picks and fills one view, and the lifecycle callbacks tear down and
 * rebuild the ExoPlayer around a saved position. Visibility is copied into autoPlay, which decides
 * both whether a newly built player starts by itself and whether the loading dialog may appear.
 * The same dialog covers the image load and the save. Saving passes through a storage permission
 * check in the view binding, after which saveMedia downloads on a background thread and reports
 * with a toast.
 */
package au.com.dortelio.ui.preview;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ui.loading.CatLoadingDialogFragment;
import app.util.AppUtils;
import app.util.MediaUtils;

import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the URL from argument "bundle_url" in one of three views: the player view for video or
 * audio, the YouTube view for YouTube links, and the image view otherwise. setUserVisibleHint,
 * initViews and onResume
 * each repeat the media-type test first, so a YouTube link that getMediaType reports as video goes
 * to the player.
 */
public class PreviewFragment extends BaseFragment {

    @BindView(R.id.fragment_preview_imv)
    public ImageView            imageView;
    @BindView(R.id.fragment_preview_vv)
    public PlayerView           videoView;
    @BindView(R.id.fragment_preview_youtube_player)
    public YouTubePlayerView    youTubePlayerView;

    @BindView(R.id.fragment_preview_btn_save)
    public ImageButton          btnSave;

    /**
     * Null while no player is live: it is set by initializePlayer and cleared by releasePlayer,
     * which both onPause and onStop call.
     */
    public SimpleExoPlayer  player;
    public String           mediaUrl;
    /**
     * Written by releasePlayer and handed to seekTo by the next initializePlayer; both start at 0,
     * so the first player begins at the start of window 0.
     */
    public long             playbackPosition;
    public int              currentWindowIndex;
    /**
     * autoPlay holds the last visibility hint; imageLoaded turns true once the image request has
     * ended, whether it succeeded or failed.
     */
    public boolean          autoPlay, imageLoaded;
    /**
     * Created in initViews. Before that, showLoading does nothing, and the dismiss in hideLoading
     * throws and is swallowed.
     */
    public CatLoadingDialogFragment loadingDialog;
    public YouTubePlayer    youTubePlayer;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_preview_image;
    }

    /**
     * This is the only place mediaUrl is set, so initViews and onResume do nothing until it has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read later by showLoading, and by initializePlayer when the player is next built. This
        // method only pauses on hiding; it never starts playback when the fragment becomes
        // visible.
        autoPlay = isVisibleToUser;
        Bundle arguments = getArguments();
        mediaUrl = arguments.getString("bundle_url");

        if (AppUtils.getMediaType(mediaUrl).equals("video") ||
                AppUtils.getMediaType(mediaUrl).equals("audio")) {

            if (!isVisibleToUser) {
                if (player != null) player.setPlayWhenReady(false);
            }

        } else if (isYoutubeUrl(mediaUrl)) {

            if (!isVisibleToUser) {
                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
            }

        } else {
            // Shows the dialog only while the image request is still pending. It appears only if
            // the fragment is now visible, because showLoading also checks autoPlay.
            if (!imageLoaded) {
                showLoading();
            }
        }
    }

    @Override
    public void initViews() {
        if (mediaUrl == null || mediaUrl.isEmpty()) return;

        // Registers the YouTube view as an observer of the view lifecycle so it receives that
        // lifecycle's events.
        getViewLifecycleOwner().getLifecycle().addObserver(youTubePlayerView);
        // A new dialog is built each time the views are built, and it is set so that touching
        // outside does not cancel it.
        loadingDialog = new CatLoadingDialogFragment();
        loadingDialog.cancelOnTouch = false;
        loadingDialog.loadingText = "L O A D I N G ...";

        if (AppUtils.getMediaType(mediaUrl)
                .equals("video")
                || AppUtils.getMediaType(mediaUrl)
                .equals("audio")) {
            videoView.setVisibility(View.VISIBLE);
            initializePlayer();
        } else if (isYoutubeUrl(mediaUrl)) {
            btnSave.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.VISIBLE);

            AbstractYouTubePlayerListener youTubePlayerListener = new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Kept so setUserVisibleHint can pause it. It stays null until this callback
                    // runs, which is why setUserVisibleHint checks for null.
                    PreviewFragment.this.youTubePlayer = youTubePlayer;
                    String videoID = null;
                    // The suffix is removed first so that a full link is not sent down the
                    // short-link branch. For example, youtube.com/watch?v=abc&feature=youtu.be
                    // contains youtu.be, and without the removal it would yield the ID watch.
                    final String link = mediaUrl.replace("&feature=youtu.be", "");

                    if (link.toLowerCase()
                            .contains("youtu.be")) {
                        int idx = link.lastIndexOf("/");
                        videoID = link.substring(idx + 1);
                        videoID = videoID.split("[?#&]")[0];


                    } else {
                        // The lookbehind requires one of the listed prefixes just before the
                        // match, and the ID runs up to the next #, & or ?. For example,
                        // youtube.com/watch?v=abc123&list=x gives abc123.
                        Pattern pattern = Pattern.compile("(?<=watch\\?v=|watch/|/videos/|embed/|/v/|/vi/|[?&]v=|[?&]vi=)[^#&?]*");
                        Matcher matcher = pattern.matcher(link);
                        if (matcher.find()) {
                            videoID = matcher.group();
                        }
                    }

                    // If no ID was found, nothing is loaded. Otherwise playback starts at 0
                    // seconds.
                    if (videoID != null) PreviewFragment.this.youTubePlayer.loadVideo(videoID, 0f);
                }
            };

            FullscreenListener fullScreenListener = new FullscreenListener() {

                @Override
                public void onExitFullscreen() {
                    // Exiting fullscreen returns the activity to portrait and restores the
                    // window's normal decor.
                    baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    baseActivity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }

                @Override
                public void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
                    baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Each listener clears the opposite flag before adding its own, so neither
                    // listener leaves both flags set together.
                    baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    baseActivity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            };

            youTubePlayerView.addYouTubePlayerListener(youTubePlayerListener);
            youTubePlayerView.addFullscreenListener(fullScreenListener);

        } else {
            imageView.setVisibility(View.VISIBLE);
            Display display = baseActivity
                    .getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Sizes the image to the whole display in pixels. For example, a 1080 by 2340 display
            // gives a 1080 by 2340 layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(outMetrics.widthPixels, outMetrics.heightPixels);
            imageView.setLayoutParams(layoutParams);
            // Reset before the request so setUserVisibleHint keeps showing the dialog until one of the callbacks
            // below runs.
            imageLoaded = false;

            showLoading();
            // Both callbacks hide the dialog and set imageLoaded, so a failed load also counts as
            // loaded and setUserVisibleHint will not show the dialog again.
            AppUtils.buildGlideRequest(getContext(), imageView, AppUtils.resizeImageUrl(mediaUrl, 0), null, new RequestListener() {

                @Override
                public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
                    hideLoading();
                    imageLoaded = true;
                    imageView.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target animationTarget, DataSource dataSource, boolean isFirstResource) {
                    hideLoading();
                    imageLoaded = true;
                    imageView.setVisibility(View.VISIBLE);
                    imageView.invalidate();
                    return false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    /**
     * Rebuilds the player after a release, resuming from the saved position. The null check avoids
     * building a second player when initViews already built one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaUrl == null || mediaUrl.isEmpty()) return;
        if (player == null && (AppUtils.getMediaType(mediaUrl)
                .equals("video") || AppUtils.getMediaType(mediaUrl)
                .equals("audio"))) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Shows the dialog only when it exists, is not already showing and the fragment is visible.
     * The empty string is passed to the fragment manager as the tag.
     */
    public void showLoading() {
        if (loadingDialog != null) {
            Dialog dialog = loadingDialog.getDialog();
            boolean shown = (dialog != null && dialog.isShowing());
            if (!shown) {
                if (autoPlay) {
                    loadingDialog.show(getParentFragmentManager(), "");
                }
            }
        }
    }

    public void hideLoading() {
        // Any exception is dropped, including the NullPointerException thrown when initViews has
        // not created the dialog. This lets every callback call this method unconditionally.
        try{
            loadingDialog.dismiss();
        }catch(Exception e){}
    }


    public final void initializePlayer() {
        // Every call builds a new player and stores it in the field. onResume calls this only when
        // the field is null.
        player = new SimpleExoPlayer.Builder(baseActivity).build();

        videoView.setPlayer(player);
        player.setPlayWhenReady(autoPlay);
        // Seeks before the media is attached. After a release, this is the position and window
        // saved by releasePlayer; on the first build both are 0.
        player.seekTo(currentWindowIndex, playbackPosition);

        Uri video = Uri.parse(mediaUrl);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
        // A progressive source fetches the URL over HTTP as a single media file, so the URL has to
        // point at a plain video or audio file rather than a streaming manifest.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(video));

        // The saved position is kept when the media source is attached.
        player.setMediaSource(mediaSource, false);
        player.prepare();
    }

    /**
     * Position and window index are read before teardown so onResume can resume from them.
     */
    public final void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.getCurrentWindowIndex();

            // Release the player's receivers, audio focus, internal thread and media source
            player.release();
            // With the field cleared, a second call from onPause or onStop does nothing, and onResume will build
            // a fresh player.
            player = null;
        }
    }


    /**
     * Shows the dialog, which appears only if the fragment is visible, and downloads mediaUrl into
     * the gallery. The boolean result chooses between the saved message and the error message.
     */
    public final void saveMedia(){
        showLoading();
        // The download runs off the calling thread. The toast and hideLoading run only when the
        // fragment is added and getActivity() returns an activity.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.fromCallable(() -> new MediaUtils().downloadToGallery(baseActivity, mediaUrl))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(saved -> {
            FragmentActivity activity = getActivity();
            if (isAdded() && activity != null){
                hideLoading();
                Toast.makeText(baseActivity, saved ? getString(R.string.msg_media_is_saved) : getString(R.string.booking_error), Toast.LENGTH_LONG)
                .show();
            }
        });
        java.util.Objects.requireNonNull(disposable, "disposable is null");
        try{
            new io.reactivex.disposables.CompositeDisposable().add(disposable);
        }catch(Throwable throwable){throw throwable;}

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                   int[] grantResults) {
        // Saves only when the result holds at least one entry and every entry is granted. An empty
        // array, which a cancelled request can produce, does nothing, and so does any denial. The
        // requestCode is not checked. For example, [GRANTED] saves, while [GRANTED, DENIED]
        // returns at the second entry.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                    return;
            }

            saveMedia();
        }
    }

    private boolean isYoutubeUrl(String link) {
        Pattern pattern = Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+");
        Matcher matcher = pattern.matcher(link);
        if (matcher.find())
            return true;
        return false;
    }


}
