/*
 * Collects intent actions, extra keys, external storage paths and string helpers used across the
 * app. EnglishToPersianNumber rewrites ASCII digits as Persian digits for display. The two
 * duration helpers turn milliseconds into zero-padded clock strings, one as minutes and seconds
 * and the other with hours.
 */
package obmelio.com.bama_news.Repositories;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class ConstantsAndFunctions {

    public static final String CATEGORY_NAME_INTENT_KEY = "category_name";

    public static final String HOME_RECYCLER_SPLASH_MAIN_ACT_DATA_MODEL_KEY = "adapter_data";

    public static final String HOME_TO_CONTENT_ACTIVITY_INTENT_ACTION = "obmelio.com.bama_news.hometoContent";

    public static final String SPLASH_TO_MAIN_ACT_ACTION = "obmelio.com.bama_news.splashToMain";


    public static final String MUSIC_PLAYER_SERVICE_ACTION_BACKWARD = "obmelio.com.bama_news.SERVICE_actionBackward";
    public static final String MUSIC_PLAYER_SERVICE_ACTION_EXIT = "obmelio.com.bama_news.SERVICE_actionEXIT";
    public static final String MUSIC_PLAYER_SERVICE_ACTION_FORWARD = "obmelio.com.bama_news.SERVICE_actionForward";
    public static final String MUSIC_PLAYER_SERVICE_ACTION_PAUSE = "obmelio.com.bama_news.SERVICE_actionPause";
    public static final String MUSIC_PLAYER_SERVICE_ACTION_PLAY = "obmelio.com.bama_news.SERVICE_actionPlay";
    public static final String NOTIFICATION_ON_CLICK_INTENT_ACTION = "obmelio.com.bama_news.SERVICE_actionNotification_click";

    /**
     * Resolved once when the class loads, from the external storage directory plus a baamaanews
     * subfolder.
     */
    public static final String VOICES_FILE_PATH = Environment.getExternalStorageDirectory()+
            File.separator+ "baamaanews/voices";
    public static final String VIDEOS_FILE_PATH = Environment.getExternalStorageDirectory()+
            File.separator+ "baamaanews/videos";

    /**
     * Extra keys that NewspaperRecyclerAdapter puts on the intent that starts a player activity.
     */
    public static final String MEDIA_URI_INTENT_KEY = "media_Uri";
    public static final String MEDIA_TITLE_INTENT_KEY = "media_title";
    public static final String MEDIA_IS_LIKED_INTENT_KEY = "media_is_liked";
    public static final String MEDIA_DOWNLOADED_INTENT_KEY = "media_downloaded";
    public static final String POST_ID_INTENT_KEY = "post_id";
    public static final String MEDIA_Image_INTENT_KEY = "media_image";
    public static final String POST_CATEGORY_INTENT_KEY = "post_cat";


    public static final String CONTENT_TO_PLAYER_ACTIVITY_ACTION = "obmelio.com.bama_news.contentToPlayer";

    public static final String MUSIC_SERVICE_BOUND_PREF_KEY = "music_bound_pref";

    private static final String TAG = "ConstantsAndFunctions";


    /**
     * Replaces each ASCII digit with its Persian digit, one pass per digit; the order does not
     * matter because no replacement is itself an ASCII digit. replaceAll treats the pattern as a
     * regex, but a single digit matches literally. For example 305 becomes ۳۰۵. A null text throws
     * NullPointerException.
     */
    public static String EnglishToPersianNumber(String text){
        text = text.replaceAll("0", "۰");
        text = text.replaceAll("1", "۱");
        text = text.replaceAll("2", "۲");
        text = text.replaceAll("3", "۳");
        text = text.replaceAll("4", "۴");
        text = text.replaceAll("5", "۵");
        text = text.replaceAll("6", "۶");
        text = text.replaceAll("7", "۷");
        text = text.replaceAll("8", "۸");
        text = text.replaceAll("9", "۹");

        return text;
    }

    /**
     * Divides down to whole seconds, then splits them into minutes and seconds, each padded to two
     * digits. For 125500 ms that is 125 s, 2 min and 5 s, giving 02:05. Hours are not split out,
     * so 3700000 ms gives 61:40.
     */
    public static String mediaPlayerDurationFormat(long duration) {
        int total_sec = (int) (duration / 1000);
        Log.i(TAG, "mediaPlayerDurationFormat: "+total_sec);
        int minute = total_sec/60;
        int seconds = total_sec-(minute*60);
        Log.i(TAG, "mediaPlayerDurationFormat: "+minute+":"+seconds);
        return String.format(Locale.ENGLISH,"%02d", minute)+":"+String.format(Locale.ENGLISH,"%02d", seconds);
    }

    @SuppressLint("DefaultLocale")
    public static String formatMediaPlayerDuration(long milliseconds) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes))
                .append(":").append(String.format("%02d", seconds));
        Log.i(TAG, "formatMediaPlayerDuration: "+String.valueOf(minutes));
        Log.i(TAG, "formatMediaPlayerDuration: "+buf.toString());
        return buf.toString();
    }

}
