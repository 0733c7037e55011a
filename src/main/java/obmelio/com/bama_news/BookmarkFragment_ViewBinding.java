/*
 * Sets BookmarkFragment's bookmarkRecycler and textView from views found by id in the given
 * layout. Binding fails if either view is missing or has another type. unbind nulls both fields
 * and the stored target, so a second unbind throws.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns BookmarkFragment's bound fields from the inflated view and clears them on unbind.
 */
public class BookmarkFragment_ViewBinding implements Unbinder {
  private BookmarkFragment target;

  @UiThread
  public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view found is
    // not of the requested class.
    target.bookmarkRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'bookmarkRecycler'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmarkRecycler = null;
    target.textView = null;
  }
}
