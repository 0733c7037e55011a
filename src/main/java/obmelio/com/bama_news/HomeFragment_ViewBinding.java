/*
 * Connects HomeFragment's views to its fields and its search button click to OnSearchFabClick,
 * then undoes both. The constructor finds each required view in the given root and assigns it.
 * unbind nulls those fields, removes the click listener through the kept button reference, and
 * clears target so a second unbind throws IllegalStateException.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ss.com.bannerslider.Slider;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept separately from target.searchFab so unbind can still remove the listener after the
   * fragment's fields are cleared.
   */
  private View searchFabView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.homeRecycler, "field 'homeRecycler'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.homeFragmentContainer, "field 'container'", RelativeLayout.class);
    target.bannerSlider = Utils.findRequiredViewAsType(source, R.id.bannerSlider, "field 'bannerSlider'", Slider.class);
    // Uses a plain lookup followed by castView instead of one typed lookup, because the untyped
    // view is also needed for the click listener.
    View view = Utils.findRequiredView(source, R.id.search_fab, "field 'searchFab' and method 'OnSearchFabClick'");
    target.searchFab = Utils.castView(view, R.id.search_fab, "field 'searchFab'", FloatingActionButton.class);
    searchFabView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSearchFabClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.newspaperRecycler = Utils.findRequiredViewAsType(source, R.id.newspapers_recycler, "field 'newspaperRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycler = null;
    target.container = null;
    target.bannerSlider = null;
    target.searchFab = null;
    target.nestedScrollView = null;
    target.newspaperRecycler = null;

    searchFabView.setOnClickListener(null);
    searchFabView = null;
  }
}
