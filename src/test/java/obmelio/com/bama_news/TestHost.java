package obmelio.com.bama_news;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.URI;
import java.util.concurrent.Callable;

import servers.StandInServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric doesn't play by itself: the server stand-ins at the addresses
 * the settings name, the manifest's content provider, and waiting for work from other threads.
 */
final class TestHost {

    private TestHost() {
    }

    /** Starts the three server stand-ins (once) with fresh state, and Picasso's provider. */
    static void start() {
        StandInServers.start(port("bama_news.news_url"), port("bama_news.sms_url"), port("bama_news.sub_url"),
                new File(System.getProperty("bama_news.stubs_data")));
        StandInServers.reset();
        ProviderInfo info = new ProviderInfo();
        info.authority = "obmelio.com.bama_news.com.squareup.picasso";
        Robolectric.buildContentProvider(PicassoProvider.class).create(info);
    }

    private static int port(String setting) {
        return URI.create(System.getProperty(setting)).getPort();
    }

    /** Whether the activity shows a snackbar with this text. */
    static boolean showsSnackbar(Activity activity, String text) {
        TextView view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view != null && text.equals(view.getText().toString());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
