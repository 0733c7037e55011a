/*
 * Stores the login token and the last audio player state in one private SharedPreferences file
 * named prefs. The token and each player field are written under separate keys. The getters return
 * an empty string or 0 for anything never saved, so callers cannot tell an unset value from an
 * empty one.
 */
package obmelio.com.bama_news.Repositories;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import obmelio.com.bama_news.DataModels.MusicPlayerDataModel;

public class AppSharedPreferences {


    public static final String SHARED_PREF_NAME = "prefs";
    public static final String SHARED_PREFS_TOKEN_KEY="token_pref";
    private SharedPreferences appSharedPreferences;
    private static final String MUSIC_IMAGE_URI = "music_image_uri";
    private static final String MUSIC_URI = "music_uri";
    private static final String MUSIC_POST_ID = "music_POSTid";
    private static final String MUSIC_CATEGORY = "music_category";
    private static final String MUSIC_TITLE = "music_title";
    private static final String IS_FIRST_TIME_KEY = "is_first_time";
    private static final String MEDIA_PLAYER = "media_player";

    /**
     * The Activity is needed only to reach getSharedPreferences, and the file is opened in
     * MODE_PRIVATE.
     */
    public AppSharedPreferences(Activity activity){
        appSharedPreferences = activity.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
    }

    public void save_token(String token){

        SharedPreferences.Editor editor = appSharedPreferences.edit();
        editor.putString(SHARED_PREFS_TOKEN_KEY, token);
        // commit writes synchronously, blocking the calling thread until the token is on disk,
        // unlike the apply used for player state.
        editor.commit();

    }

    public String get_token(){

       return appSharedPreferences.getString(SHARED_PREFS_TOKEN_KEY, "");

    }

    public void save_music_player_state(MusicPlayerDataModel musicPlayerDataModel){

        SharedPreferences.Editor editor = appSharedPreferences.edit();

        editor.putString(MUSIC_IMAGE_URI, musicPlayerDataModel.getMusic_image_uri());
        editor.putString(MUSIC_URI, musicPlayerDataModel.getMusic_uri());
        editor.putInt(MUSIC_POST_ID, musicPlayerDataModel.getMusic_player_post_id());
        editor.putString(MUSIC_CATEGORY, musicPlayerDataModel.getCategory());
        editor.putString(MUSIC_TITLE, musicPlayerDataModel.getTitle());
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new values.
        editor.apply();
    }

    /**
     * Returns a new model on every call; with nothing saved, the strings are empty and the post id
     * is 0.
     */
    public MusicPlayerDataModel get_music_player_state(){

        MusicPlayerDataModel musicPlayerDataModel = new MusicPlayerDataModel();

        musicPlayerDataModel.setMusic_image_uri(appSharedPreferences.getString(MUSIC_IMAGE_URI, ""));
        musicPlayerDataModel.setMusic_uri(appSharedPreferences.getString(MUSIC_URI, ""));
        musicPlayerDataModel.setMusic_player_post_id(appSharedPreferences.getInt(MUSIC_POST_ID, 0));
        musicPlayerDataModel.setCategory(appSharedPreferences.getString(MUSIC_CATEGORY, ""));
        musicPlayerDataModel.setTitle(appSharedPreferences.getString(MUSIC_TITLE, ""));

        return musicPlayerDataModel;
    }

}
