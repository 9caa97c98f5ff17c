/*
 * ReplacementServer: a small stand-in, on this machine, for the app maker's web server, which can't be
 * had here. AppConstants.BASE_URL points the app at it. It answers every path the app calls, in the
 * JSON shapes the app reads, from what it has been sent (kept in memory while it runs):
 *   offers, addOffer (feeds the offers), updateAppName, newCheckByEmailId, newt2tregistrationtesting,
 *   web security (getWebsite, addWebsite, deleteWebsite), the password vault (savePasswordData,
 *   getPasswordData, updatePasswordData, deletePasswordData, setUserPassword), breachCheck (looks the
 *   e-mail up in breaches.json next to this file) and getAmount (the price it is started with).
 * Licence and purchase checks always refuse: getDetailByImi (licence lookup) and activeKey (referral
 * key activation) never grant anything.
 * Start: java com.ralrorex.replacement.ReplacementServer [port] [amount]   (default 8089, 499)
 * Tests: ReplacementServer.start(0) returns the port it listens on; ReplacementServer.stop().
 */
package com.ralrorex.replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes every request through handle(): query string and form body are merged into one parameter
 * map, the last path segment picks the endpoint, and answer() builds a map that Gson turns into
 * the JSON body. All stored records live in static collections that start() empties. Each request
 * is recorded and answered while holding the lock on the class, so stored state changes one
 * request at a time. Records belong to a caller only through the user_id parameter, and one
 * counter numbers offers, websites and password entries alike. An endpoint that answer() does not
 * know gives null, which handle() turns into a 404.
 */
public final class ReplacementServer {

    public static final int DEFAULT_PORT = 8089;
    /** Price answered by getAmount. */
    public static String amount = System.getProperty("replacement.amount", "499");
    /** The breach data file. */
    public static String breachFile = System.getProperty("replacement.breaches",
            "stubs/com/ralrorex/replacement/breaches.json");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Null while stopped; start and stop replace it under the class lock.
     */
    private static HttpServer server;
    /**
     * Shared by all record kinds, so ids never repeat between them after a start: an offer may get
     * 1, then a website 2, then a password entry 3.
     */
    private static int nextId;
    /**
     * Keyed by the lower-cased e-mail; the value is the whole registration form as sent.
     */
    private static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private static final List<Map<String, String>> offers = new ArrayList<>();
    /**
     * Every parameter map per endpoint name, including rejected requests and unknown paths, read
     * back by received().
     */
    private static final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private static final List<Map<String, String>> websites = new ArrayList<>();
    private static final List<Map<String, String>> passwords = new ArrayList<>();
    /**
     * Keyed by user_id; a later setUserPassword for the same user replaces the earlier value.
     */
    private static final Map<String, String> vaultPins = new LinkedHashMap<>();

