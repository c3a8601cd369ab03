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

import k.a.a.a.b.g.a;
import k.d.a.m.u.r_2;
import k.d.a.q.f;
import k.h.b.b.c0_2;
import k.h.b.b.d0_2;
import k.h.b.b.e0;
import k.h.b.b.j1.p_2;
import k.h.b.b.j1.s_2;
import k.h.b.b.m0;
import k.h.b.b.n1.l;
import k.h.b.b.n1.n;
import k.h.b.b.n1.o_2;
import k.h.b.b.o1.b0_2;
import k.h.b.b.q_2;
import k.h.b.b.w0;
import k.h.b.b.x_2;
import k.h.b.b.z_2;

/**
 * Shows the URL from argument "bundle_url" in one of three views: the player view for video or
 * audio, the YouTube view for YouTube links, and the image view otherwise. H3, setupView and l3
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

    public w0               player;
    public String           mediaUrl;
    public long             playbackPosition;
    public int              currentWindowIndex;
    public boolean          autoPlay, imageLoaded;
    public CatLoadingDialogFragment loadingDialog;
    public k.a.a.a.b.e_2    youTubePlayer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_image;
    }

    /**
     * This is the only place mediaUrl is set, so setupView and l3 do nothing until it has run.
     */
    @Override
    public void H3(boolean z) {
        super.H3(z);
        autoPlay = z;
        Bundle arguments = j_2;
        mediaUrl = arguments.getString("bundle_url");

        if (AppUtils.getMediaType(mediaUrl).equals("video") ||
                AppUtils.getMediaType(mediaUrl).equals("audio")) {

            // Only pausing happens here. A true flag does not restart playback; it only reaches
            // the player through autoPlay when the player is next built.
            if (!z) {
                if (player != null) player.R0(false);
            }

        } else if (isYoutubeUrl(mediaUrl)) {

            if (!z) {
                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
            }

        } else {
            // showLoading checks the autoPlay value set above, so the dialog appears only when the
            // flag is true.
            if (!imageLoaded) {
                showLoading();
            }
        }
    }

    @Override
    public void setupView() {
        // Without a URL, all three views keep their layout defaults.
        if (mediaUrl == null || mediaUrl.isEmpty()) return;

        T.a(youTubePlayerView);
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

            a youTubePlayerListener = new a() {
                @Override
                public void h(k.a.a.a.b.e_2 youTubePlayer) {
                    // Kept so H3 can pause it. It stays null until this callback runs, which is
                    // why H3 checks for null.
                    PreviewFragment.this.youTubePlayer = youTubePlayer;
                    String videoID = null;
                    final String link = mediaUrl.replace("&feature=youtu.be", "");

                    if (link.toLowerCase()
                            .contains("youtu.be")) {
                        // For short links, everything after the last '/' is taken as the ID.
                        int idx = link.lastIndexOf("/");
                        videoID = link.substring(idx + 1);


                    } else {
                        // The ID runs from the marker up to the first '#', '&' or '?'. For
                        // example, "watch?v=abc123&t=5" gives "abc123". Without a marker, videoID
                        // stays null.
                        Pattern pattern = Pattern.compile("(?<=watch\\?v=|watch/|/videos/|embed/)[^#&?]*");
                        Matcher matcher = pattern.matcher(link);
                        if (matcher.find()) {
                            videoID = matcher.group();
                        }
                    }

                    // Nothing is loaded when no ID could be extracted.
                    if (videoID != null) PreviewFragment.this.youTubePlayer.e(videoID, 0);
                }
            };

            // Each callback clears the opposite window flag before adding its own, so
            // FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN are never left set together.
            k.a.a.a.b.g.c fullScreenListener = new k.a.a.a.b.g.c() {

                @Override
                public void l() {
                    baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    baseActivity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }

                @Override
                public void m() {
                    baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    baseActivity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            };

            youTubePlayerView.e.getYouTubePlayer$core_release().d(youTubePlayerListener);
            youTubePlayerView.f_3.a(fullScreenListener);

        } else {
            imageView.setVisibility(View.VISIBLE);
            Display display = baseActivity
                    .getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Sizes the image view to the full display in pixels, independent of the layout's own
            // size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(outMetrics.widthPixels, outMetrics.heightPixels);
            imageView.setLayoutParams(layoutParams);
            // Reset before the request so H3 keeps showing the dialog until one of the callbacks
            // below runs.
            imageLoaded = false;

            showLoading();
            // Both callbacks hide the dialog and set imageLoaded, so a failed load also counts as
            // loaded and H3 will not show the dialog again.
            AppUtils.buildGlideRequest(a1(), imageView, AppUtils.resizeImageUrl(mediaUrl, 0), null, new f() {

                @Override
                public boolean d(r_2 error, Object obj, k.d.a.q.k.h target, boolean z) {
                    hideLoading();
                    imageLoaded = true;
                    imageView.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean g(Object obj, Object obj2, k.d.a.q.k.h animationTarget, k.d.a.m.a dataSource, boolean z) {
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
    public void h3() {
        super.h3();
        releasePlayer();
    }

    /**
     * Rebuilds the player after a release, resuming from the saved position. The null check avoids
     * building a second player when setupView already built one.
     */
    @Override
    public void l3() {
        super.l3();
        if (mediaUrl == null || mediaUrl.isEmpty()) return;
        if (player == null && (AppUtils.getMediaType(mediaUrl)
                .equals("video") || AppUtils.getMediaType(mediaUrl)
                .equals("audio"))) {
            initializePlayer();
        }
    }

    @Override
    public void o3() {
        super.o3();
        releasePlayer();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            Dialog dialog = loadingDialog.p0;
            // Avoids showing the dialog a second time while it is already up.
            boolean shown = (dialog != null && dialog.isShowing());
            if (!shown) {
                if (autoPlay) {
                    loadingDialog.P3(v_3, "");
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        try{
            loadingDialog.L3(false, false);
        }catch(Exception e){}
    }


    /**
     * Builds a new player each call. The saved position is applied before the media source is
     * attached.
     */
    public final void initializePlayer() {
        z_2 renderersFactory = new z_2(baseActivity);
        k.h.b.b.l1.c trackSelector = new k.h.b.b.l1.c();
        x_2 loadControl = new x_2();

        Looper looper = b0_2.u();
        k.h.b.b.a1.a analyticsCollector = new k.h.b.b.a1.a(k.h.b.b.o1.e_2.a);
        l bandwidthMeter = l.j(baseActivity);
        player = new w0(baseActivity, renderersFactory, trackSelector, loadControl, null,
                bandwidthMeter, analyticsCollector, k.h.b.b.o1.e_2.a, looper);

        videoView.setPlayer(player);
        player.R0(autoPlay);
        // Restores what releasePlayer saved; both values are 0 on the first build.
        player.I0(currentWindowIndex, playbackPosition);

        Uri video = Uri.parse(mediaUrl);
        n dataSourceFactory = new n("exoplayer-codelab");
        o_2 extractorsFactory = new o_2();
        k.h.b.b.e1.f drmSessionManager = new k.h.b.b.e1.f();
        k.h.b.b.j1.l mediaSource = new p_2(video, dataSourceFactory, drmSessionManager, extractorsFactory, null, 1048576, null, null);

        // Detach any previous media source before preparing the new one
        player.k();
        s_2 previousSource = player.D;
        if (previousSource != null) {
            previousSource.c(player.m_2);
            k.h.b.b.a1.a collector = player.m_2;
            for (k.h.b.b.a1.a.a_2 period : new ArrayList<>(collector.h.a)) {
                collector.A(period.c, period.a);
            }
        }
        player.D = mediaSource;
        mediaSource.i(player.d, player.m_2);
        boolean playWhenReady = player.J0();
        player.o.a();
        player.j(playWhenReady, playWhenReady ? 1 : -1);
        c0_2 playerImpl = player.c;
        m0 playbackInfo = playerImpl.b(false, false, true, 2);
        playerImpl.p = true;
        playerImpl.o++;
        playerImpl.f.k_3.a.obtainMessage(0, 0, 0, mediaSource).sendToTarget();
        playerImpl.o(playbackInfo, false, 4, 1, false);
    }

    /**
     * Position and window index are read before teardown so l3 can resume from them.
     */
    public final void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.Q0();

            // Release the player's receivers, audio focus, internal thread and media source
            player.k();
            q_2 noisyReceiver = player.n;
            if (noisyReceiver.c) {
                noisyReceiver.a.unregisterReceiver(noisyReceiver.b);
                noisyReceiver.c = false;
            }
            player.p.a = false;
            player.q.a = false;
            k.h.b.b.r_2 audioFocus = player.o;
            audioFocus.c = null;
            audioFocus.a();
            c0_2 playerImpl = player.c;
            Log.i("ExoPlayerImpl",
                    new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
                    .append("ExoPlayerLib/2.11.4").append("] [").append(b0_2.e_4).append("] [").append(e0.b())
                    .append("]").toString());
            d0_2 playerInternal = playerImpl.f;
            // Posts message 7 and blocks until the flag A is set. An interrupt is recorded rather
            // than ending the wait, then re-asserted afterwards so the thread's interrupt status
            // is not lost.
            synchronized (playerInternal) {
                if (!playerInternal.A && playerInternal.l.isAlive()) {
                    playerInternal.k_3.c(7);
                    boolean interrupted = false;
                    while (!playerInternal.A) {
                        try {
                            playerInternal.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            playerImpl.e_4.removeCallbacksAndMessages(null);
            playerImpl.t = playerImpl.b(false, false, false, 1);
            player.d();
            Surface surface = player.t;
            if (surface != null) {
                if (player.u) {
                    surface.release();
                }
                player.t = null;
            }
            s_2 source = player.D;
            if (source != null) {
                source.c(player.m_2);
                player.D = null;
            }
            if (player.J) {
                throw null;
            }
            player.l.d(player.m_2);
            player.E = Collections.emptyList();
            // With the field cleared, a second call from h3 or o3 does nothing, and l3 will build
            // a fresh player.
            player = null;
        }
    }


    public final void saveMedia(){
        // Like every showLoading call, this shows the dialog only when autoPlay is set.
        showLoading();
        // The download runs off the calling thread. The toast and hideLoading run only when J2()
        // is true and v0() returns an activity.
        v.a.m.b disposable = v.a.d.c(() -> new MediaUtils().downloadToGallery(baseActivity, mediaUrl))
        .e(v.a.l.b.a.a())
        .h(v.a.r.a.a_5)
        .f(saved -> {
            FragmentActivity activity = v0();
            if (J2() && activity != null){
                hideLoading();
                Toast.makeText(baseActivity, saved ? G2(R.string.msg_media_is_saved) : G2(R.string.booking_error), Toast.LENGTH_LONG)
                .show();
            }
        }, v.a.p.b.a.d, v.a.p.b.a.b, v.a.p.b.a.c);
        v.a.p.b.b.a(disposable, "disposable is null");
        try{
            new v.a.p.h.c<>().a(disposable);
        }catch(Throwable throwable){throw throwable;}

    }

    /**
     * Saves only when at least one result came back and every result is granted. An empty array
     * does nothing, and requestCode is not checked.
     */
    @Override
    public void k3(int requestCode, String[] permissions,
                   int[] grantResults) {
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
