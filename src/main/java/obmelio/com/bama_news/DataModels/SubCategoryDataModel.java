/*
 * Carries one post between the lists, search and the local database. Every field has a plain
 * getter and setter, so local code such as DataCallsTest.post() can build a post field by field.
 */
package obmelio.com.bama_news.DataModels;

/**
 * One post of a category. The field names are the JSON keys of the categories answer.
 * is_downloaded is not sent by the server; it is set locally for posts read from downloaded_posts.
 */
public class SubCategoryDataModel {

    /**
     * The field names, including ID in upper case, are matched exactly as written, so renaming one
     * stops that value arriving.
     */
    private int ID;
    private String title;
    private String description;
    private String image_url;
    private String file_url;
    /**
     * Kept as text; DataCallsTest stores dates in the form 2018-12-17 10:00:00.
     */
    private String date;
    private int seen_count;
    private boolean is_liked;
    private boolean is_video;
    /**
     * Being a primitive, it reads false until setIs_downloaded(true) is called.
     */
    private boolean is_downloaded;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public void setSeen_count(int seen_count) {
        this.seen_count = seen_count;
    }

    /**
     * Adding the is prefix to the field name gives isIs_liked. Callers such as DataCallsTest use
     * these names as they are.
     */
    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public boolean isIs_downloaded() {
        return is_downloaded;
    }

    public void setIs_downloaded(boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }
}
