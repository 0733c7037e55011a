/*
 * Assigns LastSeenPostsFragment's recycler and no-data text from the given root view, failing if
 * either id is absent or of the wrong type, and unbind sets them back to null. target is cleared
 * first, so a repeat unbind throws IllegalStateException.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LastSeenPostsFragment_ViewBinding implements Unbinder {
  private LastSeenPostsFragment target;

  @UiThread
  public LastSeenPostsFragment_ViewBinding(LastSeenPostsFragment target, View source) {
    this.target = target;

    // These are the same ids the other list fragments bind, since they all inflate
    // fragment_trending_posts.
    target.lastSeenRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'lastSeenRecycler'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastSeenPostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastSeenRecycler = null;
    target.textView = null;
  }
}
