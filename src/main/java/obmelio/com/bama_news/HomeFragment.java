/*
 * Builds the home screen: a three-column category grid, a horizontal newspaper row, a banner
 * slider filled from the network, and a search button. onCreateView binds views, then
 * setupHomeRecycler splits the static category list from SplashScreenActivity between the grid and
 * the newspaper row, starts the slider request whose callbacks run later, and sets the static
 * initialize flag. scroll then makes the button hide while the user scrolls down. The slider
 * appears only once a non-empty result arrives.
 */
package obmelio.com.bama_news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.Adapters.BannerSliderAdapter;
import obmelio.com.bama_news.Adapters.HomeRecyclerAdapter;
import obmelio.com.bama_news.Adapters.NewspaperRecyclerAdapter;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.DataModels.SliderDataModel;
import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Services.BannerSliderLoadingService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * This Fragment view the home of this app.
 */
public class HomeFragment extends Fragment {

    /**
     * It is set to true after every home setup, not only the first, and nothing here sets it back
     * to false.
     */
    public static boolean app_initialize_flag = false;//set true when app open for first time.

    @BindView(R.id.homeRecycler)
    RecyclerView homeRecycler;
    @BindView(R.id.newspapers_recycler) RecyclerView newspaperRecycler;

    @BindView(R.id.homeFragmentContainer)
    RelativeLayout container;

    @BindView(R.id.bannerSlider)
    Slider bannerSlider;

    @BindView(R.id.search_fab)FloatingActionButton searchFab;
    @BindView(R.id.nested_scrollView) NestedScrollView nestedScrollView;

    private View view;
    /**
     * Starts empty so the size check still works when no category matches. Otherwise it holds the
     * matched category's sub-items.
     */
    private List<SubCategoryDataModel> newsPaperList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);
        setupHomeRecycler();
        scroll();

        return view;
    }

    private void scroll() {

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the new and old vertical offsets. A move from 80 to 120 is a scroll
                // toward later content, so the button hides. An equal or smaller value shows it.
                if(scrollY > oldScrollY) searchFab.hide();
                else searchFab.show();
            }
        });

    }

    private void setupHomeRecycler() {

        // Three columns, so 7 categories fill rows of 3, 3 and 1.
        homeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The matching category is removed from this fragment's copy of the shared static list so
        // it appears in the horizontal newspaper row, not in the grid. The shared list keeps it for
        // a recreated fragment.
        List<HomeCategoriesDataModel> categories = new ArrayList<>(SplashScreenActivity.categoriesDataModels);
        for(int i =0 ;i<categories.size();i++){
            if(categories.get(i).getCategoryTitle().equals("پیشنهاد بامانیوز")){
                newsPaperList = categories.get(i).getCategories();
                // The i-- keeps the loop from skipping the element that shifts into the removed
                // slot. With several matches, the last one's sub-items are kept.
                categories.remove(i--);
            }
        }
        homeRecycler.setAdapter(new HomeRecyclerAdapter(getActivity(), categories));

        // With no matching category, the newspaper row gets no layout manager or adapter and stays
        // empty.
        if(newsPaperList.size()!=0){
            newspaperRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            newspaperRecycler.setAdapter(new NewspaperRecyclerAdapter(getActivity(),newsPaperList));
        }


        //Fetch Baner Slider
        final ApiService apiService = new ApiService();
        apiService.getSliders(new ApiService.onSlidersResult() {
            @Override
            public void onResult(final List<SliderDataModel> result) {
                // The fragment may have left its activity before the answer came.
                if (getActivity() == null) return;
                if (result!=null && result.size()!= 0) {
                    bannerSlider.setVisibility(View.VISIBLE);
                    // Sets the image loader the slider library uses. It runs before the adapter so
                    // the loader is in place when slides are shown.
                    Slider.init(new BannerSliderLoadingService(getActivity()));
                    bannerSlider.setAdapter(new BannerSliderAdapter(result));

                    bannerSlider.setOnSlideClickListener(new OnSlideClickListener() {
                        @Override
                        public void onSlideClick(int position) {

                            // result is the final callback list, so position indexes the same list
                            // the adapter was built from. The URL opens through ACTION_VIEW, so
                            // the system picks the app.
                            String url = result.get(position).getWeb_url();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            getActivity().startActivity(i);

                        }
                    });
                }
            }

            @Override
            public void onFailed(String error_message) {
                if (getActivity() == null) return;
                // The server's error text is not shown. Any non-null message gives the same string
                // resource, and a null one shows nothing.
                if(error_message!=null)Snackbar.make(container,getActivity().getString(R.string.internet_connection_failed_message),Snackbar.LENGTH_LONG).show();
            }
        });

        HomeFragment.app_initialize_flag = true;

    }

    @OnClick(R.id.search_fab)
    public void OnSearchFabClick(){
        // Wired to the button by ButterKnife's @OnClick. It opens the search screen.
        getActivity().startActivity(new Intent(getActivity(),SearchActivity.class));
    }

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

}
