package obmelio.com.bama_news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.util.SecurePreferences;
import servers.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and all it opens, reached from the launcher as a user reaches it
 * (splash synced against the news stand-in, then every Intent the app starts).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tag FragmentPagerAdapter gives the pager's pages. */
    private static final String PAGE = "android:switcher:" + R.id.viewPager + ":";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test so each one starts from the host TestHost.start() sets up; tests
        // that need a dead server stop it afterwards.
        TestHost.start();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without advancing its clock; tests
        // that need delayed work use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash from the launcher with a stored login, once it has synced and finished. */
    private SplashScreenActivity splash() throws Exception {
        // The login is written under the app's key "USER_KYE" before the splash is built, since
        // the splash reads it while it starts.
        SecurePreferences.put(app, "USER_KYE", "989121234567");
        // The package's launch Intent makes the splash start exactly as the launcher would start
        // it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash finishes only after its sync, so callers can read the database and the Intent
        // it started right after this returns.
        TestHost.waitUntil(splash::isFinishing);
        return splash;
    }

    private MainActivity main() throws Exception {
        return next(splash(), MainActivity.class);
    }

    /** Builds the activity that {@code from} started last, from that very Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The Intent comes from from's shadow record of started activities; asserting its class
        // first makes a wrong navigation fail here, not deep inside setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work the new activity posted during setup, such as list loads, run before the
        // caller inspects it.
        idle();
        return activity;
    }

    /** Taps that bottom-navigation item; the page the pager then shows. */
    private static View page(MainActivity main, int item) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Clicks the view that carries the menu item's id, as a finger tap would. The fragment is
        // then looked up as PAGE plus the item index, which relies on item and page indices
        // matching; the tab test checks that they do.
        main.findViewById(navigation.getMenu().getItem(item).getItemId()).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(PAGE + item).getView();
    }

    /** The row the list shows at that position, once laid out. */
    private static View row(View list, int position) throws Exception {
        RecyclerView recycler = (RecyclerView) list;
        // findViewHolderForAdapterPosition stays null until that row has been laid out, so this
        // polls.
        TestHost.waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** That view's text in every row of the list, each row bound by the list's own adapter. */
    private static List<String> texts(View list, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Uses a new holder of view type 0 for each position and binds it through the adapter.
            // This way every item is read, including rows that are off screen or not yet laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, 0);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The titles a post list shows, or null when it shows {@code no_data_text} instead. */
    private static List<String> titles(View root) {
        View list = root.findViewById(R.id.contentRecycler);
        // The no-data text and a GONE list must switch together; the assertion fails if only one
        // of them changed. Null is returned for the empty case.
        boolean noData = root.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE;
        assertEquals(noData, list.getVisibility() == View.GONE);
        return noData ? null : texts(list, R.id.text_title);
    }

    private static List<String> type(View root, String text) {
        ((EditText) root.findViewById(R.id.text_search)).setText(text);
        return titles(root);
    }

    private static void back(Activity activity) {
        // A down event followed by an up event, as a real key press arrives; then idle lets the
        // activity's back handling run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Taps the category at that grid position and builds the ContentActivity it starts. */
    private static ContentActivity category(MainActivity main, int position) throws Exception {
        // Taps the category cell at that position on the home grid; next() checks that the tap
        // started ContentActivity.
        row(page(main, 0).findViewById(R.id.homeRecycler), position).performClick();
        return next(main, ContentActivity.class);
    }

    @Test
    public void job5_tabsShowTheirPagesSwipeChecksItsItemAndBackTwiceCloses() throws Exception {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The expected fragment class for each bottom-navigation index, from 0 to 4.
        Class<?>[] pages = {HomeFragment.class, TrendFragment.class, BookmarkFragment.class, LastSeenPostsFragment.class, DownloadedFragment.class};
        for (int i = 0; i < 5; i++) {
            page(main, i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentByTag(PAGE + i).getClass());
        }
        // After the loop the pager shows page 4. A positive drag of 60% of its width moves back
        // one page, to page 3, and the navigation follows with navigation_lastSeen selected.
        pager.beginFakeDrag();
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.id.navigation_lastSeen, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals(2, texts(page(main, 0).findViewById(R.id.newspapers_recycler), R.id.text_title).size());
        // Checks that some code wrote at least one log line under the tag "Pushe" by the time the
        // main screen was up.
        assertFalse(ShadowLog.getLogsForTag("Pushe").isEmpty());

        // The first back press only shows the snackbar. After 3.2 s the next press again does not
        // finish, so the window has passed. The third press, right after, closes the screen.
        back(main);
        assertTrue(TestHost.showsSnackbar(main, main.getString(R.string.press_back_again_to_exit)));
        Thread.sleep(3200);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void job6_homeShowsCategoriesNewspapersSlidesAndSearch() throws Exception {
        MainActivity main = main();
        View home = page(main, 0);
        View grid = home.findViewById(R.id.homeRecycler);
        // The grid has three columns. The category titles are shown with a leading space, exactly
        // as the adapter binds them.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) grid).getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(" اخبار روز", " پادکست", " ورزشی"), texts(grid, R.id.cat_text_title));
        assertEquals(Arrays.asList("مرور خبرهای امروز", "گزارش تصویری بازار"), texts(home.findViewById(R.id.newspapers_recycler), R.id.text_title));

        ViewGroup slider = home.findViewById(R.id.bannerSlider);
        ViewGroup slides = (ViewGroup) slider.getChildAt(0);
        // The slide images load asynchronously, so this waits until both image views have a
        // drawable and the slider is visible.
        TestHost.waitUntil(() -> slider.getVisibility() == View.VISIBLE && slides.getChildCount() == 2
                && ((ImageView) slides.getChildAt(0)).getDrawable() != null && ((ImageView) slides.getChildAt(1)).getDrawable() != null);
        slides.getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(StandInServers.newsUrl() + "files/slide2.html", web.getDataString());

        View search = home.findViewById(R.id.search_fab);
        NestedScrollView scroll = home.findViewById(R.id.nested_scrollView);
        // Scrolling 100 px down hides the search button, and scrolling back to the top shows it.
        // idleFor advances the looper clock a second so the delayed visibility change runs.
        scroll.scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, search.getVisibility());
        scroll.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        next(main, SearchActivity.class);
    }

    @Test
    public void homeWithoutSlidersShowsConnectionSnackbarAndNoSlider() throws Exception {
        SplashScreenActivity splash = splash();
        // The servers stop after the splash has synced but before the main screen starts. The
        // slider request then fails, the connection snackbar shows and the slider stays hidden.
        StandInServers.stop();
        MainActivity main = next(splash, MainActivity.class);
        TestHost.waitUntil(() -> TestHost.showsSnackbar(main, main.getString(R.string.internet_connection_failed_message)));
        assertEquals(View.GONE, main.findViewById(R.id.bannerSlider).getVisibility());
    }

    @Test
    public void homeOpenedAgainKeepsItsGridAndNewspaperRow() throws Exception {
        // The same Intent builds two MainActivity instances. The second still shows exactly three
        // categories and two newspaper rows, neither doubled nor lost.
        Intent intent = shadowOf(splash()).getNextStartedActivity();
        page(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), 0);
        View home = page(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), 0);
        assertEquals(Arrays.asList(" اخبار روز", " پادکست", " ورزشی"), texts(home.findViewById(R.id.homeRecycler), R.id.cat_text_title));
        assertEquals(2, texts(home.findViewById(R.id.newspapers_recycler), R.id.text_title).size());
    }

    @Test
    public void homeClosedBeforeTheSlidersFailStaysQuiet() throws Exception {
        Intent intent = shadowOf(splash()).getNextStartedActivity();
        StandInServers.stop();
        ServerSocket news = new ServerSocket();
        news.setReuseAddress(true);
        news.setSoTimeout(10000);
        news.bind(new InetSocketAddress(URI.create(System.getProperty("bama_news.news_url")).getPort()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Blocks, for up to the 10 s timeout, until the home screen's slider request connects. The
        // screen is destroyed before the socket closes, so the request fails only after the screen
        // has gone.
        Socket asked = news.accept();
        main.pause().stop().destroy();
        asked.close();
        news.close();
        // The failure reaches the main looper after the screen has gone.
        for (int i = 0; i < 20; i++) {
            // About a second of real time with the looper idled each round delivers the late
            // failure. The test passes if handling it throws nothing.
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void job7_categoryTapListsItsPosts() throws Exception {
        View list = category(main(), 0).findViewById(R.id.contentRecycler);
        assertEquals(Arrays.asList("خبر کوتاه عصر", "نشست خبری امروز", "بولتن خبری صبح"), texts(list, R.id.text_title));
        assertEquals(Arrays.asList("۱۲", "۳۱۰", "۴۵"), texts(list, R.id.text_seen_count));
        for (int i = 0; i < 3; i++) {
            ImageView media = row(list, i).findViewById(R.id.image_media_type);
            // Only row 1, the video post the next test opens in VideoPlayerActivity, gets a vector
            // media-type icon.
            assertEquals(i == 1, media.getDrawable() instanceof VectorDrawableCompat);
        }
    }

    /** A row first bound to a video post, then reused for an audio post, in both post lists. */
    @Test
    public void reusedRowsShowTheirOwnPostsMediaType() throws Exception {
        MainActivity main = main();
        View[] lists = {category(main, 0).findViewById(R.id.contentRecycler), page(main, 0).findViewById(R.id.newspapers_recycler)};
        for (View list : lists) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, 0);
            // Binds the holder to the video post at position 1, then reuses it for the audio post
            // at position 0. The second bind must clear the vector icon left by the first.
            adapter.bindViewHolder(holder, 1);
            adapter.bindViewHolder(holder, 0);
            assertFalse(((ImageView) holder.itemView.findViewById(R.id.image_media_type)).getDrawable() instanceof VectorDrawableCompat);
        }
    }

    @Test
    public void job8_postTapOpensItsPlayerCountsItSeenAndStoresItAsLastSeen() throws Exception {
        ContentActivity content = category(main(), 0);
        View list = content.findViewById(R.id.contentRecycler);
        row(list, 1).performClick();
        Intent video = shadowOf(content).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("obmelio.com.bama_news.contentToPlayer", video.getAction());
        assertEquals(StandInServers.newsUrl() + "files/video4.mp4", video.getStringExtra("media_Uri"));
        assertEquals("104", video.getStringExtra("post_id"));
        assertEquals("نشست خبری امروز", video.getStringExtra("media_title"));
        assertEquals("اخبار روز", video.getStringExtra("post_cat"));
        // Both defaults are true, so this passes only if both extras are present and false.
        assertFalse(video.getBooleanExtra("media_is_liked", true) || video.getBooleanExtra("media_downloaded", true));
        TestHost.waitUntil(() -> StandInServers.seenCount(104) == 311);

        // Row 0 is an audio post with a cover image, so it opens the music player, and its count
        // goes from 12 to 13.
        row(list, 0).performClick();
        Intent music = shadowOf(content).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("105", music.getStringExtra("post_id"));
        assertEquals(StandInServers.newsUrl() + "files/audio5.wav", music.getStringExtra("media_Uri"));
        assertEquals(StandInServers.newsUrl() + "files/cover5.png", music.getStringExtra("media_image"));
        TestHost.waitUntil(() -> StandInServers.seenCount(105) == 13);
        List<Integer> seen = new ArrayList<>();
        for (SubCategoryDataModel post : new SqliteDatabase(app).get_last_seen_Post()) seen.add(post.getID());
        // The newest visit comes first: 105 was opened after 104.
        assertEquals(Arrays.asList(105, 104), seen);
    }

    @Test
    public void job9_trendingListsPostsBySeenCount() throws Exception {
        View trend = page(main(), 1);
        // All eight posts, sorted by seen count from highest to lowest.
        assertEquals(Arrays.asList("۳۱۰", "۲۳۳", "۱۲۰", "۸۷", "۶۴", "۴۵", "۱۲", "۹"), texts(trend.findViewById(R.id.contentRecycler), R.id.text_seen_count));
    }

    @Test
    public void job10_likedPostIsBookmarkedAndOpensLiked() throws Exception {
        MainActivity main = main();
        ContentActivity content = category(main, 0);
        row(content.findViewById(R.id.contentRecycler), 1).performClick();
        // Liking in the video player puts the post on the bookmarks page, at index 2. Opening the
        // same row again then passes media_is_liked as true.
        next(content, VideoPlayerActivity.class).findViewById(R.id.image_like).performClick();
        assertEquals(Arrays.asList("نشست خبری امروز"), titles(page(main, 2)));

        content = category(main, 0);
        row(content.findViewById(R.id.contentRecycler), 1).performClick();
        assertTrue(shadowOf(content).getNextStartedActivity().getBooleanExtra("media_is_liked", false));
    }

    @Test
    public void job11_lastSeenListsNewspaperPostsOpenedOnce() throws Exception {
        MainActivity main = main();
        View papers = page(main, 0).findViewById(R.id.newspapers_recycler);
        row(papers, 0).performClick();
        Intent music = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("101", music.getStringExtra("post_id"));
        row(papers, 1).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Post 101 is opened twice and post 102 once. Counts go from 120 to 122 and from 87 to 88,
        // so every tap is counted. Yet the last-seen page lists 101 once, and still after 102:
        // reopening 101 neither added an entry nor moved it up.
        row(papers, 0).performClick();
        TestHost.waitUntil(() -> StandInServers.seenCount(101) == 122 && StandInServers.seenCount(102) == 88);
        assertEquals(Arrays.asList("گزارش تصویری بازار", "مرور خبرهای امروز"), titles(page(main, 3)));
    }

    @Test
    public void job12_downloadedListsPostsWithDownloadIconAndNoSeenCount() throws Exception {
        MainActivity main = main();
        String file = app.getFilesDir() + "/video8.mp4";
        // Records post 108 as downloaded to a path under the app's files directory before the
        // downloaded page is opened.
        new SqliteDatabase(app).saveDownloadedPost(108, file);
        View downloaded = page(main, 4);
        assertEquals(Arrays.asList("خلاصهٔ بازی"), titles(downloaded));
        View row = row(downloaded.findViewById(R.id.contentRecycler), 0);
        // Downloaded rows hide the seen count and show a vector eye icon. Tapping the row passes
        // the local path and media_downloaded as true.
        assertEquals(View.GONE, row.findViewById(R.id.text_seen_count).getVisibility());
        assertTrue(((ImageView) row.findViewById(R.id.image_eye)).getDrawable() instanceof VectorDrawableCompat);
        row.performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(file, video.getStringExtra("media_Uri"));
        assertTrue(video.getBooleanExtra("media_downloaded", false));
    }

    @Test
    public void listsWithoutPostsShowNoDataText() throws Exception {
        SplashScreenActivity splash = splash();
        // The posts table is emptied after the sync but before the main screen starts. Pages 1 to
        // 4 then show the no-data text; home is left out.
        new SqliteDatabase(app).delete_all_posts_table_content();
        MainActivity main = next(splash, MainActivity.class);
        for (int i = 1; i < 5; i++) assertNull(titles(page(main, i)));
    }

    @Test
    public void trendingShowsAtMost12AndLastSeenAtMost11() throws Exception {
        SplashScreenActivity splash = splash();
        SqliteDatabase database = new SqliteDatabase(app);
        List<SubCategoryDataModel> more = new ArrayList<>();
        // Adds six posts, 201 to 206, with seen counts of id times ten, from 2010 to 2060. Every
        // post search("") returns is then stored as last visited.
        for (int id = 201; id <= 206; id++) {
            SubCategoryDataModel post = new SubCategoryDataModel();
            post.setID(id);
            post.setTitle("p" + id);
            post.setDescription("d");
            post.setDate("2018-12-10 10:00:00");
            post.setSeen_count(id * 10);
            more.add(post);
        }
        database.saveSubs(more, "بیشتر");
        for (SubCategoryDataModel post : database.search("")) database.saveLastVisitedPost(post.getID(), post);
        MainActivity main = next(splash, MainActivity.class);
        List<String> trend = texts(page(main, 1).findViewById(R.id.contentRecycler), R.id.text_seen_count);
        // Trending is cut at twelve entries: the six new posts come first, then the top six of the
        // original eight, so the counts 12 and 9 drop out.
        assertEquals(Arrays.asList("۲۰۶۰", "۲۰۵۰", "۲۰۴۰", "۲۰۳۰", "۲۰۲۰", "۲۰۱۰", "۳۱۰", "۲۳۳", "۱۲۰", "۸۷", "۶۴", "۴۵"), trend);
        List<String> seen = titles(page(main, 3));
        // Last seen is capped at eleven entries. The newest, p206, appears first, with its digits
        // shown in Persian.
        assertEquals(11, seen.size());
        assertEquals("p۲۰۶", seen.get(0));
        assertEquals("نشست خبری امروز", seen.get(10));
    }

    @Test
    public void job13_searchActivityListsPostsWhoseDescriptionMatches() throws Exception {
        MainActivity main = main();
        page(main, 0).findViewById(R.id.search_fab).performClick();
        View root = next(main, SearchActivity.class).findViewById(R.id.text_search).getRootView();
        // Typing filters posts whose description contains the text. "zzz" matches nothing, so the
        // list gives way to the no-data text.
        assertEquals(Arrays.asList("گزارش تصویری بازار", "نشست خبری امروز", "خلاصهٔ بازی"), type(root, "ویدیو"));
        assertNull(type(root, "zzz"));
    }

    @Test
    public void searchFragmentInAnActivityListsMatchesAgainAfterNoMatch() throws Exception {
        splash();
        // Hosts SearchFragment in a bare FragmentActivity, committed with commitNow so its views
        // exist at once. splash() still runs first to fill the database.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SearchFragment.newInstance()).commitNow();
        View root = host.findViewById(R.id.text_search).getRootView();
        // A query with no matches, then one with matches: the list must show again, with the
        // visibility check in titles() passing.
        assertNull(type(root, "zzz"));
        assertEquals(Arrays.asList("مرور خبرهای امروز", "بولتن خبری صبح", "نشست خبری امروز"), type(root, "خبر"));
    }
}
