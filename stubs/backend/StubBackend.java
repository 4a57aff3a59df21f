// Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
// machine that keeps its state in memory, seeded from a JSON file that the person running it
// gives ({"clientId": "...", "campaigns": [{"owner": "e-mail", "title": ..., "prize": ..., "time": ...,
// "completed": ..., "target": ..., "type": ..., "video": {"id": ..., "url": ...}}]}). It signs users in
// from the Google ID token that the sign-in stand-in issues, and keeps their campaigns and feedback.
// Nobody is VIP unless a caller of setVip makes them so. Run: java backend.StubBackend [seed] [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubBackend {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final String clientId;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private int lastCampaignId;

    public StubBackend(int port, Reader seed) throws IOException {
        JsonObject root = seed == null ? new JsonObject() : JsonParser.parseReader(seed).getAsJsonObject();
        clientId = root.has("clientId") ? root.get("clientId").getAsString() : null;
        if (root.has("campaigns")) {
            for (JsonElement campaign : root.getAsJsonArray("campaigns")) {
                addCampaign(campaign.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Reader seed = args.length > 0 ? Files.newBufferedReader(Paths.get(args[0])) : null;
        new StubBackend(args.length > 1 ? Integer.parseInt(args[1]) : 8089, seed);
        System.out.println("Stub backend listening on 127.0.0.1:" + (args.length > 1 ? args[1] : "8089"));
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setVip(String email, boolean vip) {
        users.get(email).addProperty("vip", vip);
    }

    public synchronized List<String> getFeedback() {
        return new ArrayList<>(feedback);
    }

    private void addCampaign(JsonObject campaign) {
        campaign.addProperty("id", String.valueOf(++lastCampaignId));
        campaigns.add(campaign);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> form = readForm(exchange);
            if (path.equals("/auth") && method.equals("POST")) {
                auth(exchange, form);
                return;
            }
            String email = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            if (email == null) {
                error(exchange, 401, "You are not signed in.");
            } else if (path.equals("/campaigns") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                campaigns.stream().filter(c -> email.equals(c.get("owner").getAsString())).forEach(list::add);
                send(exchange, 200, list);
            } else if (path.equals("/campaigns") && method.equals("POST")) {
                send(exchange, 200, createCampaign(email, form));
            } else if (path.startsWith("/campaigns/")) {
                String id = path.substring("/campaigns/".length());
                JsonObject campaign = campaigns.stream().filter(c -> id.equals(c.get("id").getAsString())
                        && email.equals(c.get("owner").getAsString())).findFirst().orElse(null);
                if (campaign == null) {
                    error(exchange, 404, "Campaign not found.");
                } else if (method.equals("DELETE")) {
                    campaigns.remove(campaign);
                    send(exchange, 200, campaign);
                } else {
                    send(exchange, 200, campaign);
                }
            } else if (path.equals("/feedback") && method.equals("POST")) {
                feedback.add(form.get("text"));
                System.out.println("Feedback from " + email + ": " + form.get("text"));
                send(exchange, 200, null);
            } else {
                error(exchange, 404, "Not found.");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Signs the token's account in, making its user on the first sign-in. A token that can't be
     * read, lacks an e-mail or was issued for another client is refused.
     */
    private void auth(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject claims = readClaims(form.get("accessToken"));
        if (claims == null || !claims.has("email")
                || (clientId != null && !clientId.equals(claims.get("aud").getAsString()))) {
            error(exchange, 401, "The sign-in token is not valid.");
            return;
        }
        String email = claims.get("email").getAsString();
        JsonObject user = users.computeIfAbsent(email, key -> {
            JsonObject created = new JsonObject();
            created.add("id", claims.get("sub"));
            created.add("name", claims.get("name"));
            created.addProperty("email", email);
            created.add("photo", claims.get("picture"));
            created.addProperty("vip", false);
            return created;
        });
        String session = UUID.randomUUID().toString();
        sessions.put(session, email);
        exchange.getResponseHeaders().add("Authorization", session);
        send(exchange, 200, user);
    }

    private static JsonObject readClaims(String token) {
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(
                    token.substring(token.indexOf('.') + 1)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A like campaign for the video, with the title and seconds of an earlier campaign for it and
     * one coin of prize for each like asked.
     */
    private JsonObject createCampaign(String email, Map<String, String> form) {
        String videoId = form.get("videoId");
        int target = Integer.parseInt(form.get("target"));
        if (videoId == null || target <= 0) {
            throw new IllegalArgumentException("A video and a positive target are needed.");
        }
        JsonObject earlier = campaigns.stream().filter(c -> videoId.equals(
                c.getAsJsonObject("video").get("id").getAsString())).findFirst().orElse(null);
        JsonObject video = new JsonObject();
        video.addProperty("id", videoId);
        video.addProperty("url", form.get("thumbnail"));
        JsonObject campaign = new JsonObject();
        campaign.addProperty("owner", email);
        campaign.addProperty("title", earlier == null ? videoId : earlier.get("title").getAsString());
        campaign.addProperty("prize", target);
        campaign.addProperty("time", earlier == null ? 30 : earlier.get("time").getAsInt());
        campaign.addProperty("completed", 0);
        campaign.addProperty("target", target);
        campaign.addProperty("type", "like");
        campaign.add("video", video);
        addCampaign(campaign);
        return campaign;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        body.add("errors", errors);
        write(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        write(exchange, status, body);
    }

    private static void write(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
