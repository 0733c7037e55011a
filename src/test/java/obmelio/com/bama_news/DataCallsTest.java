/*
 * Robolectric tests that run the real data classes: a music download from the news server,
 * SqliteDatabase's saving and lookup rules for posts, AppSharedPreferences' stored player state
 * and token, ConstantsAndFunctions' duration and digit formats, and DateConverter's Gregorian to
 * Persian results. A change in any storage rule, format or calendar boundary fails an assertion
 * here.
 */
package obmelio.com.bama_news;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.DataModels.MusicPlayerDataModel;
import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Repositories.AppSharedPreferences;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.calendar.CivilDate;
import obmelio.com.bama_news.calendar.DateConverter;
import obmelio.com.bama_news.calendar.MonthOutOfRangeException;
import obmelio.com.bama_news.calendar.PersianDate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The data calls and helpers the players and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadMusicGivesTheFileFromTheNewsServer() throws Exception {
        TestHost.start();
        // A one-slot array lets the callback lambda hand the bytes back. It stays null until the
        // body arrives.
        byte[][] got = {null};
        // The URL is built from the bama_news.news_url system property, which must end in a slash
        // for files/ to join it.
        new ApiService().downloadMusic(System.getProperty("bama_news.news_url") + "files/audio3.wav", body -> {
            try {
                got[0] = body.bytes();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        TestHost.waitUntil(() -> got[0] != null);
        // The expected bytes come from the same file under the bama_news.stubs_data directory.
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("bama_news.stubs_data"), "files/audio3.wav").toPath()), got[0]);
    }

    /**
     * Every field derives from id: post(2, "b") gets description d2, seen count 2 and is a video,
     * since 2 is even.
     */
    private static SubCategoryDataModel post(int id, String title) {
        SubCategoryDataModel m = new SubCategoryDataModel();
        m.setID(id);
        m.setTitle(title);
        m.setDescription("d" + id);
        m.setFile_url("http://x/" + id);
        m.setDate("2018-12-17 10:00:00");
        m.setSeen_count(id);
        m.setIs_video(id % 2 == 0);
        return m;
    }

    @Test
    public void savedPostsAreKeptOncePerIdAndLikesFollowTheCategory() {
        SqliteDatabase db = new SqliteDatabase(app);
        db.saveSubs(Arrays.asList(post(1, "a"), post(2, "b")), "World News");
        db.saveDownloadedPost(2, "/files/b");
        // A second save for id 2 adds no row, and the check below expects the first path,
        // /files/b, to be the one kept.
        db.saveDownloadedPost(2, "/files/b2");
        assertEquals(1, db.getDownloadedPosts().size());
        SubCategoryDataModel stored = db.getDownloadedPosts().get(0);
        // The stored copy keeps title, seen count and the video flag from saveSubs, but takes its
        // file URL from the local path.
        assertEquals(Arrays.asList("b", "/files/b", 2, true), Arrays.asList(stored.getTitle(), stored.getFile_url(), stored.getSeen_count(), stored.isIs_video()));
        db.saveInterestedPost(1);
        db.saveInterestedPost(1);
        db.updateIsLiked(true, "World News", 1);
        assertEquals(1, db.get_interest_Post().size());
        assertTrue(db.getISLiked(1) && db.getSubs("World News").get(1).isIs_liked() && db.search("d1").get(0).isIs_liked());
        // Passing false with no category leaves the post liked; only delete_interest_post clears
        // getISLiked.
        db.updateIsLiked(false, null, 1);
        assertTrue(db.getISLiked(1));
        db.delete_interest_post(1);
        assertFalse(db.getISLiked(1));
        // Saving a category again replaces its posts: one saved post leaves one row, not three.
        db.saveSubs(Arrays.asList(post(3, "c")), "World News");
        assertEquals(1, db.getSubs("World News").size());
    }

    @Test
    public void preferencesKeepTheMusicStateAndToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppSharedPreferences prefs = new AppSharedPreferences(activity);
        MusicPlayerDataModel empty = prefs.get_music_player_state();
        assertEquals(Arrays.asList("", "", 0, "", ""), Arrays.asList(empty.getMusic_uri(), empty.getMusic_image_uri(),
                empty.getMusic_player_post_id(), empty.getCategory(), empty.getTitle()));
        assertEquals("", prefs.get_token());
        MusicPlayerDataModel state = new MusicPlayerDataModel();
        state.setMusic_uri("u");
        state.setMusic_image_uri("i");
        state.setMusic_player_post_id(7);
        state.setCategory("c");
        state.setTitle("t");
        prefs.save_music_player_state(state);
        prefs.save_token("k");
        // Read back through new instances, so the values must come from stored preferences rather
        // than from the first object.
        MusicPlayerDataModel back = new AppSharedPreferences(activity).get_music_player_state();
        assertEquals(Arrays.asList("u", "i", 7, "c", "t"), Arrays.asList(back.getMusic_uri(), back.getMusic_image_uri(),
                back.getMusic_player_post_id(), back.getCategory(), back.getTitle()));
        assertEquals("k", new AppSharedPreferences(activity).get_token());
    }

    @Test
    public void durationsAreFormattedAndDigitsMadePersian() {
        // 125999 ms is 125 whole seconds, which is 2 min 5 s; the leftover 999 ms is dropped.
        assertEquals("02:05", ConstantsAndFunctions.mediaPlayerDurationFormat(125999));
        // 3725000 ms is 62 min 5 s. This format does not carry minutes into hours, unlike
        // formatMediaPlayerDuration below.
        assertEquals("62:05", ConstantsAndFunctions.mediaPlayerDurationFormat(3725000));
        assertEquals("01:02:05", ConstantsAndFunctions.formatMediaPlayerDuration(3725000));
        assertEquals("۰۱۲۳۴۵۶۷۸۹:a", ConstantsAndFunctions.EnglishToPersianNumber("0123456789:a"));
    }

    private static String persian(int y, int m, int d) {
        CivilDate c = new CivilDate();
        c.setYear(y);
        c.setMonth(m);
        c.setDayOfMonth(d);
        PersianDate p = DateConverter.civilToPersian(c);
        return p.getYear() + "/" + p.getMonth() + "/" + p.getDayOfMonth();
    }

    @Test
    public void gregorianDatesBecomePersianAndBadMonthsAreRejected() {
        assertEquals("1397/9/26", persian(2018, 12, 17));
        assertEquals("1398/1/1", persian(2019, 3, 21));
        // Esfand 30 exists only in a leap year. 1399 has 366 days, so 20 March 2021 is day 365;
        // 365 - 186 = 179 gives month 179 / 30 + 7 = 12 and day 179 % 30 + 1 = 30.
        assertEquals("1399/12/30", persian(2021, 3, 20));
        assertEquals("1378/10/11", persian(2000, 1, 1));
        // These two dates sit on the 186-day cut. 21 September 2024 is day 185 of 1403, giving
        // month 6, day 31; 22 September is day 186, giving month 7, day 1.
        assertEquals("1403/6/31", persian(2024, 9, 21));
        assertEquals("1403/7/1", persian(2024, 9, 22));
        try {
            persian(2018, 13, 1);
            fail();
        } catch (MonthOutOfRangeException expected) {
        }
    }
}
