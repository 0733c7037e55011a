package obmelio.com.bama_news;

import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.util.SecurePreferences;

import static obmelio.com.bama_news.MusicPlayerActivityTest.STORAGE;
import static obmelio.com.bama_news.MusicPlayerActivityTest.click;
import static obmelio.com.bama_news.MusicPlayerActivityTest.icon;
import static obmelio.com.bama_news.MusicPlayerActivityTest.notification;
import static obmelio.com.bama_news.MusicPlayerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player, opened as a post row opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private static final String CAT = "اخبار روز";
    /**
     * JUnit builds a new test instance for each test, so this is read afresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Post 104 from the splash's sync, its file named fileName, in the Intent a row click builds. */
    private VideoPlayerActivity open(String fileName) throws Exception {
        // The splash flow is repeated here so that the database holds the synced posts. A stored
        // "USER_KYE" sends the splash down the sync path rather than to login.
        TestHost.start();
        SecurePreferences.put(app, "USER_KYE", "989121234567");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestHost.waitUntil(splash::isFinishing);
        SubCategoryDataModel m = new SqliteDatabase(app).getSubs(CAT).get(1);
        Intent intent = new Intent(app, VideoPlayerActivity.class).setAction("obmelio.com.bama_news.contentToPlayer")
                .putExtra("media_Uri", m.getFile_url().replace("video4.mp4", fileName)).putExtra("media_title", m.getTitle())
                .putExtra("post_id", String.valueOf(m.getID())).putExtra("media_is_liked", m.isIs_liked())
                .putExtra("media_downloaded", false).putExtra("post_cat", CAT);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /** The host's part: the video's length, and the prepared call once it can play. */
    private static void prepare(VideoPlayerActivity a) {
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_view));
        video.setDuration(90000);
        video.getOnPreparedListener().onPrepared(null);
    }

    @Test
    public void videoPlaysSkipsSeeksAndIsLikedSharedAndDownloaded() throws Exception {
        VideoPlayerActivity a = open("video4.mp4");
        // The play button stays hidden until the video reports that it is prepared.
        assertFalse(a.findViewById(R.id.image_pause_play).isShown());
        prepare(a);
        assertTrue(a.findViewById(R.id.image_pause_play).isShown());
        // 90000 ms is 90 s, shown as 01:30 in Persian digits.
        assertEquals("۰۱:۳۰", text(a, R.id.text_video_length));
        VideoView video = a.findViewById(R.id.video_view);
        click(a, R.id.image_pause_play);
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(a, R.id.image_pause_play));
        SeekBar bar = a.findViewById(R.id.seekbar_video);
        // The seek moves to 12000 and one forward click reaches 17000, so a step is 5000 ms. Two
        // backward steps then give 17000 − 10000 = 7000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 12000, true);
        click(a, R.id.image_forward);
        assertEquals(17000, video.getCurrentPosition());
        click(a, R.id.image_backward);
        click(a, R.id.image_backward);
        assertEquals(7000, video.getCurrentPosition());
        // The seek bar and elapsed text are updated through the main looper, hence the wait. 7000
        // ms shows as 00:07.
        TestHost.waitUntil(() -> bar.getProgress() == 7000 && text(a, R.id.text_video_duration).equals("۰۰:۰۷"));
        click(a, R.id.image_pause_play);
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.ic_play_button, icon(a, R.id.image_pause_play));

        SqliteDatabase db = new SqliteDatabase(app);
        // A like stores post 104 as the first interest and marks the stored post liked. The second
        // click undoes both, and an empty interest list then comes back as null.
        click(a, R.id.image_like);
        assertEquals(104, db.get_interest_Post().get(0).getID());
        assertTrue(db.getSubs(CAT).get(1).isIs_liked());
        click(a, R.id.image_like);
        assertNull(db.get_interest_Post());
        assertFalse(db.getSubs(CAT).get(1).isIs_liked());

        click(a, R.id.image_share);
        // The shared text is the fixed prefix followed by the stored post's file url.
        assertEquals("با ما نیوز " + db.getSubs(CAT).get(1).getFile_url(),
                shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // The download click shows a snackbar whose action asks for storage permission with
        // request code 101. Robolectric does not answer the dialog, so the test grants the
        // permission and replays the result itself.
        click(a, R.id.image_download);
        click(a, android.support.design.R.id.snackbar_action);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        a.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        TestHost.waitUntil(() -> db.getDownloadedPosts() != null);
        File file = new File(db.getDownloadedPosts().get(0).getFile_url());
        // The stored file must match the served data file byte for byte in length, which shows the
        // whole body was written.
        assertEquals(new File(System.getProperty("bama_news.stubs_data"), "files/video4.mp4").length(), file.length());
        // The notification is keyed by the post id, 104.
        assertTrue(notification(104).endsWith(" با موفقیت انجام شد "));
    }

    @Test
    public void downloadFromBadUrlNotifiesFailure() throws Exception {
        VideoPlayerActivity a = open("missing.mp4");
        // Permission is granted before the click and no result is replayed, so the snackbar action
        // must start the download directly.
        shadowOf(app).grantPermissions(STORAGE);
        click(a, R.id.image_download);
        click(a, android.support.design.R.id.snackbar_action);
        TestHost.waitUntil(() -> a.getString(R.string.post_download_failed).equals(notification(104)));
        // A failed download stores no downloaded post, so the list stays null.
        assertNull(new SqliteDatabase(app).getDownloadedPosts());
    }
}
