/*
 * Stand-in for the catalogue REST server behind RestAPI.API_ENDPOINT, which can't be reached: it
 * answers every RestAPI endpoint from the data file (system property "catalogue.file", default
 * stubs/server/catalogue.json), read again on each request. JDK HTTP server plus Gson only.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Paths are relative to baseUrl(). Answers carry HTTP 200 with the error flag in the body, which
 * is how the app reads them. Image paths in the data ("images/x.png") are returned as absolute
 * URLs on this server, which serves each as a small solid-colour PNG.
 */
public class CatalogueServer {

    /** The sync endpoints, each filtered by lastModifiedDate: path, data key, response key. */
    private static final String[][] SYNC = {
            {"getProductCategory2018", "categories", "category"},
            {"getApplicationCategory2018", "applications", "applicationCategory"},
            {"getAllProducts2018", "products", "product"},
            {"getAllProductImages2018", "productImages", "productImages"},
            {"getProductApplicationMap2018", "productApplicationMap", "productApplicationMap"},
            {"getAllDistributors2019", "distributors", "distributors"},
    };
    private static final String[] ENQUIRY_REQUIRED = {"name", "emailId", "mobNo", "pincode"};
    private static final int PAGE = 20;

    /** Accepted sendEnquiry forms, every field as received. */
    public final List<Map<String, String>> enquiries = new CopyOnWriteArrayList<>();
    /** Accepted userToken forms ("token"). */
    public final List<Map<String, String>> userTokens = new CopyOnWriteArrayList<>();
    /** Accepted distToken forms ("distributorCode", "token"). */
    public final List<Map<String, String>> distTokens = new CopyOnWriteArrayList<>();
    /** Every request as "path?query", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CatalogueServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static CatalogueServer start(int port) throws IOException {
        CatalogueServer s = new CatalogueServer(port);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Optional argument: the port (default 0). */
    public static void main(String[] args) throws IOException {
        CatalogueServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String query = ex.getRequestURI().getRawQuery();
            requests.add(query == null ? path : path + "?" + query);
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Map<String, String> params = parse(query);
            params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("catalogue.file", "stubs/server/catalogue.json"))), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonObject answer = answer(path, params, data);
            if (answer == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            resolveImages(answer, "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> p, JsonObject data) {
        for (String[] sync : SYNC) {
            if (sync[0].equals(path)) {
                String date = p.get("lastModifiedDate");
                if (date == null) return error("lastModifiedDate is required");
                return ok(sync[2], rows(data, sync[1], r -> "0".equals(date) || str(r, "last_modified").compareTo(date) > 0));
            }
        }
        switch (path) {
            case "getBanner": {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("message", "Banners found");
                o.add("bannerData", data.getAsJsonArray("banners"));
                return o;
            }
            case "getGalleryImages":
                return ok("product", data.getAsJsonArray("gallery"));
            case "getNewArrivals2019":
                return ok("product", joined(data, rows(data, "products", r -> "25".equals(str(r, "catId")))));
            case "getSearchProducts": {
                String q = p.get("query");
                if (q == null) return error("query is required");
                String needle = q.toLowerCase(Locale.ROOT);
                return ok("product", joined(data, rows(data, "products",
                        r -> str(r, "name").toLowerCase(Locale.ROOT).contains(needle))));
            }
            case "getProducts": {
                String category = p.get("category");
                if (category == null) return error("category is required");
                Predicate<JsonObject> match;
                if ("1".equals(p.get("isApplication"))) {
                    JsonArray map = rows(data, "productApplicationMap", r -> category.equals(str(r, "applicationId")));
                    match = r -> contains(map, "productId", str(r, "productId"));
                } else {
                    match = r -> category.equals(str(r, "catId"));
                }
                List<JsonObject> list = list(rows(data, "products", match));
                list.sort(Comparator.comparing(r -> str(r, "name")));
                // As DatabaseHandler.getProducts: "limit" is the offset of a page of 20.
                int from = Math.min(list.size(), p.get("limit") == null ? 0 : Integer.parseInt(p.get("limit")));
                JsonArray page = new JsonArray();
                list.subList(from, Math.min(list.size(), from + PAGE)).forEach(page::add);
                return ok("product", joined(data, page));
            }
            case "checkProductCount": {
                long count;
                try {
                    count = Long.parseLong(p.get("productCount"));
                } catch (NumberFormatException e) {
                    return error("productCount is required");
                }
                // error false = the server has a different number of products (update available).
                int serverCount = data.getAsJsonArray("products").size();
                JsonObject o = new JsonObject();
                o.addProperty("error", count == serverCount);
                o.addProperty("productCount", serverCount);
                return o;
            }
            case "getProductCategory":
                return ok("category", data.getAsJsonArray("categories"));
            case "getApplicationCategory":
                return ok("applicationCategory", data.getAsJsonArray("applications"));
            case "getProductImages": {
                String id = p.get("productId");
                if (id == null) return error("productId is required");
                return ok("productImages", rows(data, "productImages", r -> id.equals(str(r, "productId"))));
            }
            case "getDistributors": {
                String city = p.get("city");
                if (city == null) return error("city is required");
                return ok("distributors", rows(data, "distributors", r -> city.equalsIgnoreCase(str(r, "city"))));
            }
            case "getState":
                return ok("state", distinct(rows(data, "distributors", r -> true), "state"));
            case "getCity": {
                String state = p.get("state");
                if (state == null) return error("state is required");
                return ok("city", distinct(rows(data, "distributors", r -> state.equalsIgnoreCase(str(r, "state"))), "city"));
            }
            case "sendEnquiry":
                return keep(p, enquiries, ENQUIRY_REQUIRED);
            case "userToken":
                return keep(p, userTokens, "token");
            case "distToken":
                return keep(p, distTokens, "distributorCode", "token");
            case "getNotificationItems":
                return ok("notificationItem", data.getAsJsonArray("notifications"));
            default:
                return null;
        }
    }

    /** Stores the form when every required field has text; answers error otherwise. */
    private JsonObject keep(Map<String, String> form, List<Map<String, String>> store, String... required) {
        for (String field : required) {
            String v = form.get(field);
            if (v == null || v.trim().isEmpty()) return error(field + " is required");
        }
        store.add(form);
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("message", "Saved");
        return o;
    }

    private static JsonObject ok(String key, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.add(key, rows);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return o;
    }

    /** Products with their category name and tilt-front / concept images, as the app's joins give. */
    private static JsonArray joined(JsonObject data, JsonArray products) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list(products)) {
            JsonObject o = r.deepCopy();
            for (JsonObject c : list(rows(data, "categories", c -> str(c, "catId").equals(str(r, "catId"))))) {
                o.add("catName", c.get("catName"));
            }
            for (JsonObject i : list(rows(data, "productImages", i -> str(i, "productId").equals(str(r, "productId"))))) {
                o.add("tiltFrontImage", i.get("tiltFrontImage"));
                o.add("conceptImage", i.get("conceptImage"));
            }
            out.add(o);
        }
        return out;
    }

    private static JsonArray rows(JsonObject data, String key, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list(data.getAsJsonArray(key))) {
            if (filter.test(r)) out.add(r);
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean contains(JsonArray rows, String key, String value) {
        for (JsonObject r : list(rows)) {
            if (value.equals(str(r, key))) return true;
        }
        return false;
    }

    private static JsonArray distinct(JsonArray rows, String key) {
        TreeSet<String> seen = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject r : list(rows)) seen.add(str(r, key));
        JsonArray out = new JsonArray();
        seen.forEach(out::add);
        return out;
    }

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Turns every "images/..." string into an absolute URL on this server. */
    private static void resolveImages(JsonElement e, String root) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("images/")) {
                    entry.setValue(new JsonPrimitive(root + v.getAsString()));
                } else {
                    resolveImages(v, root);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveImages(v, root);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> out = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return out;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** An 8x8 RGB PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
