package obmelio.com.bama_news.APISeivice;

/**
 * Answer of register/: the token the server gives the registered phone number.
 */
public class registerDataModel {

    private String token;

    public String getToken() {
        return token;
    }
}
