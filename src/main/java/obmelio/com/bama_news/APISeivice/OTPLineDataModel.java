package obmelio.com.bama_news.APISeivice;

/**
 * One entry of the OTP_line answer: the sender line the OTP message is sent from.
 */
public class OTPLineDataModel {

    private String line;

    public String getLine() {
        return line;
    }
}
