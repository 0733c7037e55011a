/*
 * Butter Knife binding for SearchActivity: the constructor stores the result list, search box and
 * no-data text from source in the activity, and unbind() nulls the three fields.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SearchActivity's result list, search box and no-data text. unbind() may be called only
 * once.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // contentRecycler is also the list id in the bookmark and content bindings. The lookup
    // searches only under source, so the shared id does not clash.
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'text_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind() throws instead of touching the fields again.
    this.target = null;

    target.searchRecycler = null;
    target.textSearch = null;
    target.text_no_data = null;
  }
}
