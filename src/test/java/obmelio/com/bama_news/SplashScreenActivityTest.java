package obmelio.com.bama_news;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.util.SecurePreferences;
import servers.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher entry, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.start();
    }

    private SplashScreenActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class, main);
        // setup takes the activity through create, start and resume. Any hand-off done in those
        // callbacks is already recorded when launch returns.
        return controller.setup().get();
    }

    @Test
    public void withoutStoredLoginOpensLogin() {
        SplashScreenActivity splash = launch();
        // Nothing is waited for here, so the login hand-off and finish must happen synchronously
        // during setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withStoredLoginStoresEveryCategoryAndOpensMain() throws Exception {
        SecurePreferences.put(app, "USER_KYE", "989121234567");
        SplashScreenActivity splash = launch();
        // The sync runs off the main thread, so the main looper is idled repeatedly until the
        // activity finishes, for at most ten seconds.
        TestHost.waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, SplashScreenActivity.categoriesDataModels.size());
        SqliteDatabase database = new SqliteDatabase(app);
        assertEquals(3, database.getSubs("اخبار روز").size());
        assertEquals(1, database.getSubs("ورزشی").size());
        assertEquals(8, database.search("").size());
    }

    @Test
    public void serverDownShowsSnackbarAndStays() throws Exception {
        SecurePreferences.put(app, "USER_KYE", "989121234567");
        // The servers are stopped before launch, so the sync cannot connect. The test then waits
        // for the snackbar text instead of for finishing.
        StandInServers.stop();
        SplashScreenActivity splash = launch();
        TestHost.waitUntil(() -> TestHost.showsSnackbar(splash, app.getString(R.string.internet_connection_failed_message)));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
