// Replacement for the app's backend server (stand-in, not the real service): a small HTTP server on
// 127.0.0.1 that answers every path of request/Api.java and the reader's two content paths, computing
// each answer from the data file books.json beside it.
package readerserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers POST (form fields or query string) under /api/&lt;path&gt; and /&lt;path&gt; with the envelope
 * {"code":1,"mess":"ok","data":...}; code 0 and a message for unknown ids or an empty feedback.
 * Also serves GET /img/&lt;any&gt;.png (one solid-colour cover placeholder) and GET /agreement.html.
 */
public class ReaderServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String CN_DIGITS = "零一二三四五六七八九";

    // ---- the data file, as Gson reads it ----
    static class Data {
        String advertisingFlag;
        List<String> hotWords;
        Version version;
        Agreement agreement;
        List<Category> categories;
        int minChapterChars;
        List<String> scenes;
        List<Book> books;
    }

    static class Version {
        String versionName, versionContent, minVersion, downloadPath;
        boolean mustUpdate;
    }

    static class Agreement {
        String title;
        List<String> paras;
    }

    static class Category {
        int number, gender;
        String category;
    }

    static class Source {
        String site;
        int count;
    }

    static class Chapter {
        String title;
        List<String> paras;
    }

    static class Book {
        String bookId, bookZid, name, author, intro, finish, score, readingNum;
        int gender, category;
        double retention;
        long updateTime;
        boolean defaultBookrack;
        List<Source> sources;
        List<Chapter> chapters;
    }

    private final Data data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final byte[] coverPng;

    private ReaderServer(Data data, HttpServer server) throws IOException {
        this.data = data;
        this.server = server;
        this.coverPng = solidPng(90, 120, 0x7A92A8);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "reader-server");
            t.setDaemon(true);
            return t;
        });
    }

    /** Binds 127.0.0.1 only; port 0 picks a free port. */
    public static ReaderServer start(int port) throws IOException {
        Data data;
        try (InputStream in = ReaderServer.class.getResourceAsStream("/readerserver/books.json")) {
            if (in == null) {
                throw new IOException("/readerserver/books.json not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, Data.class);
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ReaderServer readerServer = new ReaderServer(data, http);
        http.createContext("/", readerServer::handle);
        http.setExecutor(readerServer.executor);
        http.start();
        return readerServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ReaderServer readerServer = start(Integer.getInteger("reader.server.port", 8866));
        System.out.println(readerServer.getBaseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + getPort();
            }
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", coverPng);
            } else if (path.equals("/agreement.html")) {
                send(exchange, 200, "text/html; charset=utf-8", agreementPage().getBytes(StandardCharsets.UTF_8));
            } else {
                path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
                JsonObject answer = answer(path, params(exchange), host);
                sendJson(exchange, answer == null ? 404 : 200, answer == null ? fail("unknown path: " + path) : answer);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, fail(e.toString()));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Form fields of the body and of the query string; the body wins. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), map);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), map);
        }
        return map;
    }

    private static void parseForm(String form, Map<String, String> map) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object data, String mess) {
        return obj("code", 1, "mess", mess, "data", data, "info", null, "amount", null, "flag", null);
    }

    private static JsonObject ok(Object data) {
        return ok(data, "ok");
    }

    private static JsonObject fail(String mess) {
        return obj("code", 0, "mess", mess, "data", null, "info", null, "amount", null, "flag", null);
    }

    // ---- endpoints ----

    private JsonObject answer(String path, Map<String, String> p, String host) {
        switch (path) {
            case "book/getBookCase":
                return ok(books(filter(b -> b.defaultBookrack), host));
            case "book/updBookCase": {
                // "z1,z2," from the app's stored rows: known books in the order asked, unknown ones skipped
                Set<Book> found = new LinkedHashSet<>();
                for (String id : p.getOrDefault("bookZid", "").split(",")) {
                    Book book = id.trim().equals("null") ? null : findBook(id);
                    if (book != null) {
                        found.add(book);
                    }
                }
                return ok(books(new ArrayList<>(found), host));
            }
            case "personal/getAdvertisingFlag":
                return ok(data.advertisingFlag);
            case "category/getCategory": {
                int gender = number(p.get("type"), 1);
                JsonArray list = new JsonArray();
                for (Category category : data.categories) {
                    if (category.gender == gender) {
                        List<Book> top = filter(b -> b.category == category.number);
                        top.sort(byReading());
                        list.add(obj("category", category.category, "name", category.category, "number", category.number,
                                "gender", category.gender, "imgUrl", top.isEmpty() ? "" : cover(host, top.get(0))));
                    }
                }
                return ok(list);
            }
            case "category/getCategoryBookInfo": {
                // type: 0 serial, 1 finished, 2 hot (all); always most read first
                int type = number(p.get("type"), 2);
                int gender = number(p.get("gender"), 1);
                int categoryNum = number(p.get("categoryNum"), -1);
                List<Book> list = filter(b -> b.gender == gender && b.category == categoryNum
                        && (type == 2 || b.finish.equals(type == 1 ? "1" : "0")));
                list.sort(byReading());
                return ok(page(list, p, host));
            }
            case "list/getListBookInfo":
                return ok(page(ranking(number(p.get("type"), 2), number(p.get("gender"), 1)), p, host));
            case "list/getListInfo": {
                String[] keys = {"continuousList", "finishList", "retainedList"};
                JsonObject crunchies = new JsonObject();
                for (int type = 0; type < 3; type++) {
                    JsonObject genders = new JsonObject();
                    genders.add("male", rankingEntries(ranking(type, 1), host));
                    genders.add("female", rankingEntries(ranking(type, 2), host));
                    crunchies.add(keys[type], genders);
                }
                return ok(crunchies);
            }
            case "book/getBookInfo": {
                Book book = findBook(p.get("bookZid"));
                return book == null ? fail("书籍不存在") : ok(book(book, host));
            }
            case "book/getChapterCount": {
                Book book = findBook(p.get("bookId"));
                return book == null ? fail("书籍不存在") : ok(String.valueOf(book.chapters.size()));
            }
            case "book/getBookDirectory": {
                Book book = findBook(p.get("bookId"));
                return book == null ? fail("书籍不存在") : ok(chapters(book, 0));
            }
            case "book/getBookSource": {
                Book book = findBook(p.get("bookId"));
                if (book == null) {
                    return fail("书籍不存在");
                }
                JsonArray list = new JsonArray();
                for (int s = 0; s < book.sources.size(); s++) {
                    list.add(source(book, s));
                }
                return ok(list);
            }
            case "book/getBookChapterList": {
                // id = scource_id, "<bookId>-<source index>"
                String id = p.getOrDefault("id", "");
                int dash = id.lastIndexOf('-');
                Book book = dash < 0 ? null : findBook(id.substring(0, dash));
                int s = dash < 0 ? -1 : number(id.substring(dash + 1), -1);
                return book == null || s < 0 || s >= book.sources.size() ? fail("书源不存在") : ok(chapters(book, s));
            }
            case "book/getBookContent":
            case "book/getSourceBookContent": {
                // id (or link) = chapter link, "<bookId>/<source index>/<chapter number>"
                String[] link = p.getOrDefault("id", p.getOrDefault("link", "")).split("/");
                Book book = link.length == 3 ? findBook(link[0]) : null;
                int s = link.length == 3 ? number(link[1], -1) : -1;
                int n = link.length == 3 ? number(link[2], -1) : -1;
                if (book == null || s < 0 || s >= book.sources.size() || n < 1 || n > book.sources.get(s).count) {
                    return fail("章节不存在");
                }
                return ok(obj("bookId", book.bookId, "chapterId", chapterId(book, s, n), "content", chapterText(book, n)));
            }
            case "book/getHotSearch": {
                JsonArray list = new JsonArray();
                for (String word : data.hotWords) {
                    list.add(obj("hotSearch", word, "name", word));
                }
                return ok(list);
            }
            case "book/getSearch":
            case "book/getSearchName": {
                List<Book> list = search(p.getOrDefault("searchContext", ""));
                if (path.equals("book/getSearchName")) {
                    // suggestions: one per name
                    Map<String, Book> byName = new LinkedHashMap<>();
                    list.forEach(b -> byName.putIfAbsent(b.name, b));
                    list = new ArrayList<>(byName.values());
                }
                return ok(page(list, p, host));
            }
            case "personal/getAgreement":
                return ok(about(host, false));
            case "personal/getVersion": {
                Version v = data.version;
                String current = p.getOrDefault("version", "");
                boolean outdated = compareVersions(current, v.versionName) < 0;
                boolean must = outdated && (v.mustUpdate || compareVersions(current, v.minVersion) < 0);
                return ok(about(host, must), outdated ? "发现新版本" : "已是最新版本");
            }
            case "personal/adviceInfo": {
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                saveFeedback(content);
                return ok(null, "提交成功");
            }
            default:
                return null;
        }
    }

    // ---- books, chapters, sources ----

    private List<Book> filter(Predicate<Book> test) {
        return data.books.stream().filter(test).collect(Collectors.toList());
    }

    private static Comparator<Book> byReading() {
        return Comparator.comparingDouble((Book b) -> Double.parseDouble(b.readingNum)).reversed();
    }

    /** By bookZid, else by bookId. */
    private Book findBook(String id) {
        String key = id == null ? "" : id.trim();
        return data.books.stream().filter(b -> b.bookZid.equals(key)).findFirst()
                .orElse(data.books.stream().filter(b -> b.bookId.equals(key)).findFirst().orElse(null));
    }

    /** Rankings per gender: 0 serial by readers, 1 finished by readers, 2 all by retention. */
    private List<Book> ranking(int type, int gender) {
        List<Book> list = filter(b -> b.gender == gender && (type == 2 || b.finish.equals(type == 1 ? "1" : "0")));
        list.sort(type == 2 ? Comparator.comparingDouble((Book b) -> b.retention).reversed() : byReading());
        return list;
    }

    private JsonArray rankingEntries(List<Book> books, String host) {
        JsonArray list = new JsonArray();
        for (Book book : books) {
            list.add(obj("name", book.name, "coverImg", cover(host, book), "bookId", book.bookId, "bookZid", book.bookZid,
                    "gender", book.gender, "number", book.category, "category", categoryName(book.category)));
        }
        return list;
    }

    private String categoryName(int number) {
        return data.categories.stream().filter(c -> c.number == number).map(c -> c.category).findFirst().orElse("");
    }

    /** Exact name first, then name containing the text, then author containing it; most read first within each. */
    private List<Book> search(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return new ArrayList<>();
        }
        List<Book> list = filter(b -> rank(b, query) < 3);
        list.sort(Comparator.comparingInt((Book b) -> rank(b, query)).thenComparing(byReading()));
        return list;
    }

    private static int rank(Book book, String query) {
        String name = book.name.toLowerCase(Locale.ROOT);
        if (name.equals(query)) {
            return 0;
        }
        if (name.contains(query)) {
            return 1;
        }
        return book.author.toLowerCase(Locale.ROOT).contains(query) ? 2 : 3;
    }

    /** {"pageNum","pageSize","total","pages","list"}; a page past the end has an empty list. */
    private JsonObject page(List<Book> all, Map<String, String> p, String host) {
        int pageNum = Math.max(1, number(p.get("pageNum"), 1));
        int pageSize = number(p.get("pageSize"), 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = (int) Math.min(all.size(), (long) (pageNum - 1) * pageSize);
        return obj("pageNum", pageNum, "pageSize", pageSize, "total", all.size(), "pages", (all.size() + pageSize - 1) / pageSize,
                "list", books(all.subList(from, Math.min(all.size(), from + pageSize)), host));
    }

    private JsonArray books(List<Book> books, String host) {
        JsonArray list = new JsonArray();
        books.forEach(b -> list.add(book(b, host)));
        return list;
    }

    private JsonObject book(Book book, String host) {
        int words = 0;
        for (int n = 1; n <= book.chapters.size(); n++) {
            words += chapterText(book, n).replace("\n", "").length();
        }
        return obj("bookId", book.bookId, "bookZid", book.bookZid, "name", book.name, "author", book.author,
                "intro", book.intro, "coverImg", cover(host, book), "finish", book.finish,
                "lastChapter", chapterTitle(book, 0, book.chapters.size()), "wordCount", String.valueOf(words),
                "score", book.score, "readingNum", book.readingNum, "chapterNum", String.valueOf(book.chapters.size()),
                "updateTime", book.updateTime);
    }

    private static String cover(String host, Book book) {
        return "http://" + host + "/img/" + book.bookId + ".png";
    }

    private static String chapterId(Book book, int source, int n) {
        return book.bookId + "_" + source + "_" + n;
    }

    private static String chapterLink(Book book, int source, int n) {
        return book.bookId + "/" + source + "/" + n;
    }

    /** Source 0 numbers chapters "第3章", the other sites "第三章". */
    private static String chapterTitle(Book book, int source, int n) {
        String number = source == 0 ? String.valueOf(n)
                : (n >= 20 ? CN_DIGITS.charAt(n / 10) + "" : "") + (n >= 10 ? "十" : "")
                + (n % 10 != 0 || n < 10 ? CN_DIGITS.charAt(n % 10) + "" : "");
        return "第" + number + "章 " + book.chapters.get(n - 1).title;
    }

    private JsonArray chapters(Book book, int source) {
        JsonArray list = new JsonArray();
        for (int n = 1; n <= book.sources.get(source).count; n++) {
            list.add(obj("chapterId", chapterId(book, source, n), "title", chapterTitle(book, source, n),
                    "bookId", book.bookId, "link", chapterLink(book, source, n)));
        }
        return list;
    }

    private JsonObject source(Book book, int s) {
        Source source = book.sources.get(s);
        return obj("scource_id", book.bookId + "-" + s, "sourceId", book.bookId + "-" + s, "link", "src/" + book.bookId + "/" + s,
                "site", source.site, "showName", source.site, "name", book.name, "author", book.author,
                "bid", Integer.parseInt(book.bookId), "lid", book.bookId, "chapter_count", source.count,
                "update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(book.updateTime)),
                "last_chapter_name", chapterTitle(book, s, source.count), "last_chapter_link", chapterLink(book, s, source.count),
                "last_chapter_time", (int) (book.updateTime / 1000));
    }

    /**
     * The chapter's own paragraphs with scene paragraphs of the data file spread into the gaps between
     * them until the text reaches minChapterChars; paragraphs are separated by "\n".
     */
    private String chapterText(Book book, int n) {
        List<String> own = book.chapters.get(n - 1).paras;
        int length = own.stream().mapToInt(String::length).sum();
        List<List<String>> gaps = new ArrayList<>();
        for (int i = 0; i < Math.max(1, own.size() - 1); i++) {
            gaps.add(new ArrayList<>());
        }
        int start = (data.books.indexOf(book) * 11 + n * 7) % data.scenes.size();
        for (int i = 0; length < data.minChapterChars && i < data.scenes.size(); i++) {
            String scene = data.scenes.get((start + i) % data.scenes.size());
            gaps.get(i % gaps.size()).add(scene);
            length += scene.length();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < own.size(); i++) {
            text.append(own.get(i)).append('\n');
            if (i < gaps.size()) {
                gaps.get(i).forEach(scene -> text.append(scene).append('\n'));
            }
        }
        return text.toString();
    }

    // ---- personal ----

    /** AboutUsBean: versionName, versionContent, mustUpdate, downloadUrl, agreementUrl. */
    private JsonObject about(String host, boolean mustUpdate) {
        return obj("versionName", data.version.versionName, "versionContent", data.version.versionContent,
                "mustUpdate", mustUpdate, "downloadUrl", "http://" + host + data.version.downloadPath,
                "agreementUrl", "http://" + host + "/agreement.html");
    }

    /** Compares dotted version names by their numbers; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(i < x.length ? x[i] : "", 0) - number(i < y.length ? y[i] : "", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private String agreementPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(data.agreement.title)).append("</title></head><body><h2>")
                .append(escape(data.agreement.title)).append("</h2>");
        data.agreement.paras.forEach(para -> html.append("<p>").append(escape(para)).append("</p>"));
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Appends "time<TAB>content" to the file of system property reader.server.feedback. */
    private synchronized void saveFeedback(String content) {
        File file = new File(System.getProperty("reader.server.feedback",
                new File(System.getProperty("java.io.tmpdir"), "feedback.txt").getPath()));
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())
                + "\t" + content.replace('\n', ' ').replace('\r', ' ') + "\n";
        try {
            Files.write(file.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("feedback not saved: " + e.getMessage(), e);
        }
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- cover placeholder ----

    /** A w x h PNG of one RGB colour. */
    private static byte[] solidPng(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        png.writeBytes(name);
        png.writeBytes(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
