// Stand-in for the Cloud Storage server: answers GET <base>/b/<bucket>/o/<path>?alt=media (and Range) from a folder.
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Object gs://bucket/path is the file folder/bucket/path. Listens on localhost only. Run it with
 * {@code java com.google.firebase.storage.LocalStorageServer <folder> [port]} (port 9199 by
 * default, which the storage.base.uri default http://localhost:9199/v0 names).
 */
public class LocalStorageServer {

  private static final String BASE_PATH = "/v0";
  private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

  private final Path folder;
  private final HttpServer server;

  /** Port 0 takes any free port. */
  public LocalStorageServer(Path folder, int port) throws IOException {
    this.folder = folder.toAbsolutePath().normalize();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(BASE_PATH + "/b/", this::handle);
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** The value for the storage base URI setting. */
  public String getBaseUri() {
    return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      // The decoded path: /v0/b/<bucket>/o/<object path with its slashes>.
      String rest = exchange.getRequestURI().getPath().substring((BASE_PATH + "/b/").length());
      int split = rest.indexOf("/o/");
      String query = exchange.getRequestURI().getQuery();
      // Only alt=media downloads are served, and anything else gets 400, where Cloud Storage also
      // answers a GET without alt=media with the object's metadata.
      if (!"GET".equals(exchange.getRequestMethod()) || split < 0 || query == null
          || !Arrays.asList(query.split("&")).contains("alt=media")) {
        exchange.sendResponseHeaders(400, -1);
        return;
      }
      Path file = folder.resolve(rest.substring(0, split)).resolve(rest.substring(split + 3)).normalize();
      if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      byte[] bytes = Files.readAllBytes(file);
      int status = 200;
      int from = 0;
      int to = bytes.length;
      String range = exchange.getRequestHeaders().getFirst("Range");
      if (range != null) {
        // "bytes=N-" is from N to the end, "bytes=N-M" from N to M inclusive.
        Matcher matcher = RANGE.matcher(range.trim());
        // A header the pattern does not match, such as the suffix form bytes=-5 or a list of
        // ranges, gets 416 here, where an HTTP server that follows the standard would serve it or
        // ignore the header.
        long first = matcher.matches() ? Long.parseLong(matcher.group(1)) : bytes.length;
        long last = matcher.matches() && !matcher.group(2).isEmpty() ? Long.parseLong(matcher.group(2)) : bytes.length - 1;
        if (first >= bytes.length || last < first) {
          exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
          exchange.sendResponseHeaders(416, -1);
          return;
        }
        from = (int) first;
        to = (int) Math.min(bytes.length, last + 1);
        status = 206;
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + bytes.length);
      }
      // Always application/octet-stream here, where Cloud Storage returns the object's stored
      // content type.
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
      exchange.sendResponseHeaders(status, to - from == 0 ? -1 : to - from);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(bytes, from, to - from);
      }
    } finally {
      exchange.close();
    }
  }

  public static void main(String[] args) throws IOException {
    LocalStorageServer server =
        new LocalStorageServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 9199);
    server.start();
    System.out.println("Serving " + server.folder + " at " + server.getBaseUri());
  }
}
