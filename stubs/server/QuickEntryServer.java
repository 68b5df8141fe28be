package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talvonex.hry.network.Urls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server: on this machine at Urls.HOST, it answers the quick-entry endpoint with
 * {"data":[…]}, the items that stubs/quick_items.json holds for the posted id (no "data" for an unknown id),
 * and serves their icon, stubs/icon.png.
 */
public class QuickEntryServer {
    public final List<String> postedIds = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public QuickEntryServer() throws IOException {
        JSONObject categories = JSONObject.parseObject(Files.readString(Paths.get("stubs/quick_items.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(Urls.HOST).getPort()), 0);
        server.createContext(URI.create(Urls.MAIN_QUICK_TYPE4_ITEM).getPath(), exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String id = URLDecoder.decode(form.replaceFirst("^(.*&)?id=([^&]*).*$", "$2"), UTF_8);
            postedIds.add(id);
            System.out.println("QuickEntryServer: POST id=" + id);
            JSONArray items = categories.getJSONArray(id);
            JSONObject answer = new JSONObject();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    items.getJSONObject(i).put("img", Urls.HOST + "img/" + id + "_" + i + ".png");
                    items.getJSONObject(i).put("url", Urls.HOST + "item/" + id + "/" + i);
                }
                answer.put("data", items);
            }
            send(exchange, "application/json; charset=utf-8", answer.toJSONString().getBytes(UTF_8));
        });
        server.createContext("/img/", exchange -> send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/icon.png"))));
        server.start();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
