package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had here: the REST API under /api/, the survey
 * pages under /surveys/ and the avatar images under /assets/, on loopback. It loads people,
 * feedback categories, feedback and surveys from data.json beside it at start and keeps what is
 * posted in memory.
 */
public final class StubServer {

    /**
     * The port; the app's base URLs in src/main/res/values/urls.xml name the same one.
     */
    public static final int PORT = 8765;
    public static final Path DIRECTORY = Paths.get("stubs", "server");
    private static final String SESSION_COOKIE = "_garberio_session";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Data data;
    private final Map<String, Person> sessions = new HashMap<>();
    private final HttpServer httpServer;

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DIRECTORY.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/api/", this::handleApi);
        httpServer.createContext("/surveys/", this::handleSurveyPage);
        httpServer.createContext("/assets/", this::handleAsset);
    }

    public static StubServer start(int port) throws IOException {
        final StubServer server = new StubServer(port);
        server.httpServer.start();
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in server on http://localhost:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    // API

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        try {
            final String method = exchange.getRequestMethod();
            final String path = exchange.getRequestURI().getPath().substring("/api/".length());
            final Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if (path.equals("sessions") && method.equals("POST")) {
                login(exchange);
                return;
            }
            final Person person = sessions.get(sessionId(exchange));
            if (person == null) {
                send(exchange, 401, "{\"error\":\"unauthorized\"}");
            } else if (path.equals("sessions") && method.equals("DELETE")) {
                sessions.remove(sessionId(exchange));
                send(exchange, 204, null);
            } else if (path.matches("people/\\d+") && method.equals("GET")) {
                final Person found = data.person(Long.parseLong(path.substring("people/".length())));
                send(exchange, found == null ? 404 : 200, found == null ? "{}" : gson.toJson(found.toJson()));
            } else if (path.matches("structures/\\d+/people") && method.equals("GET")) {
                final long structureId = Long.parseLong(path.split("/")[1]);
                final List<Object> people = new ArrayList<>();
                for (Person each : data.people) {
                    if (each.structure_id == structureId) {
                        people.add(each.toJson());
                    }
                }
                send(exchange, 200, gson.toJson(people));
            } else if (path.equals("personal_feedbacks") && method.equals("GET")) {
                listFeedback(exchange, person, query);
            } else if (path.equals("personal_feedbacks") && method.equals("POST")) {
                postFeedback(exchange, person);
            } else if (path.equals("personal_feedback_categories") && method.equals("GET")) {
                final List<Object> categories = new ArrayList<>();
                for (Category category : data.categories) {
                    if (query.get("status") == null || query.get("status").equals(category.status)) {
                        categories.add(category.toJson());
                    }
                }
                send(exchange, 200, gson.toJson(categories));
            } else if (path.equals("surveys/feedbacks/active") && method.equals("GET")) {
                listSurveys(exchange, query);
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        final Map<String, String> form = parseForm(new String(readBody(exchange), StandardCharsets.UTF_8));
        for (Person person : data.people) {
            if (person.email.equalsIgnoreCase(String.valueOf(form.get("email")))
                    && person.password.equals(form.get("password"))) {
                final String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, person);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/; HttpOnly");
                send(exchange, 200, "{\"id\":" + person.id + "}");
                return;
            }
        }
        send(exchange, 401, "{\"error\":\"invalid email or password\"}");
    }

    /**
     * Feedback that the person sent or received, that everyone may see, or that is for managers
     * and whose recipient the person manages; newest first.
     */
    private void listFeedback(HttpExchange exchange, Person person, Map<String, String> query) throws IOException {
        final List<Feedback> visible = new ArrayList<>();
        for (Feedback feedback : data.feedback) {
            if (feedback.from == person.id || feedback.to == person.id || feedback.visibility.equals("everyone")
                    || (feedback.visibility.equals("manager") && data.person(feedback.to).manager_id == person.id)) {
                visible.add(feedback);
            }
        }
        visible.sort(Comparator.comparing((Feedback feedback) -> OffsetDateTime.parse(feedback.created_at)).reversed());
        final List<Object> page = new ArrayList<>();
        for (Feedback feedback : page(visible, query)) {
            page.add(feedback.toJson(data));
        }
        send(exchange, 200, gson.toJson(page));
    }

    private void postFeedback(HttpExchange exchange, Person person) throws IOException {
        final FeedbackPost post = gson.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8), FeedbackPost.class);
        boolean valid = post != null && post.to != null && post.to.length > 0
                && data.category(post.personal_feedback_category_id) != null
                && post.comment != null && !post.comment.trim().isEmpty()
                && post.visibility != null && post.visibility.matches("everyone|recipient|manager");
        for (int i = 0; valid && i < post.to.length; i++) {
            valid = data.person(post.to[i]) != null;
        }
        if (!valid) {
            send(exchange, 422, "{\"error\":\"unknown recipient or category, or empty comment\"}");
            return;
        }
        final List<Object> created = new ArrayList<>();
        final String now = OffsetDateTime.now(ZoneOffset.UTC).toString();
        for (long to : post.to) {
            final Feedback feedback = new Feedback();
            feedback.id = data.nextFeedbackId();
            feedback.from = person.id;
            feedback.to = to;
            feedback.category_id = post.personal_feedback_category_id;
            feedback.rating = post.rating;
            feedback.comment = post.comment.trim();
            feedback.visibility = post.visibility;
            feedback.anonymous = post.anonymous;
            feedback.created_at = now;
            data.feedback.add(feedback);
            created.add(feedback.toJson(data));
        }
        send(exchange, 201, gson.toJson(created));
    }

    /**
     * Surveys in which the person is an active responder.
     */
    private void listSurveys(HttpExchange exchange, Map<String, String> query) throws IOException {
        final long personId = Long.parseLong(query.get("person_id"));
        final List<Map<String, Object>> surveys = new ArrayList<>();
        for (Survey survey : data.surveys) {
            final Responder responder = survey.responder(personId);
            if (responder != null && responder.active) {
                surveys.add(survey.toJson(responder));
            }
        }
        send(exchange, 200, gson.toJson(page(surveys, query)));
    }

    // PAGES AND ASSETS

    private synchronized void handleSurveyPage(HttpExchange exchange) throws IOException {
        final String token = exchange.getRequestURI().getPath().substring("/surveys/".length());
        for (Survey survey : data.surveys) {
            for (Responder responder : survey.responders) {
                if (responder.token.equals(token)) {
                    exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                    send(exchange, 200, "<!DOCTYPE html><html><head><title>" + survey.subject_name
                            + "</title></head><body><h1>" + survey.subject_name + "</h1><p>Deadline "
                            + survey.deadline_at + "</p></body></html>");
                    return;
                }
            }
        }
        send(exchange, 404, "Unknown survey");
    }

    private void handleAsset(HttpExchange exchange) throws IOException {
        final String name = exchange.getRequestURI().getPath().substring("/".length());
        final Path file = DIRECTORY.resolve(name).normalize();
        if (!file.startsWith(DIRECTORY.resolve("assets")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "Not found");
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        final byte[] body = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // HTTP HELPERS

    private static <T> List<T> page(List<T> items, Map<String, String> query) {
        final int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        final int perPage = query.containsKey("per_page") ? Integer.parseInt(query.get("per_page")) : 10;
        final int from = Math.min(items.size(), Math.max(0, (page - 1) * perPage));
        return items.subList(from, Math.min(items.size(), from + perPage));
    }

    private static String sessionId(HttpExchange exchange) {
        final List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    final String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        final Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                final String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // DATA, as in data.json

    private static final class Data {
        List<Person> people;
        List<Category> categories;
        List<Feedback> feedback;
        List<Survey> surveys;

        Person person(long id) {
            for (Person person : people) {
                if (person.id == id) {
                    return person;
                }
            }
            return null;
        }

        Category category(long id) {
            for (Category category : categories) {
                if (category.id == id) {
                    return category;
                }
            }
            return null;
        }

        long nextFeedbackId() {
            long max = 0;
            for (Feedback feedback : this.feedback) {
                max = Math.max(max, feedback.id);
            }
            return max + 1;
        }
    }

    private static final class Person {
        long id;
        long structure_id;
        long manager_id;
        String email;
        String password;
        String name;
        String avatar_url;

        Map<String, Object> toJson() {
            final Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("email", email);
            json.put("name", name);
            json.put("avatar_url", avatar_url);
            return json;
        }
    }

    private static final class Category {
        long id;
        String name;
        String status;
        boolean is_default;
        boolean is_visible;

        Map<String, Object> toJson() {
            final Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("name", name);
            json.put("is_default", is_default);
            json.put("is_visible", is_visible);
            return json;
        }
    }

    private static final class Feedback {
        long id;
        long from;
        long to;
        long category_id;
        int rating;
        String comment;
        String visibility;
        boolean anonymous;
        String created_at;

        /**
         * An anonymous sender goes out as null.
         */
        Map<String, Object> toJson(Data data) {
            final Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("from", anonymous ? null : data.person(from).toJson());
            json.put("to", data.person(to).toJson());
            json.put("rating", rating);
            json.put("visibility", visibility);
            json.put("created_at", created_at);
            json.put("personal_feedback_category", data.category(category_id).toJson());
            json.put("comment", comment);
            return json;
        }
    }

    private static final class FeedbackPost {
        long[] to;
        long personal_feedback_category_id;
        int rating;
        String comment;
        String visibility;
        boolean anonymous;
    }

    private static final class Survey {
        long id;
        String category;
        String deadline_at;
        String subject_type;
        String subject_name;
        String subject_avatar;
        String state;
        List<Responder> responders;

        Responder responder(long personId) {
            for (Responder responder : responders) {
                if (responder.person_id == personId) {
                    return responder;
                }
            }
            return null;
        }

        Map<String, Object> toJson(Responder responder) {
            int answered = 0;
            int active = 0;
            for (Responder each : responders) {
                answered += each.answered_at != null ? 1 : 0;
                active += each.active ? 1 : 0;
            }
            final Map<String, Object> subject = new LinkedHashMap<>();
            subject.put("name", subject_name);
            final Map<String, Object> response = new LinkedHashMap<>();
            response.put("token", responder.token);
            response.put("answered_at", responder.answered_at);
            response.put("active", responder.active);
            final Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("category", category);
            json.put("deadline_at", deadline_at);
            json.put("subject_type", subject_type);
            json.put("subject_name", subject_name);
            json.put("subject_avatar", subject_avatar);
            json.put("subject", subject);
            json.put("state", state);
            json.put("answered_responders_count", answered);
            json.put("active_individual_responders_count", active);
            json.put("individual_responder_for_current_person", response);
            return json;
        }
    }

    private static final class Responder {
        long person_id;
        String token;
        String answered_at;
        boolean active;
    }
}
