package obmelio.com.bama_news.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the subscription server, whose answers are short text such as "1",
 * "SUCCESS" or "FAILED".
 */
public class JSONParser {

    /**
     * Returns the trimmed body of a GET on url. Must not run on the main thread. A connection
     * failure or an error status (getInputStream throws for 4xx and 5xx) throws IOException.
     */
    public String parsGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                    body.append(line).append('\n');
                return body.toString().trim();
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
