/*
 * Connects MusicPlayerActivity's view fields to the views in a given view tree, wires six of those
 * views to the activity's click handlers, and undoes all of it on unbind. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it straight into the
 * activity, so the activity's layout must already be set before construction. Each clickable view
 * is also kept in a field of this class, because unbind removes those listeners after it has
 * nulled the activity's fields. An instance can be unbound once; a second call throws.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MusicPlayerActivity target;

  /**
   * The six views below hold the views that were given click listeners, kept only so unbind can
   * detach those listeners; each is assigned next to its matching field in the activity.
   */
  private View view2131362163;

  private View view2131362097;

  private View view2131362112;

  private View view2131362124;

  private View view2131362114;

  private View view2131362106;

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Uses the window's decor view as the search root, so every required id must exist somewhere
    // in the activity's current window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, and
    // the quoted text names the field in that error; a layout that drops one of these ids fails
    // here instead of leaving a null field.
    target.imageMusic = Utils.findRequiredViewAsType(source, R.id.image_music, "field 'imageMusic'", ImageView.class);
    // The duration and length text fields are read from ids named for video, so the activity's
    // layout must define those exact ids.
    target.textMusicDuration = Utils.findRequiredViewAsType(source, R.id.text_video_duration, "field 'textMusicDuration'", TextView.class);
    target.textMusicLength = Utils.findRequiredViewAsType(source, R.id.text_video_length, "field 'textMusicLength'", TextView.class);
    target.progress_duration = Utils.findRequiredViewAsType(source, R.id.progress_duration, "field 'progress_duration'", ProgressBar.class);
    target.progress_length = Utils.findRequiredViewAsType(source, R.id.progress_length, "field 'progress_length'", ProgressBar.class);
    target.progress_play = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'progress_play'", ProgressBar.class);
    // Views that carry both a field and a click handler are found once without a type and then
    // cast, so the same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.image_backward, "field 'imageBackward' and method 'Image_rewind_click'");
    target.imageBackward = Utils.castView(view, R.id.image_backward, "field 'imageBackward'", ImageView.class);
    view2131362163 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been released on the main thread, so a quick double tap calls Image_rewind_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_rewind_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_forward, "field 'imageForward' and method 'Image_forward_click'");
    target.imageForward = Utils.castView(view, R.id.image_forward, "field 'imageForward'", ImageView.class);
    view2131362097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_forward_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_pause_play, "field 'imageViewPausePlay' and method 'Image_pause_play_click'");
    target.imageViewPausePlay = Utils.castView(view, R.id.image_pause_play, "field 'imageViewPausePlay'", ImageView.class);
    view2131362112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_pause_play_click();
      }
    });
    // seekBar and container are bound as fields only and get no listener here.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_video, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.image_share, "field 'image_share' and method 'Image_share_click'");
    target.image_share = Utils.castView(view, R.id.image_share, "field 'image_share'", ImageView.class);
    view2131362124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_share_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_like, "field 'imageLike' and method 'image_likeClick'");
    target.imageLike = Utils.castView(view, R.id.image_like, "field 'imageLike'", ImageView.class);
    view2131362114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_likeClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_download, "field 'imageDownload' and method 'image_downloadClick'");
    target.imageDownload = Utils.castView(view, R.id.image_download, "field 'imageDownload'", ImageView.class);
    view2131362106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_downloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // The first unbind nulls target, so a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; code that touches them
    // after unbind sees null.
    target.imageMusic = null;
    target.textMusicDuration = null;
    target.textMusicLength = null;
    target.progress_duration = null;
    target.progress_length = null;
    target.progress_play = null;
    target.imageBackward = null;
    target.imageForward = null;
    target.imageViewPausePlay = null;
    target.seekBar = null;
    target.image_share = null;
    target.imageLike = null;
    target.container = null;
    target.imageDownload = null;

    // Listeners are removed through the stored views, because the activity's fields were just
    // cleared; this also drops each listener's hold on the activity.
    view2131362163.setOnClickListener(null);
    view2131362163 = null;
    view2131362097.setOnClickListener(null);
    view2131362097 = null;
    view2131362112.setOnClickListener(null);
    view2131362112 = null;
    view2131362124.setOnClickListener(null);
    view2131362124 = null;
    view2131362114.setOnClickListener(null);
    view2131362114 = null;
    view2131362106.setOnClickListener(null);
    view2131362106 = null;
  }
}
