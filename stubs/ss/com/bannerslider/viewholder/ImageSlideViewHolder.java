// Stand-in for the banner slider library (ss.com.bannerslider), which no reachable registry
// serves: only the members this app calls.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;
import ss.com.bannerslider.Slider;

/**
 * Holds the ImageView of one slide.
 */
public class ImageSlideViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Loads the url into this slide's ImageView through the service given to Slider.init.
     */
    public void bindImageSlide(String url) {
        ImageLoadingService service = Slider.getImageLoadingService();
        if (service == null) {
            throw new IllegalStateException(
                    "Slider.init(ImageLoadingService) must be called before slides are bound");
        }
        service.loadImage(url, imageView);
    }
}
