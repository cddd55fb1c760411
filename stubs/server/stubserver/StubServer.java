package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1:80 and an HTTPS server on
 * 127.0.0.1:443 (self-signed certificate made with the JDK's keytool). Requests are routed on
 * the Host header, the path and the body's "command"; the work is done by {@link Backend} on
 * the state it keeps, seeded from seed.json. Hosts (*.example) reach it through a hosts file.
 */
public class StubServer {
    /** Password of the generated key store and trust store. */
    public static final String STORE_PASSWORD = "changeit";
    /** The loopback address it listens on; the hosts file (-Djdk.net.hosts.file) maps the app's hosts to it. */
    static final String ADDRESS = System.getProperty("stub.ip", "127.0.0.1");
    /** Key used by the question-collect and add-question calls. */
    static final String OTHER_SIGN_KEY = "YOUR_SIGN_KEY";

    private static StubServer running;

    private final Backend backend;

    private StubServer(Backend backend) {
        this.backend = backend;
    }

    /** Starts the servers once per JVM; later calls return the running one. */
    public static synchronized StubServer start() {
        if (running != null) {
            return running;
        }
        try {
            StubServer server = new StubServer(new Backend(loadSeed()));
            server.open();
            running = server;
            return running;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** The backend of the running server (null when none runs). */
    static synchronized Backend backend() {
        return running == null ? null : running.backend;
    }

    /** Id of the newest order of a user, or null; lets a test see whether a purchase made a new order. */
    public static String lastOrderId(int userId) {
        Backend b = backend();
        return b == null ? null : b.lastOrderId(userId);
    }

    /** The last SMS code "sent" to a phone (also printed to the log), or null. */
    public static String smsCode(String phone) {
        Backend b = backend();
        return b == null ? null : b.smsCode(phone);
    }

    /** Folder holding the generated stores, stub-keystore.p12 and stub-truststore.p12: the checkout's own build output. */
    public static File tlsDir() {
        return new File("target", "stub-tls");
    }

    /**
     * The PKCS12 trust store holding the server's certificate (made when missing). Pass it as
     * javax.net.ssl.trustStore (password {@link #STORE_PASSWORD}, type PKCS12).
     */
    public static synchronized File trustStore() {
        makeStores();
        return new File(tlsDir(), "stub-truststore.p12");
    }

    /**
     * Sets javax.net.ssl.trustStore / trustStorePassword / trustStoreType to the generated trust
     * store, so clients built afterwards (OkHttp's default trust manager) trust the server.
     */
    public static void trustBySetting() {
        System.setProperty("javax.net.ssl.trustStore", trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private void open() throws Exception {
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        http.createContext("/", handler);
        http.setExecutor(executor);

        makeStores();
        KeyStore ks = loadStore(new File(tlsDir(), "stub-keystore.p12"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        initTlsWithoutConscrypt(ssl);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.setExecutor(executor);

        http.start();
        https.start();
        System.out.println("[stub] listening on " + ADDRESS + ":80 and :443");
    }

    /**
     * Under Robolectric the Conscrypt provider comes first, and the JDK's own TLS engine cannot
     * set up its signature schemes with it; the engine is set up once while it is left aside.
     */
    private static void initTlsWithoutConscrypt(SSLContext ssl) {
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        if (conscrypt == null) {
            ssl.createSSLEngine();
            return;
        }
        int position = java.util.Arrays.asList(java.security.Security.getProviders()).indexOf(conscrypt) + 1;
        java.security.Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            java.security.Security.insertProviderAt(conscrypt, position);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.toLowerCase();
        if (host.indexOf(':') >= 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                Backend.Blob blob = backend.file(host, path);
                if (blob == null) {
                    log(host, path, "GET", "404");
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    log(host, path, "GET", "200 " + blob.data.length + " bytes");
                    if (blob.pauseMs > 0) {
                        sendSlowly(ex, blob);
                    } else {
                        send(ex, 200, blob.type, blob.data);
                    }
                }
                return;
            }
            if (path.equalsIgnoreCase("/UploadImg.ashx")) {
                String reply = backend.upload(host, param(query, "type"), param(query, "id"),
                        multipartFile(ex.getRequestHeaders().getFirst("Content-Type"), body));
                log(host, path, "upload", reply == null ? "404" : reply);
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/plain;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            JSONObject req = parseBody(text);
            int command = req.getIntValue("command");
            JSONObject reply;
            if (host.equals("api.example") && path.equals("/")) {
                // Retrofit ApiService calls: unsigned.
                reply = backend.apiService(req);
            } else {
                String expected = EncryptUtil.encrypt(text, signKey(host, path, command));
                String md5 = param(query, "md5");
                if (!expected.equalsIgnoreCase(md5)) {
                    reply = Backend.fail(req, "签名错误");
                } else {
                    reply = backend.dispatch(host, path, req);
                }
            }
            if (reply == null) {
                log(host, path, "cmd=" + command, "404");
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            log(host, path, "cmd=" + command, "result=" + reply.get("result")
                    + (isEmpty(reply.getString("errorMsg")) ? "" : " " + reply.getString("errorMsg")));
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log(host, path, "error", e.toString());
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Which key signs a request: the two "YOUR_SIGN_KEY" calls, else the common key. */
    private static String signKey(String host, String path, int command) {
        if (host.equals("api.example") && (path.equals("/getdata.ashx") || (path.equals("/data.ashx") && command == 13))) {
            return OTHER_SIGN_KEY;
        }
        return SignUtils.SIGN_KEY;
    }

    /** The body as a JSON object (Retrofit's String bodies arrive as raw JSON text too); empty when it is not one. */
    private static JSONObject parseBody(String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return new JSONObject();
        }
        Object o = JSON.parse(t);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    private static void log(String host, String path, String what, String result) {
        System.out.println("[stub] " + host + " " + path + " " + what + " -> " + result);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 keeps one char per byte, so indexes match the byte array.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int headStart = pos + delim.length() + 2;
            int headEnd = s.indexOf("\r\n\r\n", headStart);
            if (headEnd < 0) {
                return null;
            }
            int next = s.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) {
                return null;
            }
            String head = s.substring(headStart, headEnd);
            if (head.contains("name=\"file\"")) {
                byte[] out = new byte[next - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, out, 0, out.length);
                return out;
            }
            pos = next + 2;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    /** Sends a file in 4 KiB pieces with the blob's pause after each; a client that leaves ends it. */
    private static void sendSlowly(HttpExchange ex, Backend.Blob blob) throws IOException {
        ex.getResponseHeaders().set("Content-Type", blob.type);
        ex.sendResponseHeaders(200, blob.data.length);
        OutputStream os = ex.getResponseBody();
        try {
            for (int i = 0; i < blob.data.length; i += 4096) {
                os.write(blob.data, i, Math.min(4096, blob.data.length - i));
                os.flush();
                Thread.sleep(blob.pauseMs);
            }
        } catch (IOException | InterruptedException e) {
            // The client left (a paused or deleted download).
        } finally {
            ex.close();
        }
    }

    private static JSONObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    /** Makes the key store and the trust store with keytool when they are missing. */
    private static synchronized void makeStores() {
        File dir = tlsDir();
        File keyStore = new File(dir, "stub-keystore.p12");
        File cert = new File(dir, "stub.cer");
        File trust = new File(dir, "stub-truststore.p12");
        if (keyStore.exists() && trust.exists()) {
            return;
        }
        dir.mkdirs();
        keyStore.delete();
        cert.delete();
        trust.delete();
        String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=api.example", "-ext", "SAN=dns:api.example,dns:*.example,ip:127.0.0.1",
                "-validity", "3650", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", STORE_PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", STORE_PASSWORD);
    }

    private static void run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            byte[] out = readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore loadStore(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(f);
        try {
            ks.load(in, STORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        return ks;
    }
}
