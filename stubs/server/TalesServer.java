/*
 * Stand-in for the story server (TalesServer), which can't be had: a small HTTP server on this
 * machine that answers the app's calls under /TalesServer/ws/User/ from its own data file,
 * stories.json beside it, and serves the placeholder images that the answers point at.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalesServer {

    private static final Pattern STEP_PATH = Pattern.compile("Story/(\\d+)/Step");

    private final HttpServer http;
    private final int pageSize;
    private final Map<Long, JsonObject> stories = new HashMap<>();
    private final Map<Long, JsonObject> persons = new HashMap<>();
    private final Map<Long, JsonObject> steps = new HashMap<>();
    private final Map<String, String> stepTypes = new HashMap<>();
    private final Map<Long, Long> likes = new HashMap<>();
    private final Map<Long, Long> completions = new HashMap<>();

    /**
     * Loads the data file and listens on the given port of 127.0.0.1 (0 takes a free one).
     */
    public TalesServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = resource("stories.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        pageSize = data.get("pageSize").getAsInt();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("stepTypes").entrySet()) {
            stepTypes.put(e.getKey(), e.getValue().getAsString());
        }
        index(data.getAsJsonArray("persons"), "idPersonPk", persons);
        index(data.getAsJsonArray("stories"), "idStoryPk", stories);
        index(data.getAsJsonArray("steps"), "id", steps);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/TalesServer/ws/User/", this::api);
        http.createContext("/TalesServer/img/", ex -> {
            try (InputStream in = resource(ex.getRequestURI().getPath().substring("/TalesServer/img/".length()))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                send(ex, 200, bytes.toByteArray());
            } catch (Exception e) {
                send(ex, 404, new byte[0]);
            }
        });
    }

    public TalesServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The base address that the app's tales.ws setting takes.
     */
    public String ws() {
        return "http://127.0.0.1:" + port() + "/TalesServer/ws/User/";
    }

    public synchronized long completions(long storyId) {
        return completions.getOrDefault(storyId, 0L);
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/TalesServer/ws/User/".length());
        String answer;
        try {
            Matcher step = STEP_PATH.matcher(path);
            if ("POST".equals(ex.getRequestMethod()) && path.equals("Story/Like")) {
                answer = String.valueOf(count(likes, body(ex)));
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("Story/Completed")) {
                answer = String.valueOf(count(completions, body(ex)));
            } else if (path.equals("Story")) {
                answer = page(ex, false).toString();
            } else if (path.equals("Archives")) {
                answer = page(ex, true).toString();
            } else if (step.matches() && stories.containsKey(Long.parseLong(step.group(1)))) {
                JsonObject story = stories.get(Long.parseLong(step.group(1)));
                answer = step(story.get("firstStep").getAsLong(), story(story)).toString();
            } else {
                send(ex, 404, new byte[0]);
                return;
            }
        } catch (RuntimeException e) {
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(ex, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page, highest id first, of the stories whose ids are in completed (archived) or not,
     * below maxId unless it is 0.
     */
    private JsonArray page(HttpExchange ex, boolean archived) {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        long maxId = Long.parseLong(query.getOrDefault("maxId", "0"));
        Set<Long> completed = new HashSet<>();
        for (String id : query.getOrDefault("completed", "0").split(",")) {
            completed.add(Long.parseLong(id.trim()));
        }
        List<Long> ids = new ArrayList<>(stories.keySet());
        ids.sort((a, b) -> Long.compare(b, a));
        JsonArray page = new JsonArray();
        for (long id : ids) {
            if (page.size() < pageSize && completed.contains(id) == archived && (maxId == 0 || id < maxId)) {
                page.add(story(stories.get(id)));
            }
        }
        return page;
    }

    private synchronized JsonObject story(JsonObject data) {
        long id = data.get("idStoryPk").getAsLong();
        JsonObject category = new JsonObject();
        category.addProperty("title", data.get("category").getAsString());
        JsonObject story = new JsonObject();
        story.addProperty("idStoryPk", id);
        story.addProperty("title", data.get("title").getAsString());
        story.addProperty("authorName", data.get("authorName").getAsString());
        story.add("category", category);
        story.addProperty("featured", data.get("featured").getAsBoolean());
        story.addProperty("quantityLikes", data.get("quantityLikes").getAsLong() + likes.getOrDefault(id, 0L));
        story.addProperty("urlImage", image(data.get("image").getAsString()));
        story.addProperty("urlBackground", image(data.get("background").getAsString()));
        return story;
    }

    /**
     * The step and, through nextStep and each action's own chain, all that follows it.
     */
    private JsonObject step(long id, JsonObject story) {
        JsonObject data = steps.get(id);
        JsonObject type = new JsonObject();
        type.addProperty("idStepTypePk", data.get("type").getAsLong());
        type.addProperty("title", stepTypes.get(data.get("type").getAsString()));
        JsonObject step = new JsonObject();
        step.addProperty("idStepPk", id);
        step.addProperty("message", data.get("message").getAsString());
        step.add("person", persons.get(data.get("person").getAsLong()));
        step.add("stepType", type);
        step.add("story", story);
        if (data.has("next")) {
            step.add("nextStep", step(data.get("next").getAsLong(), story));
        }
        if (data.has("actions")) {
            JsonArray actions = new JsonArray();
            for (JsonElement action : data.getAsJsonArray("actions")) {
                actions.add(step(action.getAsLong(), story));
            }
            step.add("actions", actions);
        }
        return step;
    }

    /**
     * Counts one more for the posted story; false when the story is unknown.
     */
    private synchronized boolean count(Map<Long, Long> counter, JsonObject story) {
        long id = story.get("idStoryPk").getAsLong();
        if (!stories.containsKey(id)) {
            return false;
        }
        counter.put(id, counter.getOrDefault(id, 0L) + 1);
        return true;
    }

    private String image(String name) {
        return "http://127.0.0.1:" + port() + "/TalesServer/img/" + name;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] nameValue = pair.split("=", 2);
                try {
                    query.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return query;
    }

    private static void index(JsonArray rows, String key, Map<Long, JsonObject> into) {
        for (JsonElement row : rows) {
            into.put(row.getAsJsonObject().get(key).getAsLong(), row.getAsJsonObject());
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = TalesServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no " + name);
        }
        return in;
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
