/*
 * Binds and releases DownloadedFragment's two views. The constructor looks up the recycler and the
 * no-data text in the given root view and assigns them to the fragment's fields, and unbind clears
 * them.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.downloadedRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'downloadedRecycler'", RecyclerView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadedRecycler = null;
    target.no_data_text = null;
  }
}
