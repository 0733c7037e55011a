/*
 * Tests MusicPlayerActivity together with MusicPlayerService. setUp runs the splash sync so the
 * posts of CAT are in SQLite, post() reads one back, and open() builds the Intent a post row
 * sends. The activity's service binding is wired by hand: the first open() in a test creates the
 * service, hands its binder to bindService and binds it with the Intent the activity started. It
 * also registers a 60 s length for the media. The service field carries that one service, and so
 * one MediaPlayer, across every later open() in the same test.
 */
package obmelio.com.bama_news;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.Services.MusicPlayerService;
import obmelio.com.bama_news.util.SecurePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music player and its service, opened as a post row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {

    /**
     * Both storage permissions, granted or refused together when a download asks for them.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String CAT = "پیشنهاد بامانیوز";
    /**
     * JUnit makes a new instance for each test, so service is null again at the start of every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MusicPlayerService> service;

    /** The posts come into SQLite through the splash's sync. */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
        SecurePreferences.put(app, "USER_KYE", "989121234567");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestHost.waitUntil(splash::isFinishing);
    }

    private SubCategoryDataModel post(int id) {
        for (SubCategoryDataModel m : new SqliteDatabase(app).getSubs(CAT)) if (m.getID() == id) return m;
        // Fails the test when the sync did not store a post with that id under CAT.
        throw new AssertionError(id);
    }

    /** Opens the player with the Intent ContentRecyclerAdapter's row click builds. */
    private ActivityController<MusicPlayerActivity> open(SubCategoryDataModel m) throws Exception {
        return open(m, "obmelio.com.bama_news.contentToPlayer");
    }

    private ActivityController<MusicPlayerActivity> open(SubCategoryDataModel m, String action) throws Exception {
        Intent intent = new Intent(app, MusicPlayerActivity.class).setAction(action)
                .putExtra("media_Uri", m.getFile_url()).putExtra("post_id", String.valueOf(m.getID()))
                .putExtra("media_title", m.getTitle()).putExtra("media_is_liked", m.isIs_liked())
                .putExtra("media_image", m.getImage_url()).putExtra("media_downloaded", m.isIs_downloaded())
                .putExtra("post_cat", CAT);
        // The host's part: the media's length; the first bind creates the service and binds it
        // with the first bound intent.
        String uri = m.getFile_url();
        // Paths starting with "/" are turned into file URIs, other values are parsed as URIs. The
        // length is 60000 ms with no preparation delay, which the player shows as 01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri.startsWith("/") ? Uri.fromFile(new File(uri)) : Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Only the first open in a test creates the service; later opens reuse it, so assertions
        // read the same MediaPlayer.
        boolean first = service == null;
        if (first) {
            service = Robolectric.buildService(MusicPlayerService.class).create();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.get().new MusicPlayerBinder());
        }
        ActivityController<MusicPlayerActivity> c = Robolectric.buildActivity(MusicPlayerActivity.class, intent).create();
        // Binding comes after create(), because create() is where the activity starts the service
        // whose Intent is bound here.
        if (first) service.withIntent(shadowOf(app).getNextStartedService()).bind();
        c.start().postCreate(null).resume().visible();
        // Clears the services started while opening, so a later getNextStartedService call sees
        // only Intents started by what the test does next.
        shadowOf(app).clearStartedServices();
        // The play/pause button shows only once the player is ready, so this waits for it.
        TestHost.waitUntil(() -> c.get().findViewById(R.id.image_pause_play).isShown());
        return c;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int icon(android.app.Activity a, int id) {
        // getCurrent() reaches into state or level drawables. getCreatedFromResId gives the
        // resource id to compare with R.drawable values.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable().getCurrent()).getCreatedFromResId();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String notification(int id) {
        Context app = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // Null when no notification with that id is posted.
        return n == null ? null : shadowOf(n).getContentText().toString();
    }

    @Test
    public void remoteTrackPlaysPausesSkipsAndSeeks() throws Exception {
        MusicPlayerActivity a = open(post(101)).get();
        MediaPlayer player = service.get().getMediaPlayer();
        assertEquals("۰۱:۰۰", text(a, R.id.text_video_length));
        click(a, R.id.image_pause_play);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(a, R.id.image_pause_play));
        click(a, R.id.image_pause_play);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play_button, icon(a, R.id.image_pause_play));
        SeekBar bar = a.findViewById(R.id.seekbar_video);
        // Calls the seek bar's listener as a user drag, with fromUser true, to 12000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 12000, true);
        TestHost.waitUntil(() -> player.getCurrentPosition() == 12000);
        click(a, R.id.image_forward);
        // Each skip moves 5000 ms: 12000 plus 5000 gives 17000, and two steps back give 7000.
        assertEquals(17000, player.getCurrentPosition());
        click(a, R.id.image_backward);
        click(a, R.id.image_backward);
        assertEquals(7000, player.getCurrentPosition());
        click(a, R.id.image_pause_play);
        // Once playback resumes, the seek bar and the elapsed-time text catch up to 7000 ms and
        // 00:07.
        TestHost.waitUntil(() -> bar.getProgress() >= 7000 && text(a, R.id.text_video_duration).equals("۰۰:۰۷"));
    }

    @Test
    public void startedWithoutAnActionPlaysAndItsTimesStopOnceClosed() throws Exception {
        // A null action still opens the player and lets it play.
        ActivityController<MusicPlayerActivity> c = open(post(101), null);
        MusicPlayerActivity a = c.get();
        click(a, R.id.image_pause_play);
        assertTrue(service.get().getMediaPlayer().isPlaying());
        c.pause().stop().destroy();
        String shown = text(a, R.id.text_video_duration);
        // About 1.5 s of real time plus 3 s of looper time pass after destroy, yet the
        // elapsed-time text must not change.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(shown, text(a, R.id.text_video_duration));
    }

    @Test
    public void serviceRecreatedWithoutAnIntentStopsItself() {
        MusicPlayerService restarted = Robolectric.buildService(MusicPlayerService.class).create().get();
        // A null Intent is what a restarted service receives; the service must stop itself.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void likeAndUnlikeUpdateBookmarksAndThePostAndShareSendsTheText() throws Exception {
        MusicPlayerActivity a = open(post(101)).get();
        SqliteDatabase db = new SqliteDatabase(app);
        // A like adds post 101 to the bookmarks, marks the stored post liked and turns the icon
        // red. A second tap undoes all three; get_interest_Post() then returns null.
        click(a, R.id.image_like);
        assertEquals(101, db.get_interest_Post().get(0).getID());
        assertTrue(post(101).isIs_liked());
        assertEquals(R.drawable.ic_like_red, icon(a, R.id.image_like));
        click(a, R.id.image_like);
        assertNull(db.get_interest_Post());
        assertFalse(post(101).isIs_liked());
        click(a, R.id.image_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the fixed prefix followed by the post's file URL.
        assertEquals("با ما نیوز " + post(101).getFile_url(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadAsksStoresListsAndNotifiesAndTheFilePlaysLocally() throws Exception {
        MusicPlayerActivity a = open(post(101)).get();
        // A download first asks through a snackbar; its action then requests the storage
        // permissions. The request code and the notification id are both 101 here.
        click(a, R.id.image_download);
        assertTrue(TestHost.showsSnackbar(a, a.getString(R.string.donwloadFile_Q)));
        click(a, android.support.design.R.id.snackbar_action);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        // Zeros mean PERMISSION_GRANTED, and -1 means PERMISSION_DENIED in the other test.
        a.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        assertEquals("درحال دانلود " + post(101).getTitle(), notification(101));
        TestHost.waitUntil(() -> new SqliteDatabase(app).getDownloadedPosts() != null);
        SubCategoryDataModel stored = new SqliteDatabase(app).getDownloadedPosts().get(0);
        File file = new File(stored.getFile_url());
        assertEquals(new File(System.getProperty("bama_news.stubs_data"), "files/audio1.wav").length(), file.length());
        assertEquals("دانلود " + post(101).getTitle() + " با موفقیت انجام شد ", notification(101));

        // Reopens with the stored model marked as downloaded. The download button is hidden, and
        // playback uses the local file's URI.
        stored.setIs_downloaded(true);
        MusicPlayerActivity local = open(stored).get();
        assertFalse(local.findViewById(R.id.image_download).isShown());
        click(local, R.id.image_pause_play);
        assertTrue(service.get().getMediaPlayer().isPlaying());
        assertEquals(Uri.fromFile(file), shadowOf(service.get().getMediaPlayer()).getSourceUri());
    }

    @Test
    public void downloadWithoutPermissionAsksForItAndFromBadUrlNotifiesFailure() throws Exception {
        SubCategoryDataModel m = post(101);
        m.setFile_url(m.getFile_url().replace("audio1", "missing"));
        MusicPlayerActivity a = open(m).get();
        click(a, R.id.image_download);
        click(a, android.support.design.R.id.snackbar_action);
        a.onRequestPermissionsResult(101, STORAGE, new int[]{-1, -1});
        // Advances the looper a second so the snackbar asking for permission can appear after the
        // refusal.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(TestHost.showsSnackbar(a, a.getString(R.string.please_grant_permission_for_downloading_file)));
        shadowOf(app).grantPermissions(STORAGE);
        click(a, R.id.image_download);
        click(a, android.support.design.R.id.snackbar_action);
        // With permission granted, the failed download changes the notification to the failure
        // text and stores nothing.
        TestHost.waitUntil(() -> a.getString(R.string.post_download_failed).equals(notification(101)));
        assertNull(new SqliteDatabase(app).getDownloadedPosts());
    }

    @Test
    public void serviceNotificationActionsAndReopeningFromItRestoreTheTrack() throws Exception {
        ActivityController<MusicPlayerActivity> c = open(post(101));
        MediaPlayer player = service.get().getMediaPlayer();
        click(c.get(), R.id.image_like);
        click(c.get(), R.id.image_pause_play);
        // Delivers the Intent the activity started, as the system would, which puts the service in
        // the foreground with its two-action notification. Start ids rise with each delivery.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.play_service), n.actions[0].title);
        assertEquals(app.getString(R.string.exit_word), n.actions[1].title);
        // The first action's Intent toggles playback, pausing here and resuming later. The forward
        // and backward actions move the position by 5000 ms each.
        service.withIntent(shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertFalse(player.isPlaying());
        int at = player.getCurrentPosition();
        service.withIntent(new Intent(ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_FORWARD)).startCommand(0, 3);
        TestHost.waitUntil(() -> player.getCurrentPosition() == at + 5000);
        service.withIntent(new Intent(ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_BACKWARD)).startCommand(0, 4);
        TestHost.waitUntil(() -> player.getCurrentPosition() == at);
        service.withIntent(shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 5);
        assertTrue(player.isPlaying());

        c.pause().stop().destroy();
        // After the first activity is gone, the notification's content Intent builds a new one. It
        // shows the liked icon and the pause icon from the shared service, and its controls still
        // drive the same player.
        MusicPlayerActivity again = Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_like_red, icon(again, R.id.image_like));
        assertEquals(R.drawable.ic_pause, icon(again, R.id.image_pause_play));
        click(again, R.id.image_pause_play);
        assertFalse(player.isPlaying());
        click(again, R.id.image_share);
        assertEquals("با ما نیوز " + post(101).getFile_url(), shadowOf(again).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // The exit action makes the service stop itself and drop its foreground notification.
        service.withIntent(shadowOf(n.actions[1].actionIntent).getSavedIntent()).startCommand(0, 6);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
    }
}
