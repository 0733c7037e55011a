package obmelio.com.bama_news.DataModels;

/**
 * Answer of update_seen/: the post id and its new seen count.
 */
public class UpdateSeenDataModel {

    private int id;
    private int seen_count;

    @Override
    public String toString() {
        return "UpdateSeenDataModel{id=" + id + ", seen_count=" + seen_count + "}";
    }
}
