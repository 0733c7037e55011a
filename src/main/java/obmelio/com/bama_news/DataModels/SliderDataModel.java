package obmelio.com.bama_news.DataModels;

/**
 * One banner of the sliders answer: the image shown and the page opened when it is tapped.
 */
public class SliderDataModel {

    private String image_url;
    private String web_url;

    public String getImage_url() {
        return image_url;
    }

    public String getWeb_url() {
        return web_url;
    }
}
