/*
 * Makes one blocking HTTP GET per call and collects the suggestion strings from the XML stream in
 * document order. The input stream and the connection are closed on every path, including parse
 * failures. Those failures reach the caller as IOException or XmlPullParserException. Android
 * rejects network access on the main thread, so the call has to run elsewhere.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the search-suggestion service for completions of a query. Its answer is XML in which each
 * suggestion is the data attribute of a suggestion element.
 */
public class SuggestionParser {

    /**
     * Where the service answers; the query is appended. The system property suggest.url points it
     * elsewhere.
     */
    static final String DEFAULT_URL = "http://localhost:8089/complete/search?q=";

    public List<String> parse(String query) throws IOException, XmlPullParserException {
        // The query is URL-encoded as UTF-8, so "a b&c" is sent as a+b%26c. If the property is
        // set, it replaces the whole prefix that the query is appended to.
        URL url = new URL(System.getProperty("suggest.url", DEFAULT_URL) + URLEncoder.encode(query, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and each read are limited to five seconds. A timeout surfaces as a
        // SocketTimeoutException, which is an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<String> suggestions = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "suggestion".equals(parser.getName())) {
                    // A suggestion element without a data attribute adds null to the list.
                    // Elements with other names are skipped at any nesting depth.
                    suggestions.add(parser.getAttributeValue(null, "data"));
                }
            }
            return suggestions;
        } finally {
            connection.disconnect();
        }
    }
}
