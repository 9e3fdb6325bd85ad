/*
 * Stand-in for the weather API server that the app calls, which can't be reached here. It answers
 * app=weather.today and app=weather.future for the few cities in its own table, from the current
 * date, and serves the icons in stubs/icons. The app reaches it through the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT, its URLs left as they are.
 * Run from the project's folder: java stubs/WeatherApi.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request goes to one handler. Paths under /icon/ are read from disk. Any other request must
 * name a known city and app, or it gets back a failure object with success 0, still with status
 * 200. The forecasts are not observed: they are made up from the fixed table, with the weather
 * kind and temperatures shifted by each day's offset. Icon links point back at whatever Host the
 * request named.
 */
public class WeatherApi {

	/** weaid, citynm, high, low, current, humidity, wind, winp, today's kind of weather. */
	private static final String[][] CITIES = {
			{"beijing", "北京", "8", "-3", "5", "30%", "北风", "3级", "0"},
			{"shanghai", "上海", "13", "6", "10", "65%", "东风", "2级", "1"},
			{"guangzhou", "广州", "24", "16", "21", "78%", "南风", "1级", "2"},
			{"harbin", "哈尔滨", "-8", "-21", "-12", "55%", "西北风", "4级", "3"},
	};
	private static final String[] KINDS = {"晴", "多云", "小雨", "小雪"};
	private static final String[] ICONS = {"sunny", "cloudy", "rain", "snow"};
	private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("weather API stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts serving on 127.0.0.1 at port (0 picks a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WeatherApi::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/icon/")) {
			Path icon = Path.of("stubs", "icons", path.substring(6));
			if (Files.isRegularFile(icon)) {
				send(exchange, 200, "image/png", Files.readAllBytes(icon));
			} else {
				send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
			}
			return;
		}
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String[] city = city(query.get("weaid"));
		String app = query.get("app");
		String body;
		if (city == null) {
			body = "{\"success\":\"0\",\"msgid\":\"1\",\"msg\":\"城市不存在\"}";
		} else if ("weather.today".equals(app)) {
			body = "{\"success\":\"1\",\"result\":" + day(exchange, city, 0) + "}";
		} else if ("weather.future".equals(app)) {
			StringBuilder days = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				days.append(i == 0 ? "" : ",").append(day(exchange, city, i));
			}
			body = "{\"success\":\"1\",\"result\":[" + days + "]}";
		} else {
			body = "{\"success\":\"0\",\"msgid\":\"2\",\"msg\":\"接口不存在\"}";
		}
		send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** The weather of city on the day offset days from today, as a JSON object. */
	private static String day(HttpExchange exchange, String[] city, int offset) {
		LocalDate date = LocalDate.now().plusDays(offset);
		int kind = (Integer.parseInt(city[8]) + offset) % KINDS.length;
		int nightKind = (kind + 1) % KINDS.length;
		int high = Integer.parseInt(city[2]) + offset % 3;
		int low = Integer.parseInt(city[3]) + offset % 2;
		String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon/";
		String[][] fields = {
				{"days", date.toString()},
				{"week", WEEK[date.getDayOfWeek().getValue() - 1]},
				{"citynm", city[1]},
				{"temperature", high + "℃/" + low + "℃"},
				{"temperature_curr", (Integer.parseInt(city[4]) + offset) + "℃"},
				{"humidity", city[5]},
				{"weather", KINDS[kind] + "转" + KINDS[nightKind]},
				{"wind", city[6]},
				{"winp", city[7]},
				{"temp_high", String.valueOf(high)},
				{"temp_low", String.valueOf(low)},
				{"weather_icon", icons + ICONS[kind] + ".png"},
				{"weather_icon1", icons + ICONS[nightKind] + ".png"},
		};
		StringBuilder json = new StringBuilder("{");
		for (String[] field : fields) {
			json.append(json.length() > 1 ? "," : "")
					.append('"').append(field[0]).append("\":\"").append(field[1]).append('"');
		}
		return json.append('}').toString();
	}

	/** The table's row whose weaid or Chinese name is name, or null. */
	private static String[] city(String name) {
		for (String[] city : CITIES) {
			if (city[0].equals(name) || city[1].equals(name)) {
				return city;
			}
		}
		return null;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
