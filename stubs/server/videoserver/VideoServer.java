// Stand-in for the Video Status servers (videostatus1.php and song.php, which can't be had here), for the tests.
// It serves a folder of video files, one sub-folder a category: a POST of the form field category to a .php path
// answers {"data":[{"url":…,"name":…}]} for the files in that category's folder, and a GET of a file's path its bytes.
package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VideoServer {

    private final File root;
    private final HttpServer server;

    // listens on 127.0.0.1 port 80, where stubs/hosts points the app's server names
    public VideoServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        byte[] body;
        if (exchange.getRequestMethod().equals("POST") && path.endsWith(".php")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = list(category(form), exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("GET") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String category(String form) {
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("category")) {
                return URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private String list(String category, String host) throws IOException {
        File[] files = new File(root, category).listFiles();
        JSONArray data = new JSONArray();
        try {
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    String name = file.getName();
                    data.put(new JSONObject()
                            .put("url", "http://" + host + "/" + category + "/" + name)
                            .put("name", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name));
                }
            }
            return new JSONObject().put("data", data).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
