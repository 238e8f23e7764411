/*
 * Stand-in for the campaign's server (not part of the app): a small HTTPS server on this machine
 * that serves every endpoint the app's Retrofit interfaces name, keeps what is posted in memory and
 * answers from it and from the seed data file stubs/server/seed.json.
 *
 * TLS: a self-signed certificate for 127.0.0.1, kept with its key in stubs/server/keystore.p12
 * (made once with keytool; password "brirador"). start() points the JVM's javax.net.ssl.trustStore
 * and trustStorePassword at that keystore, so the app's connections in the same JVM trust it, as a
 * device trusts an installed certificate authority.
 *
 * Paths under the base URL https://127.0.0.1:PORT/api/v1/ :
 *   POST login                                  {phone} -> {token, user}           (LoginApi)
 *   GET  campaigns/{campaignId}                 campaign with its villages         (CampaignApi)
 *   GET  campaigns/{campaignId}/deleted-sources?since=MILLIS -> ids                (CampaignApi)
 *   POST campaigns/{campaignId}/upload/activity  activity upload                   (ActivityUploadApi)
 *   GET  villages/{villageId}?include=sources,chunks | ?include=chunks              (VillageApi)
 *   GET  villages/{villageId}/sources                                              (VillageApi)
 *   PUT  sources/{sourceId}                      updates the served source         (WaterSourceApi)
 *   GET  houses/{campaignId}/village/{villageId}                                   (HouseApi)
 *   POST houses/{campaignId}                     new houses -> [{id, deviceId}]    (HouseApi)
 *   POST houses/{campaignId}/addActions          new actions -> [{id, serverId}]   (HouseApi)
 *   GET  assignments/{campaignId}?user=USER_ID                                     (AssignmentApi)
 *   PUT  assignments/{campaignId}                start/complete times and status   (AssignmentApi)
 * Photos, Cloudinary's upload API under https://127.0.0.1:PORT (the app's CLOUDINARY_URL setting
 * gives it as upload_prefix):
 *   POST v1_1/{cloudName}/{resourceType}/upload  multipart unsigned upload (upload_preset, public_id,
 *                                                file) -> {public_id, url, secure_url}
 *   GET  images/{publicId}                       the uploaded file
 * The code names no paths for CampaignApi, WaterSourceApi and LoginApi; the plain REST paths above
 * were chosen for them.
 *
 * Every path but login needs the seeded user's raw token in the Authorization header; a missing or
 * wrong token gets 401, a wrong phone number at login gets 401, an unknown campaign, village, house
 * or source gets 404. Request bodies sent with Content-Encoding: gzip are unzipped.
 *
 * Run: java -cp <classes + gson> server.CampaignServer [port (0 = any free port)] [seed file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CampaignServer {
    public static final String PREFIX = "/api/v1/";
    /** The seed file used when none is given: system property campaign.seed, else this path. */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** The certificate for 127.0.0.1 and its key, which is also the trust store the JVM is given. */
    public static final String KEYSTORE = "stubs/server/keystore.p12";
    private static final String KEYSTORE_PASSWORD = "brirador";

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject user;
    private final JsonObject campaign;
    private final JsonArray villages;
    private final JsonArray houses;
    private final JsonArray tasks;
    private final List<JsonObject> uploads = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextId = 100000;

    private CampaignServer(int port, JsonObject seed) throws IOException {
        user = seed.getAsJsonObject("user");
        campaign = seed.getAsJsonObject("campaign");
        villages = seed.getAsJsonArray("villages");
        houses = seed.getAsJsonArray("houses");
        tasks = seed.getAsJsonArray("tasks");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http = https;
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext(PREFIX, this::handle);
        http.createContext("/v1_1/", this::handleMedia);
        http.createContext("/images/", this::handleMedia);
        http.start();
    }

    public static CampaignServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("campaign.seed", DEFAULT_SEED)));
    }

    public static CampaignServer start(int port, Path seedFile) throws IOException {
        System.setProperty("javax.net.ssl.trustStore", Paths.get(KEYSTORE).toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new CampaignServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        CampaignServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Campaign server stand-in at " + server.baseUrl());
    }

    /** The server's TLS context, from the default provider, with the keystore's key. */
    private static SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Base URL for Retrofit, ending in a slash. */
    public String baseUrl() {
        return root() + PREFIX;
    }

    /** The host's root, for Cloudinary's upload_prefix. */
    public String root() {
        return "https://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The seeded user's token. */
    public String token() {
        return user.get("token").getAsString();
    }

    /** Activity uploads received so far, oldest first. */
    public synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    /** The stored water source, with the last update it received under "update"; null if unknown. */
    public synchronized JsonObject waterSource(String id) {
        JsonObject source = findSource(id);
        return source == null ? null : source.deepCopy();
    }

    /** A photo stored under its public id; null if none was uploaded. */
    public synchronized byte[] image(String publicId) {
        return images.get(publicId);
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            String method = exchange.getRequestMethod();
            if (path.length == 2 && path[0].equals("images") && method.equals("GET")) {
                byte[] image = image(path[1]);
                if (image != null) {
                    send(exchange, 200, image);
                    return;
                }
            }
            // Cloudinary rejects an unknown cloud name, but here the cloud name and resource type
            // segments are not checked, and every upload is served back under /images/ whatever
            // its resource type.
            send(exchange, path.length == 4 && path[3].equals("upload") && method.equals("POST")
                    ? upload(multipart(exchange)) : new Reply(404, error("no such image or endpoint")));
        } finally {
            exchange.close();
        }
    }

    /** Stores an unsigned upload's file under its public id (else a new one) and answers its URL. */
    private synchronized Reply upload(Map<String, byte[]> form) {
        // Cloudinary answers with many fields, such as version and format, and gives url as http
        // and secure_url as https. Here only three fields come back, both URLs hold the same https
        // address, and an upload without public_id is named "image" plus the next counter value
        // rather than a random id.
        if (!form.containsKey("upload_preset") || !form.containsKey("file")) {
            return new Reply(400, error("unsigned upload needs upload_preset and file"));
        }
        String publicId = form.containsKey("public_id")
                ? new String(form.get("public_id"), StandardCharsets.UTF_8) : "image" + nextId++;
        // Cloudinary also takes a remote URL or a data URI as file and fetches or decodes it; here
        // the field's bytes are stored as they arrive.
        images.put(publicId, form.get("file"));
        JsonObject answer = new JsonObject();
        answer.addProperty("public_id", publicId);
        answer.addProperty("url", root() + "/images/" + publicId);
        answer.addProperty("secure_url", root() + "/images/" + publicId);
        return new Reply(200, answer);
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps each byte as one char, so binary parts come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headersEnd < 0 || name < 0 || name > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            synchronized (this) {
                reply = route(exchange);
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            send(exchange, new Reply(400, error(e.toString())));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, reply.code, reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());

        if (is(path, "login") && method.equals("POST")) {
            JsonObject body = body(exchange).getAsJsonObject();
            if (!body.has("phone") || !user.get("phone").getAsString().equals(body.get("phone").getAsString())) {
                return new Reply(401, error("unknown phone number"));
            }
            JsonObject answer = new JsonObject();
            answer.add("token", user.get("token"));
            JsonObject u = new JsonObject();
            u.add("id", user.get("id"));
            u.add("name", user.get("name"));
            u.add("phone", user.get("phone"));
            u.add("email", user.get("email"));
            answer.add("user", u);
            return new Reply(200, answer);
        }
        if (!token().equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            return new Reply(401, error("missing or wrong token"));
        }

        if (path[0].equals("campaigns") && path.length >= 2) {
            if (!campaignId().equals(path[1])) {
                return new Reply(404, error("unknown campaign"));
            }
            if (path.length == 2 && method.equals("GET")) {
                return new Reply(200, campaignWithVillages());
            }
            if (path.length == 3 && path[2].equals("deleted-sources") && method.equals("GET")) {
                long since = Long.parseLong(query.getOrDefault("since", "0"));
                JsonArray ids = new JsonArray();
                for (JsonElement village : villages) {
                    for (JsonElement s : village.getAsJsonObject().getAsJsonArray("sources")) {
                        JsonObject source = s.getAsJsonObject();
                        if (isTrue(source, "deleted") && source.get("modifiedOn").getAsLong() >= since) {
                            ids.add(source.get("id"));
                        }
                    }
                }
                return new Reply(200, ids);
            }
            if (path.length == 4 && path[2].equals("upload") && path[3].equals("activity") && method.equals("POST")) {
                uploads.add(body(exchange).getAsJsonObject());
                return new Reply(200, null);
            }
        }

        if (path[0].equals("villages") && path.length >= 2) {
            JsonObject village = find(villages, "id", path[1]);
            if (village == null) {
                return new Reply(404, error("unknown village"));
            }
            if (path.length == 2 && method.equals("GET")) {
                String include = query.getOrDefault("include", "");
                JsonObject answer = new JsonObject();
                answer.add("id", village.get("id"));
                answer.add("name", village.get("name"));
                answer.add("cords", village.get("coordinates"));
                answer.add("center", village.get("center"));
                for (String part : include.split(",")) {
                    if (part.equals("sources")) {
                        answer.add(part, sourcesWithImages(village));
                    } else if (part.equals("chunks")) {
                        answer.add(part, village.get(part));
                    }
                }
                return new Reply(200, answer);
            }
            if (path.length == 3 && path[2].equals("sources") && method.equals("GET")) {
                return new Reply(200, sourcesWithImages(village));
            }
        }

        if (path[0].equals("sources") && path.length == 2 && method.equals("PUT")) {
            JsonObject source = findSource(path[1]);
            if (source == null) {
                return new Reply(404, error("unknown water source"));
            }
            JsonObject update = body(exchange).getAsJsonObject();
            source.add("update", update);
            // The request's names for the served fields, as the app fills the request from its source.
            String[][] names = {{"hasPupae", "hasWater"}, {"isNatural", "isPolluted"}, {"hasVegetation", "isVegetation"},
                    {"hasLarvae", "temporary"}, {"isPermanent", "isShaded"}, {"size", "depth"}, {"category", "size"}, {"type", "type"}};
            for (String[] name : names) {
                if (update.has(name[0])) {
                    source.add(name[1], update.get(name[0]));
                }
            }
            source.addProperty("modifiedOn", System.currentTimeMillis());
            return new Reply(200, null);
        }

        if (path[0].equals("houses") && path.length >= 2) {
            if (!campaignId().equals(path[1])) {
                return new Reply(404, error("unknown campaign"));
            }
            if (path.length == 4 && path[2].equals("village") && method.equals("GET")) {
                JsonArray answer = new JsonArray();
                for (JsonElement house : houses) {
                    if (house.getAsJsonObject().get("villageId").getAsString().equals(path[3])) {
                        answer.add(house);
                    }
                }
                return new Reply(200, answer);
            }
            if (path.length == 2 && method.equals("POST")) {
                return new Reply(200, addHouses(body(exchange).getAsJsonArray()));
            }
            if (path.length == 3 && path[2].equals("addActions") && method.equals("POST")) {
                return new Reply(200, addActions(body(exchange).getAsJsonArray()));
            }
        }

        if (path[0].equals("assignments") && path.length == 2) {
            if (!campaignId().equals(path[1])) {
                return new Reply(404, error("unknown campaign"));
            }
            if (method.equals("GET")) {
                String userId = query.getOrDefault("user", "");
                JsonArray answer = new JsonArray();
                for (JsonElement task : tasks) {
                    if (task.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        answer.add(task);
                    }
                }
                return new Reply(200, answer);
            }
            if (method.equals("PUT")) {
                JsonArray updated = new JsonArray();
                for (JsonElement e : body(exchange).getAsJsonArray()) {
                    JsonObject update = e.getAsJsonObject();
                    JsonObject task = find(tasks, "id", update.get("id").getAsString());
                    if (task == null) {
                        continue;
                    }
                    task.add("startedOn", update.get("startedOn"));
                    if (update.has("completedOn") && !update.get("completedOn").isJsonNull()) {
                        task.add("completedOn", update.get("completedOn"));
                    }
                    // Started is in progress (TaskStatus WIP), completed is done (DONE).
                    task.addProperty("status", task.get("completedOn").getAsLong() > 0 ? 2 : 1);
                    task.addProperty("modifiedOn", System.currentTimeMillis());
                    updated.add(task.get("id"));
                }
                return new Reply(200, updated);
            }
        }
        return new Reply(404, error("no such endpoint: " + method + " " + exchange.getRequestURI()));
    }

    private JsonObject campaignWithVillages() {
        JsonObject answer = campaign.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement v : villages) {
            JsonObject village = v.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", village.get("id"));
            item.add("name", village.get("name"));
            item.add("coordinates", village.get("coordinates"));
            item.add("team", village.get("team"));
            list.add(item);
        }
        answer.add("villages", list);
        return answer;
    }

    /** The village's sources, each with the photos uploaded under its id as "images". */
    private JsonArray sourcesWithImages(JsonObject village) {
        JsonArray answer = village.getAsJsonArray("sources").deepCopy();
        for (JsonElement e : answer) {
            JsonObject source = e.getAsJsonObject();
            if (images.containsKey(source.get("id").getAsString())) {
                JsonArray urls = source.has("images") ? source.getAsJsonArray("images") : new JsonArray();
                urls.add(root() + "/images/" + source.get("id").getAsString());
                source.add("images", urls);
            }
        }
        return answer;
    }

    /** Stores new houses; a device id already stored keeps its server id. */
    private JsonArray addHouses(JsonArray posted) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject house = e.getAsJsonObject();
            String deviceId = house.get("id").getAsString();
            JsonObject stored = find(houses, "deviceId", deviceId);
            if (stored == null) {
                if (find(villages, "id", house.get("villageId").getAsString()) == null) {
                    continue;
                }
                stored = new JsonObject();
                stored.addProperty("id", nextId++);
                stored.addProperty("deviceId", deviceId);
                stored.add("villageId", house.get("villageId"));
                stored.addProperty("status", 0);
                stored.add("location", house.get("location"));
                stored.add("history", new JsonArray());
                stored.add("reportedOn", house.get("reportedOn"));
                stored.addProperty("modifiedOn", System.currentTimeMillis());
                stored.add("assignmentId", house.get("assignmentId"));
                houses.add(stored);
            }
            JsonObject created = new JsonObject();
            created.add("id", stored.get("id"));
            created.addProperty("deviceId", deviceId);
            answer.add(created);
        }
        return answer;
    }

    /** Adds each action to its house's history; the house takes the action's status. */
    private JsonArray addActions(JsonArray posted) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject action = e.getAsJsonObject();
            JsonObject house = find(houses, "id", action.get("houseId").getAsString());
            if (house == null) {
                continue;
            }
            JsonObject entry = new JsonObject();
            long serverId = nextId++;
            entry.addProperty("id", serverId);
            entry.add("deviceId", action.get("id"));
            entry.add("status", action.get("status"));
            JsonObject by = new JsonObject();
            by.add("id", user.get("id"));
            by.add("name", user.get("name"));
            entry.add("createdByUser", by);
            entry.add("reportedOn", action.get("reportedOn"));
            entry.add("assignmentId", action.get("assignmentId"));
            house.getAsJsonArray("history").add(entry);
            house.add("status", action.get("status"));
            house.addProperty("modifiedOn", System.currentTimeMillis());
            JsonObject created = new JsonObject();
            created.add("id", action.get("id"));
            created.addProperty("serverId", serverId);
            answer.add(created);
        }
        return answer;
    }

    private String campaignId() {
        return campaign.get("id").getAsString();
    }

    private JsonObject findSource(String id) {
        for (JsonElement village : villages) {
            JsonObject source = find(village.getAsJsonObject().getAsJsonArray("sources"), "id", id);
            if (source != null) {
                return source;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static boolean isTrue(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static boolean is(String[] path, String name) {
        return path.length == 1 && path[0].equals(name);
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }
}
