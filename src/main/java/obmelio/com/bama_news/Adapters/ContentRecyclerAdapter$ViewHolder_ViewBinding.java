/*
 * Connects the six view fields of ContentRecyclerAdapter.ViewHolder to the views in an item
 * layout, and clears them again. The constructor looks each view up by id in the source view and
 * checks its type. unbind nulls the same fields so the holder no longer references the views.
 */
package obmelio.com.bama_news.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obmelio.com.bama_news.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentRecyclerAdapter.ViewHolder target;

  @UiThread
  public ContentRecyclerAdapter$ViewHolder_ViewBinding(ContentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textSeenCount = Utils.findRequiredViewAsType(source, R.id.text_seen_count, "field 'textSeenCount'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'itemImage'", CircleImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.image_eye = Utils.findRequiredViewAsType(source, R.id.image_eye, "field 'image_eye'", ImageView.class);
    target.image_mediaType = Utils.findRequiredViewAsType(source, R.id.image_media_type, "field 'image_mediaType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call is rejected, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
    target.textSeenCount = null;
    target.itemImage = null;
    target.text_title = null;
    target.image_eye = null;
    target.image_mediaType = null;
  }
}
