package obmelio.com.bama_news.Services;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Picasso, like the rest of the app.
 */
public class BannerSliderLoadingService implements ImageLoadingService {

    /**
     * The activity is not kept: Picasso.get() needs no context.
     */
    public BannerSliderLoadingService(Activity activity) {
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Picasso.get().load(url).placeholder(placeHolder).error(errorDrawable).into(imageView);
    }
}
