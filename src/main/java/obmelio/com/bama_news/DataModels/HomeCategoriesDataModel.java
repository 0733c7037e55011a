package obmelio.com.bama_news.DataModels;

import java.util.List;

/**
 * One category of the categories answer, with the category's posts in categories.
 */
public class HomeCategoriesDataModel {

    private String categoryTitle;
    private String categoryImageURL;
    private List<SubCategoryDataModel> categories;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public List<SubCategoryDataModel> getCategories() {
        return categories;
    }
}
