/*
 * Stand-in for the video site's channel feed server, for tests and manual runs only (not part
 * of the app). It serves on 127.0.0.1 an Atom feed, shaped like the site's channel feed, built
 * from a data file of videos (stubs/feedserver/videos.tsv: id, published, title, description,
 * tab-separated, one video a line, # starts a comment).
 *
 * Run from the project root:
 *   mvn -q -o test-compile && java -cp target/test-classes feedserver.FeedServer [port] [videos.tsv]
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public final class FeedServer {
    public static final String PATH = "/feeds/videos.xml";

    private final HttpServer server;
    private final File videos;

    /** Port 0 takes a free port; the data file is read again on every request. */
    public FeedServer(int port, File videos) throws IOException {
        this.videos = videos;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Any query string on this path, such as a channel id, is ignored and every caller gets
        // the same feed, unlike the site, which serves the feed of the channel that the id names.
        server.createContext(PATH, this::serve);
        server.start();
    }

    public String feedUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        final byte[] body = atom(Files.readAllLines(videos.toPath(), StandardCharsets.UTF_8))
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/atom+xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String atom(List<String> lines) {
        final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\""
            + " xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns=\"http://www.w3.org/2005/Atom\">\n"
            + " <title>Channel</title>\n");
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            final String[] v = line.split("\t");
            final String id = escape(v[0]);
            final String title = escape(v[2]);
            // Entries carry no author or view statistics, which the site's feed does carry, and
            // updated always repeats published; the feed head has only a title.
            xml.append(" <entry>\n")
                .append("  <id>yt:video:").append(id).append("</id>\n")
                .append("  <yt:videoId>").append(id).append("</yt:videoId>\n")
                .append("  <title>").append(title).append("</title>\n")
                .append("  <link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id).append("\"/>\n")
                .append("  <published>").append(escape(v[1])).append("</published>\n")
                .append("  <updated>").append(escape(v[1])).append("</updated>\n")
                .append("  <media:group>\n")
                .append("   <media:title>").append(title).append("</media:title>\n")
                .append("   <media:content url=\"https://www.youtube.com/v/").append(id)
                .append("?version=3\" type=\"application/x-shockwave-flash\" width=\"640\" height=\"390\"/>\n")
                .append("   <media:thumbnail url=\"https://i.ytimg.com/vi/").append(id)
                .append("/hqdefault.jpg\" width=\"480\" height=\"360\"/>\n")
                .append("   <media:description>").append(v.length > 3 ? escape(v[3]) : "").append("</media:description>\n")
                .append("  </media:group>\n")
                .append(" </entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final File file = new File(args.length > 1 ? args[1] : "stubs/feedserver/videos.tsv");
        System.out.println("Serving " + new FeedServer(port, file).feedUrl() + " from " + file);
    }
}
