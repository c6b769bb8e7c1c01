/*
 * handle routes each request: an X-Amz-Target header goes to cognito, an empty key after the
 * bucket to list, a key naming a file under root to its bytes, and anything else to a 404. init
 * runs only while port is 0, loading the keystore for TLS, reserving a free port and writing the
 * regions override; each start stops the earlier server and rebinds that port.
 */
package stubs;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.stream.*;
import javax.net.ssl.*;

/**
 * Stands in for the S3 and Cognito Identity servers: one HTTPS server on 127.0.0.1 that serves the
 * bucket aani-collage path-style (as the SDK asks an IP endpoint) from a folder, and answers
 * Cognito's GetId and GetCredentialsForIdentity with local credentials. The SDK finds it through
 * its RegionUtils override file; the port is chosen once per JVM, as the SDK keeps the endpoints.
 */
public final class LocalAwsServer {
    private static final String BUCKET = "aani-collage", PASS = "changeit";
    private static int port;
    private static SSLContext ssl;
    private static HttpsServer server;
    private static File root;

    public static synchronized void start(File bucketDir) {
        try {
            stop();
            if (port == 0) {
                init();
            }
            root = bucketDir;
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", LocalAwsServer::handle);
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void init() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(new FileInputStream("stubs/keystore.jks"), PASS.toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASS.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String endpoint = "<Endpoint><ServiceName>%s</ServiceName><Http>false</Http><Https>true</Https>"
                + "<Hostname>127.0.0.1:" + port + "</Hostname></Endpoint>";
        File regions = File.createTempFile("regions", ".xml");
        regions.deleteOnExit();
        Files.write(regions.toPath(), ("<XmlFile><Regions><Region><Name>us-east-1</Name><Domain>amazonaws.com</Domain>"
                + String.format(endpoint, "s3") + String.format(endpoint, "cognito-identity")
                + "</Region></Regions></XmlFile>").getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getAbsolutePath());
    }

    private static void handle(HttpExchange ex) {
        try {
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            String key = ex.getRequestURI().getPath().replaceFirst("^/" + BUCKET + "/?", "");
            if (target != null) {
                cognito(ex, target);
            } else if (key.isEmpty()) {
                list(ex);
            } else if (new File(root, key).isFile()) {
                byte[] data = Files.readAllBytes(new File(root, key).toPath());
                ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                // Every object goes out as image/png; S3 returns the content type stored with the
                // object.
                send(ex, 200, "image/png", data);
            } else {
                send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** GetId gives a new identity; GetCredentialsForIdentity keeps the one it is sent. */
    private static void cognito(HttpExchange ex, String target) throws Exception {
        String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        String id = "us-east-1:" + UUID.randomUUID();
        int at = body.indexOf("\"IdentityId\":\"") + 14;
        if (at >= 14) {
            id = body.substring(at, body.indexOf('"', at));
        }
        String json = target.endsWith(".GetId") ? "{\"IdentityId\":\"" + id + "\"}"
                : "{\"IdentityId\":\"" + id + "\",\"Credentials\":{\"AccessKeyId\":\"ASIALOCAL\",\"SecretKey\":\""
                + UUID.randomUUID() + "\",\"SessionToken\":\"" + UUID.randomUUID() + "\",\"Expiration\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}}";
        send(ex, 200, "application/x-amz-json-1.1", json.getBytes(StandardCharsets.UTF_8));
    }

    /** ListObjects (v1): the keys of the files that start with the prefix. */
    private static void list(HttpExchange ex) throws Exception {
        String prefix = "", query = ex.getRequestURI().getRawQuery();
        for (String param : query == null ? new String[0] : query.split("&")) {
            if (param.startsWith("prefix=")) {
                prefix = URLDecoder.decode(param.substring(7), "UTF-8");
            }
        }
        StringBuilder xml = new StringBuilder("<ListBucketResult><Name>" + BUCKET + "</Name><Prefix>" + prefix
                + "</Prefix><IsTruncated>false</IsTruncated>");
        Path base = root.toPath();
        try (Stream<Path> files = Files.walk(base)) {
            for (Path file : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                String key = base.relativize(file).toString().replace(File.separatorChar, '/');
                if (key.startsWith(prefix)) {
                    // Only Key is given; S3 also lists each object's size, ETag, last-modified
                    // time and storage class.
                    xml.append("<Contents><Key>").append(key).append("</Key></Contents>");
                }
            }
        }
        send(ex, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
