/*
 * Feeds slider entries to the banner slider library. The slide count is the list size, and each
 * slide shows the image at its model's image URL.
 */
package obmelio.com.bama_news.Adapters;

import obmelio.com.bama_news.DataModels.SliderDataModel;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class BannerSliderAdapter extends SliderAdapter {


    /**
     * Held by reference rather than copied, and it must not be null because getItemCount calls
     * size on it.
     */
    private List<SliderDataModel> models;

    public BannerSliderAdapter(List<SliderDataModel> models) {
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        SliderDataModel sliderDataModel = models.get(position);
        imageSlideViewHolder.bindImageSlide(sliderDataModel.getImage_url());

    }
}
