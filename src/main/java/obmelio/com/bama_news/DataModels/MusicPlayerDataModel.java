/*
 * Holds the state of the audio player: title, category, audio URI, image URI and post id.
 * AppSharedPreferences writes these fields to preferences and rebuilds an instance from them.
 */
package obmelio.com.bama_news.DataModels;

public class MusicPlayerDataModel {

    private String title;
    private String category;
    private String music_uri;
    private String music_image_uri;
    /**
     * Stays 0 until set, which is also what AppSharedPreferences returns when no id was saved.
     */
    private int music_player_post_id;

    public String getMusic_image_uri() {
        return music_image_uri;
    }

    public void setMusic_image_uri(String music_image_uri) {
        this.music_image_uri = music_image_uri;
    }

    public String getMusic_uri() {
        return music_uri;
    }

    public void setMusic_uri(String music_uri) {
        this.music_uri = music_uri;
    }

    public int getMusic_player_post_id() {
        return music_player_post_id;
    }

    public void setMusic_player_post_id(int music_player_post_id) {
        this.music_player_post_id = music_player_post_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
