// A stand-in for the logging API server, for running the library on this machine.
// Run it as it is with the JDK: java stubs/ApiServer.java PORT (it listens on 127.0.0.1 only).
// GET /prod/handshake gives a fresh key for the x-api-key as a KeyMessage; POST /prod/logs takes a
// LogBatch whose entries carry such a key and prints one line per entry.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
  private static final String[] LEVELS = {"LEVEL_DEBUG", "LEVEL_INFO", "LEVEL_WARN", "LEVEL_ERROR"};
  private static final Map<String, Set<String>> issuedKeys = new ConcurrentHashMap<>();

  /** One field as read off the wire: a varint value, or the bounds of a length-delimited value. */
  private record Field(int number, long varint, int start, int end) {}

  public static void main(String[] args) throws IOException {
    InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0]));
    HttpServer server = HttpServer.create(address, 0);
    server.createContext("/prod/handshake", ApiServer::handshake);
    server.createContext("/prod/logs", ApiServer::logs);
    server.start();
    System.out.println("API stand-in listening on http://127.0.0.1:" + args[0] + "/prod");
  }

  private static void handshake(HttpExchange exchange) throws IOException {
    String apiKey = apiKey(exchange);
    if (apiKey == null) return;
    String key = UUID.randomUUID().toString();
    issuedKeys.computeIfAbsent(apiKey, ignored -> ConcurrentHashMap.newKeySet()).add(key);
    byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream keyMessage = new ByteArrayOutputStream();
    keyMessage.write(1 << 3 | 2);
    keyMessage.write(keyBytes.length);
    keyMessage.write(keyBytes);
    answer(exchange, 200, keyMessage.toByteArray());
  }

  private static void logs(HttpExchange exchange) throws IOException {
    String apiKey = apiKey(exchange);
    if (apiKey == null) return;
    byte[] body = exchange.getRequestBody().readAllBytes();
    List<String> lines = new ArrayList<>();
    for (Field log : fields(body, 0, body.length)) {
      if (log.number() != 1) continue;
      String date = "", message = "", publicKey = "";
      int level = 0;
      for (Field field : fields(body, log.start(), log.end())) {
        String text = new String(body, field.start(), field.end() - field.start(), StandardCharsets.UTF_8);
        switch (field.number()) {
          case 1 -> date = text;
          case 2 -> message = text;
          case 3 -> publicKey = text;
          case 4 -> level = (int) field.varint();
        }
      }
      if (!issuedKeys.getOrDefault(apiKey, Set.of()).contains(publicKey)) {
        answer(exchange, 403, null);
        return;
      }
      lines.add(date + " " + (level >= 0 && level < LEVELS.length ? LEVELS[level] : level) + " " + message);
    }
    lines.forEach(System.out::println);
    answer(exchange, 200, null);
  }

  /** The request's x-api-key, or null once a 401 has answered a request without one. */
  private static String apiKey(HttpExchange exchange) throws IOException {
    String apiKey = exchange.getRequestHeaders().getFirst("x-api-key");
    if (apiKey == null || apiKey.isEmpty()) {
      answer(exchange, 401, null);
      return null;
    }
    return apiKey;
  }

  private static List<Field> fields(byte[] data, int start, int end) {
    List<Field> fields = new ArrayList<>();
    int[] position = {start};
    while (position[0] < end) {
      long tag = varint(data, position);
      int number = (int) (tag >>> 3);
      switch ((int) (tag & 7)) {
        case 0 -> fields.add(new Field(number, varint(data, position), 0, 0));
        case 1 -> position[0] += 8;
        case 2 -> {
          int length = (int) varint(data, position);
          fields.add(new Field(number, 0, position[0], position[0] + length));
          position[0] += length;
        }
        case 5 -> position[0] += 4;
        default -> throw new IllegalArgumentException("unsupported wire type in field " + number);
      }
    }
    return fields;
  }

  private static long varint(byte[] data, int[] position) {
    long value = 0;
    for (int shift = 0; ; shift += 7) {
      byte b = data[position[0]++];
      value |= (long) (b & 0x7f) << shift;
      if (b >= 0) return value;
    }
  }

  private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
    if (body != null) exchange.getResponseHeaders().set("content-type", "application/x-protobuf");
    exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
    if (body != null) exchange.getResponseBody().write(body);
    exchange.close();
  }
}
