/*
 * Binds VideoPlayerActivity's annotated fields to their views and routes clicks on the download
 * and like buttons to the activity's handlers. The constructor looks up each view by id under the
 * source view, casts it to the field's type and stores it in the target. The two click listeners
 * are debounced. unbind clears those fields and listeners and may run only once per binding.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private VideoPlayerActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View imageDownloadView;

  private View imageLikeView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.textVideoDuration = Utils.findRequiredViewAsType(source, R.id.text_video_duration, "field 'textVideoDuration'", TextView.class);
    // The description string names the field and the method, so the error raised when the view is
    // missing names what needed it.
    view = Utils.findRequiredView(source, R.id.image_download, "field 'imageDownload' and method 'image_downloadClick'");
    target.imageDownload = Utils.castView(view, R.id.image_download, "field 'imageDownload'", ImageView.class);
    imageDownloadView = view;
    // A debouncing listener ignores repeat clicks that arrive too quickly, so one tap triggers at
    // most one download prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_downloadClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.textVideoLength = Utils.findRequiredViewAsType(source, R.id.text_video_length, "field 'textVideoLength'", TextView.class);
    target.imageBackward = Utils.findRequiredViewAsType(source, R.id.image_backward, "field 'imageBackward'", ImageView.class);
    target.imageForward = Utils.findRequiredViewAsType(source, R.id.image_forward, "field 'imageForward'", ImageView.class);
    target.imageViewPausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imageViewPausePlay'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_video, "field 'seekBar'", SeekBar.class);
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'progressPlay'", ProgressBar.class);
    target.image_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'image_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_like, "field 'imageLike' and method 'image_likeClick'");
    target.imageLike = Utils.castView(view, R.id.image_like, "field 'imageLike'", ImageView.class);
    imageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_likeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.textVideoDuration = null;
    target.imageDownload = null;
    target.container = null;
    target.textVideoLength = null;
    target.imageBackward = null;
    target.imageForward = null;
    target.imageViewPausePlay = null;
    target.seekBar = null;
    target.progressPlay = null;
    target.image_share = null;
    target.imageLike = null;

    // Removing the listeners drops the views' references to the handlers that call the target.
    imageDownloadView.setOnClickListener(null);
    imageDownloadView = null;
    imageLikeView.setOnClickListener(null);
    imageLikeView = null;
  }
}
