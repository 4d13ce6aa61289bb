// Stand-in for the ad server (api.adserver.example) used by the game's AdsClient; runs and tests point http.proxyHost/http.proxyPort at it.
// Start with: java stubs/AdServer.java PORT (binds 127.0.0.1:PORT only). Proxied absolute-form requests match contexts by path.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class AdServer {
	static final String BASE = "http://api.adserver.example/Advertisement/1.1/";
	static final AtomicInteger counter = new AtomicInteger();

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		on(server, "/", ex -> send(ex, 404, "text/plain", "not found"));
		on(server, "/Advertisement/1.1/GetUserAgent", ex -> {
			String model = query(ex.getRequestURI().getRawQuery()).getOrDefault("model", "");
			send(ex, 200, "text/plain", model.isEmpty() ? "false" : model + "/2.0 Profile/MIDP-2.0 Configuration/CLDC-1.1");
		});
		on(server, "/Advertisement/1.1/GetAds", ex -> {
			Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			int w = number(form.get("width")), h = number(form.get("height"));
			if (w <= 0 || h <= 0) { send(ex, 200, "application/json", "{\"isAdFound\":\"false\"}"); return; }
			int n = counter.incrementAndGet();
			String aid = form.getOrDefault("aid", "");
			boolean banner = "false".equals(form.get("wrapper"));
			send(ex, 200, "application/json", "{\"isAdFound\":\"true\""
				+ ",\"url\":" + json(BASE + "Click?aid=" + URLEncoder.encode(aid, StandardCharsets.UTF_8) + "&n=" + n)
				+ ",\"image\":" + json(BASE + "AdImage?width=" + w + "&height=" + (banner ? 50 : h) + "&n=" + n)
				+ ",\"type\":\"image\""
				+ ",\"text\":" + json("Ad " + n + " for " + aid)
				+ ",\"ShowAt\":" + json(banner ? "banner" : "full")
				+ ",\"BeaconURL\":" + json(BASE + "Beacon?n=" + n) + "}");
		});
		on(server, "/Advertisement/1.1/AdImage", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			int w = number(q.get("width")), h = number(q.get("height")), n = Math.max(0, number(q.get("n")));
			if (w <= 0 || h <= 0 || w > 2000 || h > 2000) send(ex, 400, "text/plain", "bad size");
			else send(ex, 200, "image/png", png(w, h, n));
		});
		on(server, "/Advertisement/1.1/Beacon", ex ->
			send(ex, 200, "text/plain", "beacon " + query(ex.getRequestURI().getRawQuery()).getOrDefault("n", "?") + " recorded"));
		on(server, "/Advertisement/1.1/Click", ex ->
			send(ex, 200, "text/plain", "clicked " + Objects.toString(ex.getRequestURI().getRawQuery(), "")));
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		System.out.println("AdServer listening on 127.0.0.1:" + port);
	}

	// Registers a handler for exactly this path (contexts alone match any prefix); logs method, path and query first.
	static void on(HttpServer server, String path, HttpHandler handler) {
		server.createContext(path, ex -> {
			URI uri = ex.getRequestURI();
			System.out.println(ex.getRequestMethod() + " " + uri.getPath() + " " + Objects.toString(uri.getRawQuery(), ""));
			if (uri.getPath().equals(path)) handler.handle(ex);
			else send(ex, 404, "text/plain", "not found");
		});
	}

	// A flat colour chosen by n, a 2-pixel darker border, and "AD n" in the middle.
	static byte[] png(int w, int h, int n) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color fill = Color.getHSBColor((n * 0.17f) % 1f, 0.6f, 0.9f);
		g.setColor(fill.darker().darker());
		g.fillRect(0, 0, w, h);
		g.setColor(fill);
		g.fillRect(2, 2, w - 4, h - 4);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(h / 2, 24))));
		FontMetrics fm = g.getFontMetrics();
		String label = "AD " + n;
		g.drawString(label, (w - fm.stringWidth(label)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// Parses "a=1&b=2" (query string or form body), URL-decoding names and values.
	static Map<String, String> query(String s) {
		Map<String, String> m = new HashMap<>();
		for (String pair : s == null ? new String[0] : s.split("&")) {
			int i = pair.indexOf('=');
			if (!pair.isEmpty())
				m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(i < 0 ? "" : pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static int number(String s) {
		try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
	}

	static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (ex; OutputStream os = ex.getResponseBody()) { os.write(bytes); }
	}
}
