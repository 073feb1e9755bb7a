/*
 * Stand-in for the servers the app talks to and that cannot be had here: the game-console SDK
 * maker's servers (catalog, categories, resolutions, missions, login, user data, remote variables,
 * notifications, welcome message, promotions, log upload) and the LanneRo attribution server
 * (ws.lannero.com, pointed at this machine by the hosts file that -Djdk.net.hosts.file names).
 * Not a copy of either: a plain file server on 127.0.0.1 for the launcher and the tests.
 *
 * It serves, for each request path, the file at that path under its folder (a GET or HEAD; the
 * query is ignored), with an ETag, a Last-Modified and a Date header; If-None-Match with the
 * file's ETag, or If-Modified-Since not older than the file, gives 304. A POST is kept (see
 * posted) and answered with its path's file. A path without a file gives 404. Every request line
 * is kept with the status it got (see requests).
 * /userdata is not a file: the stand-in keeps each user's totals, as the user-data server does. A
 * posted sync (userId, xpToAdd, coinsToAdd, premiumCoinsToAdd, missionsToUnlock, tutorialPart1/2)
 * adds to its user's totals, and each /userdata request is answered with them. A new user starts
 * from zeros; setUserTotals gives a user other totals.
 * It listens on PORT, the port the URL settings in res/values/settings.xml name, and also on port
 * 80 when it may bind it (as root), because LanneRoSDK's URL has no port.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public class MakerServer implements HttpHandler {
    /** The port of every URL in res/values/settings.xml. */
    public static final int PORT = 18080;
    /** LanneRoSDK calls http://ws.lannero.com/v2/ws.php, so on port 80. */
    public static final int LANNERO_PORT = 80;

    private final File mFolder;
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, List<String>> mPosted = new HashMap<String, List<String>>();
    private final Map<String, JsonObject> mUsers = new HashMap<String, JsonObject>();
    private final List<HttpServer> mServers = new ArrayList<HttpServer>();
    private ExecutorService mExecutor;

    /** @param folder the files to serve, one per path: "missions" answers /missions. */
    public MakerServer(File folder) {
        mFolder = folder;
    }

    public File getFolder() {
        return mFolder;
    }

    /** Starts listening on 127.0.0.1:PORT, and on 127.0.0.1:80 when allowed; returns this. */
    public synchronized MakerServer start() throws IOException {
        mExecutor = Executors.newCachedThreadPool();
        mServers.add(listen(PORT));
        try {
            mServers.add(listen(LANNERO_PORT));
        } catch (IOException e) {
            System.out.println("MakerServer: port " + LANNERO_PORT + " not taken (" + e.getMessage()
                    + "): LanneRo requests will not arrive");
        }
        return this;
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(mExecutor);
        server.start();
        return server;
    }

    public synchronized void stop() {
        for (HttpServer server : mServers) {
            server.stop(0);
        }
        mServers.clear();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    /** True when the port-80 listener (LanneRo) is up. */
    public synchronized boolean takesLanneRo() {
        return mServers.size() > 1;
    }

    /** Writes the answer for a path ("/missions" or "missions"). */
    public void put(String path, String body) throws IOException {
        File file = new File(mFolder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets a user's totals on the server, e.g. those another device synced; missions and tutorial marks stay. */
    public void setUserTotals(String userId, int xp, int coins, int premiumCoins) {
        synchronized (mUsers) {
            JsonObject user = user(userId);
            user.addProperty("Xp", xp);
            user.addProperty("Coins", coins);
            user.addProperty("PremiumCoins", premiumCoins);
        }
    }

    private JsonObject user(String userId) {
        JsonObject user = mUsers.get(userId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("IsCoinsUpdateValid", true);
            user.addProperty("IsPremiumCoinsUpdateValid", true);
            user.add("UnlockedMissions", new JsonArray());
            user.addProperty("TutorialPart1", false);
            user.addProperty("TutorialPart2", false);
            user.addProperty("Coins", 0);
            user.addProperty("PremiumCoins", 0);
            user.addProperty("Xp", 0);
            mUsers.put(userId, user);
        }
        return user;
    }

    /** Adds a posted sync to its user's totals; the answer is the user's totals. */
    private byte[] syncUserData(String body) {
        JsonObject sync = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (mUsers) {
            JsonObject user = user(sync.has("userId") ? sync.get("userId").getAsString() : null);
            add(user, "Xp", sync, "xpToAdd");
            add(user, "Coins", sync, "coinsToAdd");
            add(user, "PremiumCoins", sync, "premiumCoinsToAdd");
            if (sync.has("missionsToUnlock")) {
                JsonArray unlocked = user.getAsJsonArray("UnlockedMissions");
                for (JsonElement mission : sync.getAsJsonArray("missionsToUnlock")) {
                    if (!unlocked.contains(mission)) {
                        unlocked.add(mission);
                    }
                }
            }
            for (String part : new String[] {"1", "2"}) {
                if (sync.has("tutorialPart" + part) && sync.get("tutorialPart" + part).getAsBoolean()) {
                    user.addProperty("TutorialPart" + part, true);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("d", user);
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    private static void add(JsonObject user, String total, JsonObject sync, String toAdd) {
        if (sync.has(toAdd)) {
            user.addProperty(total, user.get(total).getAsInt() + sync.get(toAdd).getAsInt());
        }
    }

    /** The requests answered so far with their status, e.g. "GET /vars?timestamp=0&gameId=lorlatro 304". */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<String>(mRequests);
        }
    }

    /** The bodies posted to a path so far, oldest first. */
    public List<String> posted(String path) {
        synchronized (mPosted) {
            List<String> bodies = mPosted.get(path);
            return bodies == null ? new ArrayList<String>() : new ArrayList<String>(bodies);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = "";

            if ("POST".equals(method)) {
                body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (mPosted) {
                    List<String> bodies = mPosted.get(path);
                    if (bodies == null) {
                        bodies = new ArrayList<String>();
                        mPosted.put(path, bodies);
                    }
                    bodies.add(body);
                }
            }

            exchange.getResponseHeaders().set("Date", httpDate(System.currentTimeMillis()));
            if ("/userdata".equals(path)) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                answer(exchange, 200, syncUserData(body));
                return;
            }
            File file = new File(mFolder, path);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(mFolder.getCanonicalPath())) {
                answer(exchange, 404, null);
                return;
            }

            byte[] data = Files.readAllBytes(file.toPath());
            CRC32 crc = new CRC32();
            crc.update(data);
            String etag = "\"" + Long.toHexString(crc.getValue()) + "-" + data.length + "\"";
            long modified = file.lastModified() / 1000 * 1000;
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.getResponseHeaders().set("Last-Modified", httpDate(modified));

            String ifNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
            String ifModifiedSince = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            boolean notModified = ifNoneMatch != null ? ifNoneMatch.equals(etag)
                    : ifModifiedSince != null && parseHttpDate(ifModifiedSince) >= modified;
            if (notModified && !"POST".equals(method)) {
                answer(exchange, 304, null);
                return;
            }

            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            answer(exchange, 200, "HEAD".equals(method) ? null : data);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
    }

    /** Serves copies of the files under this folder, e.g. stubs/test/server (the answers for a plain run). */
    public void serveCopiesOf(File folder) throws IOException {
        copy(folder, mFolder);
    }

    /**
     * Serves the catalog the app ships in assets/dalrodex_bootstrap (the same formats its parsers
     * read): categories.json as /categories, resolutions.json as /resolutions, catalogs/W/H as
     * /catalogs/W/H.
     */
    public void serveBootstrapCatalog(File bootstrapFolder) throws IOException {
        copy(new File(bootstrapFolder, "categories.json"), new File(mFolder, "categories"));
        copy(new File(bootstrapFolder, "resolutions.json"), new File(mFolder, "resolutions"));
        copy(new File(bootstrapFolder, "catalogs"), new File(mFolder, "catalogs"));
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else if (from.isFile()) {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static String httpDate(long millis) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    private static long parseHttpDate(String date) {
        try {
            return ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
