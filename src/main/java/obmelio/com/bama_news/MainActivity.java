/*
 * Hosts the main screen: a five-page ViewPager filled by ViewPagerAdapter and kept in step with a
 * bottom navigation bar in both directions. Choosing a menu item moves the pager to a fixed index,
 * and swiping checks the menu item at the page's position, so menu order must match page order.
 * onCreate wires both listeners before it initializes Pushe. The back key asks for a second press
 * within three seconds before closing the screen.
 */
package obmelio.com.bama_news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import obmelio.com.bama_news.Adapters.ViewPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ronash.pushe.Pushe;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Set on the UI thread by a back press and cleared by a Timer thread three seconds later.
     */
    private boolean backPressedToExitOnce = false;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.viewPager)
    ViewPager mainViewPager;
    @BindView(R.id.container)
    LinearLayout container;


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Assumes that menu item index equals page index.
            bottomNavigationView.getMenu().getItem(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Maps each menu id to a page index from 0 to 4; an unknown id returns false, so that
            // item is not selected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mainViewPager.setCurrentItem(0);
                    item.setChecked(true);
                    return true;
                case R.id.navigation_popular:
                    mainViewPager.setCurrentItem(1);
                    item.setChecked(true);
                    return true;
                case R.id.navigation_intrests:
                    mainViewPager.setCurrentItem(2);
                    item.setChecked(true);
                    return true;
                case R.id.navigation_lastSeen:
                    mainViewPager.setCurrentItem(3);
                    item.setChecked(true);
                    return true;
                case R.id.navigation_downloaded_posts:
                    mainViewPager.setCurrentItem(4);
                    item.setChecked(true);
                    return true;

            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setupItems();
        Pushe.initialize(this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressedToExitOnce) {
                Snackbar.make(container, getString(R.string.press_back_again_to_exit), Snackbar.LENGTH_LONG).show();
                backPressedToExitOnce = true;
                // Each first press makes a new Timer; its task cancels the timer after clearing
                // the flag, which ends the timer thread.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        backPressedToExitOnce = false;
                        timer.cancel();
                    }
                };
                // The window to press back again is 3000 ms.
                timer.schedule(task, 3000);
            } else {
                finish();
            }
            // Back is always consumed here; other keys return false as unhandled.
            return true;
        } else {
            return false;
        }
    }

    private void setupItems() {
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        mainViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // The listener covers swipes; taps on the bar reach the pager through
        // mOnNavigationItemSelectedListener.
        mainViewPager.addOnPageChangeListener(pageChangeListener);

    }

}