    /**
     * The first argument is the port and the second the amount; a non-numeric port throws
     * NumberFormatException before anything starts.
     */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            amount = args[1];
        }
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Replacement server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts with nothing stored on the given port (0: any free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        // Stopping any running server first lets start be called again, for example between tests,
        // without the old one still holding its port.
        stop();
        users.clear();
        offers.clear();
        received.clear();
        websites.clear();
        passwords.clear();
        vaultPins.clear();
        // Ids begin again at 1 after every start.
        nextId = 1;
        // Bound to the loopback address only, so only this machine can reach it; a backlog of 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context at the root catches every path; handle does all the routing.
        server.createContext("/", ReplacementServer::handle);
        server.start();
        // With port 0 the system chooses a free port, and this reads back which one it chose.
        return server.getAddress().getPort();
    }

    /** The forms received at an endpoint (e.g. "updateAppName") since the start, oldest first. */
    public static synchronized List<Map<String, String>> received(String endpoint) {
        // A new list is returned so callers cannot add to the stored history, though the maps
        // inside are the stored ones.
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
    }

    public static synchronized void stop() {
        if (server != null) {
            // A delay of 0 closes at once without waiting for exchanges still in progress.
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        // Query parameters go in first and body parameters after, into the same map, so a key in
        // both keeps the body's value: ?a=1 with body a=2 gives a=2.
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever Content-Type the request declares.
            parseForm(body.toString("UTF-8"), params);
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Object answer;
        synchronized (ReplacementServer.class) {
            // Only the last segment names the endpoint, so /api/offers and /offers both reach
            // offers; a trailing slash leaves an empty name, which falls to the default case.
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            // Recorded before answering, so requests that are refused also show up in received().
            received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(params);
            answer = answer(endpoint, params);
        }
        // Only an unknown endpoint gets HTTP 404; every other answer, even one whose JSON status
        // is "400" or "404", is sent with HTTP 200, so clients must read the status field.
        byte[] json = GSON.toJson(answer == null ? message("404", "Unknown path " + path) : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length given is the byte count of the UTF-8 body, not its character count.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static Object answer(String name, Map<String, String> p) throws IOException {
        // A missing user_id becomes "", so all requests without one share the records stored under
        // the empty id.
        String userId = p.getOrDefault("user_id", "");
        switch (name) {
            case "offers": {
                Map<String, Object> result = message("200", "Offers");
                result.put("data", offers);
                return result;
            }
            case "addOffer": {
                Map<String, String> offer = new LinkedHashMap<>();
                offer.put("id", String.valueOf(nextId++));
                for (String key : new String[]{"link", "maindetails_img", "appname", "firstquestion",
                        "applogo_name", "firstanswer", "secondquestion", "secondans", "downloadlink"}) {
                    // Missing fields are stored as "", so each offer carries all nine keys in the
                    // same order.
                    offer.put(key, p.getOrDefault(key, ""));
                }
                offers.add(offer);
                return message("200", "Offer added");
            }
            case "updateAppName":
                if (p.getOrDefault("appversion", "").isEmpty()) {
                    return message("400", "App version missing");
                }
                return message("200", "App name updated");
            case "getDetailByImi":
                return message("404", "No licence found for this device");
            // Matches the last segment of the wallet script's path; this answer carries code
            // instead of status.
            case "t2t_wallet_api.php": {
                Map<String, Object> refused = new LinkedHashMap<>();
                refused.put("code", "403");
                refused.put("message", "This referral code can't be activated");
                return refused;
            }
            case "newCheckByEmailId":
                if (p.getOrDefault("email", "").isEmpty()) {
                    return message("400", "E-mail id missing");
                }
                return users.containsKey(p.get("email").toLowerCase())
                        ? message("201", "This e-mail id is already registered")
                        : message("200", "E-mail id available");
            case "newt2tregistrationtesting": {
                String email = p.getOrDefault("email", "").toLowerCase();
                if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                    return message("400", "E-mail id and password are required");
                }
                if (users.containsKey(email)) {
                    return message("201", "This e-mail id is already registered");
                }
                // The whole form, password included, is kept as the user's record.
                users.put(email, p);
                Map<String, Object> registered = message("200", "Registration successful");
                // No e-mail alert service comes with a registration.
                registered.put("emailalertend_date", "null");
                return registered;
            }
            case "getAmount": {
                Map<String, Object> price = new LinkedHashMap<>();
                // Status is "1" only when a non-empty amount is set, "0" otherwise.
                price.put("status", amount == null || amount.isEmpty() ? "0" : "1");
                price.put("amount", amount);
                return price;
            }
            case "getWebsite":
                return list("200", "Websites", mine(websites, userId));
            case "addWebsite": {
                // The name is checked after trimming, so a name of only spaces gets 400.
                if (p.getOrDefault("website_name", "").trim().isEmpty()) {
                    return message("400", "Website name missing");
                }
                Map<String, String> site = new LinkedHashMap<>();
                site.put("uw_id", String.valueOf(nextId++));
                site.put("user_id", userId);
                site.put("website_name", p.get("website_name").trim());
                websites.add(site);
                return message("200", "Website added");
            }
            case "deleteWebsite":
                // Deleted only when both the uw_id and the owner match; a missing uw_id never
                // matches and gives 404.
                return remove(websites, "uw_id", p.get("uw_id"), userId)
                        ? message("200", "Website deleted") : message("404", "No such website");
            case "getPasswordData":
                return list("200", "Passwords", mine(passwords, userId));
            case "savePasswordData": {
                if (p.getOrDefault("title", "").isEmpty()) {
                    return message("400", "Title missing");
                }
                // The whole form is copied, then id and user_id are overwritten so the stored
                // values come from the server.
                Map<String, String> entry = new LinkedHashMap<>(p);
                entry.put("id", String.valueOf(nextId++));
                entry.put("user_id", userId);
                passwords.add(entry);
                return message("200", "Data saved");
            }
            case "updatePasswordData":
                for (Map<String, String> entry : passwords) {
                    // Needs the same id and owner; all sent fields then overwrite the stored ones,
                    // e.g. {id:3, title:a} updated with id=3 and title=b keeps id 3 with title b.
                    if (entry.get("id").equals(p.get("id")) && entry.get("user_id").equals(userId)) {
                        entry.putAll(p);
                        return message("200", "Data updated");
                    }
                }
                return message("404", "No such record");
            case "deletePasswordData":
                // Passing null as owner makes remove match on id alone, whichever user stored the
                // record.
                return remove(passwords, "id", p.get("id"), null)
                        ? message("200", "Data deleted") : message("404", "No such record");
            case "setUserPassword":
                if (p.getOrDefault("password", "").isEmpty()) {
                    return message("400", "Password missing");
                }
                vaultPins.put(userId, p.get("password"));
                return message("200", "Password set");
            case "breachCheck":
                // The e-mail is trimmed; an empty one matches only entries listed as empty
                // strings.
                return breaches(p.getOrDefault("email", "").trim());
            default:
                return null;
        }
    }

    /** Status 200 with the breaches of the breach file that list the e-mail, 201 when none do. */
    private static Map<String, Object> breaches(String email) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        // The file is read again on every request, so changes to it show without a restart.
        try (Reader reader = Files.newBufferedReader(Paths.get(breachFile), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> all = GSON.fromJson(reader, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> breach : all) {
                for (Object listed : (List<?>) breach.get("emails")) {
                    // Compared case-insensitively as text; an address listed twice in one breach
                    // adds that breach twice.
                    if (String.valueOf(listed).equalsIgnoreCase(email)) {
                        // Each hit is a copy of the breach without its address list, plus the
                        // searched e-mail, so other listed addresses are not sent back.
                        Map<String, Object> entry = new LinkedHashMap<>(breach);
                        entry.remove("emails");
                        entry.put("email", email);
                        found.add(entry);
                    }
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        // Here the status is a JSON number, unlike the string statuses elsewhere.
        result.put("status", found.isEmpty() ? 201 : 200);
        result.put("breaches", found);
        return result;
    }

    /**
     * Returns the given user's records in stored order; the maps are the stored ones, not copies.
     */
    private static List<Map<String, String>> mine(List<Map<String, String>> records, String userId) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> record : records) {
            if (record.get("user_id").equals(userId)) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Removes only the first match and reports whether one was found; a null id never matches, and
     * a null userId skips the owner check.
     */
    private static boolean remove(List<Map<String, String>> records, String idKey, String id, String userId) {
        for (Iterator<Map<String, String>> it = records.iterator(); it.hasNext(); ) {
            Map<String, String> record = it.next();
            if (record.get(idKey).equals(id) && (userId == null || record.get("user_id").equals(userId))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Status "200" with the records as data, or "201" with an empty list when there are none. */
    private static Map<String, Object> list(String status, String message, List<Map<String, String>> data) {
        // An empty list turns the given status and message into "201" and "No data found", but
        // still sends data as an empty array.
        Map<String, Object> result = message(data.isEmpty() ? "201" : status, data.isEmpty() ? "No data found" : message);
        result.put("data", data);
        return result;
    }

    /**
     * A LinkedHashMap keeps status before message in the JSON, and callers may add more keys after
     * them.
     */
    private static Map<String, Object> message(String status, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("message", message);
        return result;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        // A pair without "=" gives its key an empty value, so "a=1&&b" yields a=1, an empty key
        // with value "", and b=""; decoding turns + into a space, and a repeated key keeps its
        // last value.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Never created; all state and behaviour are static.
     */
    private ReplacementServer() {
    }
}
