/*
 * Connects the image and title fields of HomeRecyclerAdapter.ViewHolder to their views in the row
 * layout by id, and nulls them again when unbinding.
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

public class HomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.ViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$ViewHolder_ViewBinding(HomeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type.
    target.cat_image = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'cat_image'", ImageView.class);
    target.text_cat_title = Utils.findRequiredViewAsType(source, R.id.cat_text_title, "field 'text_cat_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_image = null;
    target.text_cat_title = null;
  }
}
