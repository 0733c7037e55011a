// Stand-in for the banner slider library (ss.com.bannerslider), which no reachable registry
// serves: only the members this app calls.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads slide images. The app gives one to {@link Slider#init(ImageLoadingService)}.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
    void loadImage(int resource, ImageView imageView);
    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
