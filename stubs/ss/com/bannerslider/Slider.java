// Stand-in for the banner slider library (ss.com.bannerslider), which no reachable registry
// serves: only the members this app calls.
package ss.com.bannerslider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * A banner: a ViewPager of ImageViews, one per slide of the adapter.
 * Every slide view is made and bound when the adapter is set; the pager only adds and removes
 * those views as the user swipes.
 */
public class Slider extends FrameLayout {

    // Height used when the layout does not fix one (a ViewPager has no height of its own).
    private static final int DEFAULT_HEIGHT_DP = 200;

    private static ImageLoadingService imageLoadingService;

    private final ViewPager viewPager;
    private OnSlideClickListener onSlideClickListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the loader that image slides use.
     */
    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    /**
     * The loader given to {@link #init(ImageLoadingService)}, or null before it.
     */
    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    /**
     * Makes one ImageView per slide, binds each through the adapter and shows them in the pager.
     */
    public void setAdapter(SliderAdapter adapter) {
        List<ImageView> slides = new ArrayList<>();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlideClickListener != null) {
                        onSlideClickListener.onSlideClick(position);
                    }
                }
            });
            adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView));
            slides.add(imageView);
        }
        viewPager.setAdapter(new SlidePagerAdapter(slides));
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        this.onSlideClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static class SlidePagerAdapter extends PagerAdapter {

        private final List<ImageView> views;

        SlidePagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
