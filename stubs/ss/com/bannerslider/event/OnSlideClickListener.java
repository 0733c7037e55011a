// Stand-in for the banner slider library (ss.com.bannerslider), which no reachable registry
// serves: only the members this app calls.
package ss.com.bannerslider.event;

/**
 * Told which slide was tapped.
 */
public interface OnSlideClickListener {
    void onSlideClick(int position);
}
