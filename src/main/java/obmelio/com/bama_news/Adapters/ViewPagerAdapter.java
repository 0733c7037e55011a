/*
 * Supplies MainActivity's pager with one fragment per page. FragmentPagerAdapter calls getItem
 * only for a position whose fragment the FragmentManager does not already hold, and getCount
 * bounds the positions the pager asks for.
 */
package obmelio.com.bama_news.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import obmelio.com.bama_news.BookmarkFragment;
import obmelio.com.bama_news.DownloadedFragment;
import obmelio.com.bama_news.HomeFragment;
import obmelio.com.bama_news.LastSeenPostsFragment;
import obmelio.com.bama_news.TrendFragment;

/**
 * MainActivity's pages. Positions follow the bottom navigation's items: home, popular,
 * interests, last seen, downloaded.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of pages getItem can build. A larger count would repeat
     * DownloadedFragment, since default answers every position from 4 up.
     */
    private static final int PAGE_COUNT = 5;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return TrendFragment.newInstance();
            case 2:
                return BookmarkFragment.newInstance();
            case 3:
                return LastSeenPostsFragment.newInstance();
            default:
                return DownloadedFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
