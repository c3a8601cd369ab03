/*
 * Previews media in one of two modes, chosen by the intent_preview_is_local extra. Local mode
 * shows one MediaEntity, as a thumbnail for images or in a VideoView with controls for video and
 * audio. It can offer Cancel and Continue, and Continue returns the media as a one-item list under
 * intent_injury_media with RESULT_OK. Remote mode splits a comma-separated URL string into pages
 * of a ViewPager and opens it at a given index.
 */
package au.com.dortelio.ui.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.forms.preview.PreviewPagerAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class PreviewActivity
  extends BaseActivity
{
  @BindView(R.id.preview_btn_cancel)
  public TextView btnCancel;
  @BindView(R.id.preview_btn_continue)
  public TextView btnContinue;
  @BindView(R.id.preview_imv)
  public ImageView imageView;
  @BindView(R.id.preview_vv)
  public VideoView videoView;
  @BindView(R.id.preview_viewpager)
  public ViewPager viewPager;
  
  @Override
  public int getLayoutId()
  {
    return R.layout.activity_preview_media;
  }
  
  @Override
  public void initPage(Bundle savedInstanceState)
  {
    if (getIntent().getBooleanExtra("intent_preview_is_local", false))
    {
      boolean hasButton = getIntent().getBooleanExtra("intent_preview_has_button", false);
      final MediaEntity mediaEntity = (MediaEntity)getIntent().getSerializableExtra("intent_preview_media");
      // Without a media extra there is nothing to show, so the screen closes.
      if (mediaEntity == null)
      {
        finish();
      }
      else
      {
        // Anything not video and not of type "audio" goes to the image view.
        if ((!mediaEntity.isVideo()) && (!mediaEntity.getMediaType().equals("audio")))
        {
          this.videoView.setVisibility(View.GONE);
          this.imageView.setVisibility(View.VISIBLE);
          AppUtils.loadMediaThumbnail(this, this.imageView, mediaEntity, true, false);
        }
        else
        {
          this.imageView.setVisibility(View.GONE);
          this.videoView.setVisibility(View.VISIBLE);
          final MediaController mediaController = new MediaController(this);
          mediaController.setAnchorView(this.videoView);
          mediaController.setMediaPlayer(this.videoView);
          this.videoView.setMediaController(mediaController);
          this.videoView.setVideoURI(Uri.parse(mediaEntity.getData()));
          this.videoView.start();
          // The controller is shown after 500 ms, and only if the activity is not finishing by
          // then.
          new Handler().postDelayed(() -> {
            if (!isFinishing()) {
              mediaController.show();
            }
          }, 500L);
        }
        // Buttons stay hidden unless the caller asks for them, so a plain preview returns no
        // result.
        if (hasButton)
        {
          this.btnCancel.setVisibility(View.VISIBLE);
          this.btnContinue.setVisibility(View.VISIBLE);
          this.btnCancel.setOnClickListener(vn -> finish());
          this.btnContinue.setOnClickListener(vn -> {
            // A one-item list matches what ParentDetailsActivity reads for request 108.
            ArrayList mediaList = new ArrayList();
            mediaList.add(mediaEntity);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("intent_injury_media", mediaList);
            setResult(RESULT_OK, returnIntent);
            finish();
          });
        }
      }
    }
    else
    {
      String mediaUrls = getIntent().getStringExtra("intent_preview_media");
      // Starting page index, 0 when absent.
      int index = getIntent().getIntExtra("intent_preview_media_post", 0);
      this.videoView.setVisibility(View.GONE);
      this.viewPager.setVisibility(View.VISIBLE);
      if (mediaUrls == null)
      {
        finish();
      }
      else
      {
        // For example "a.jpg,b.jpg" gives two pages; setCurrentItem then opens at the given index.
        String[] mediaUrlArray = mediaUrls.split(",");
        // Keeps up to three pages on each side of the current one in memory.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager(), mediaUrlArray));
        this.viewPager.setCurrentItem(index);
      }
    }
  }
}
