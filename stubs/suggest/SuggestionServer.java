// Stand-in for the search-suggestion service, which can't be had here. It answers
// GET /complete/search?q=QUERY on this machine with XML in which each suggestion is the data
// attribute of a suggestion element: the entries of a word list that complete the query.
// Start it by hand with: java stubs/suggest/SuggestionServer.java [port] [word list]
package suggest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionServer {
    private static final int MAX_SUGGESTIONS = 8;

    private final HttpServer server;
    private final List<String> words;

    public SuggestionServer(int port, List<String> words) throws IOException {
        this.words = words;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/complete/search", this::answer);
    }

    /**
     * Starts answering and returns the port it listens on.
     */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The entries of the word list that start with the query, in the list's order.
     */
    List<String> suggest(String query) {
        List<String> suggestions = new ArrayList<>();
        String text = query.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        for (String entry : words) {
            if (!text.isEmpty() && entry.startsWith(text) && suggestions.size() < MAX_SUGGESTIONS) {
                suggestions.add(entry);
            }
        }
        return suggestions;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = "";
        String params = exchange.getRequestURI().getRawQuery();
        for (String param : params == null ? new String[0] : params.split("&")) {
            // Every parameter but q is ignored, so the answer is always this XML, whereas the
            // public service picks its format and language from parameters such as output, client
            // and hl.
            if (param.startsWith("q=")) {
                query = URLDecoder.decode(param.substring(2), "UTF-8");
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><toplevel>");
        for (String suggestion : suggest(query)) {
            xml.append("<CompleteSuggestion><suggestion data=\"").append(escape(suggestion)).append("\"/></CompleteSuggestion>");
        }
        byte[] body = xml.append("</toplevel>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    public static List<String> readWords(String path) throws IOException {
        List<String> words = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                words.add(line.trim().toLowerCase(Locale.ROOT));
            }
        }
        return words;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        List<String> words = readWords(args.length > 1 ? args[1] : "stubs/suggest/words.txt");
        int listening = new SuggestionServer(port, words).start();
        System.out.println("Suggestions at http://localhost:" + listening + "/complete/search?q=");
    }
}
