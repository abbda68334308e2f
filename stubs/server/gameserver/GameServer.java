// Stand-in for the game's server (not the real one, which can't be had here): one small HTTP
// server on 127.0.0.1:80 with its state in memory, fresh at each start. It answers the requests
// the app sends (shared/SERVER.md), computed from what it was sent and what it holds. Tiles are
// seeded from tiles.txt; the current competition and the date of the next one are read from
// settings.txt at each request. Run it alone from the repository's root with
// `java stubs/server/gameserver/GameServer.java`.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class GameServer {

	public static class User {
		public int id;
		public String name, mail, pass;
		public int points;
		public Map<Integer, Integer> competitionPoints = new HashMap<>();
	}

	public static class Tile {
		public String[] fields;
		public int id, type, verdict, likes;

		String stem() {
			return fields[1] + "_" + fields[2] + "_" + fields[3];
		}
	}

	public static class Contest {
		public int userid, change;
		public boolean reported;
	}

	/** The server this JVM started, if any: the tests read what reached it. */
	public static GameServer running;

	final File dir;
	final Random random = new Random();
	public final List<User> users = new ArrayList<>();
	public final List<Tile> tiles = new ArrayList<>();
	public final List<int[]> ratings = new ArrayList<>();
	public final List<Contest> contests = new ArrayList<>();
	public final List<String> chat = new ArrayList<>();
	public final List<String> stored = new ArrayList<>();
	public final List<String> invited = new ArrayList<>();
	/** Each request's path and query, in the order they came. */
	public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

	GameServer(File dir) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(new File(dir, "tiles.txt").toPath())) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			Tile tile = new Tile();
			String[] f = line.split("&", -1);
			tile.fields = java.util.Arrays.copyOf(f, 8);
			tile.id = Integer.parseInt(f[0]);
			tile.type = Integer.parseInt(f[8]);
			tile.verdict = Integer.parseInt(f[9]);
			tiles.add(tile);
		}
	}

	/** Starts the server on 127.0.0.1:80 from the files in dir; false when the port is taken. */
	public static boolean start(File dir) throws IOException {
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		} catch (BindException e) {
			return false;
		}
		GameServer server = new GameServer(dir);
		running = server;
		http.createContext("/", server::handle);
		http.setExecutor(Executors.newFixedThreadPool(8, r -> {
			Thread thread = new Thread(r, "game-server");
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
		return true;
	}

	public static void main(String[] args) throws IOException {
		if (!start(new File(args.length > 0 ? args[0] : "stubs/server")))
			System.out.println("game server: port 80 is taken");
		else
			System.out.println("game server: listening on 127.0.0.1:80");
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		System.out.println("game server: " + exchange.getRequestMethod() + " " + path + " " + (query == null ? "" : query) + " " + body);
		requests.add(path + (query == null ? "" : "?" + query));
		Map<String, String> p = new HashMap<>();
		parse(query, p, StandardCharsets.UTF_8);
		parse(body, p, StandardCharsets.ISO_8859_1);
		byte[] answer;
		try {
			synchronized (this) {
				if (path.endsWith(".jpg")) {
					answer = image(path);
				} else {
					String text = answer(path, p);
					answer = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (RuntimeException e) {
			System.out.println("game server: " + e);
			answer = null;
		}
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || answer.length == 0 ? -1 : answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (answer != null)
				out.write(answer);
		}
	}

	static void parse(String text, Map<String, String> into, java.nio.charset.Charset charset) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int at = pair.indexOf('=');
			if (at > 0)
				into.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), charset));
		}
	}

	String setting(String name) {
		try {
			for (String line : Files.readAllLines(new File(dir, "settings.txt").toPath()))
				if (line.startsWith(name + "="))
					return line.substring(name.length() + 1).trim();
		} catch (IOException e) {
			System.out.println("game server: " + e);
		}
		return "";
	}

	int competition() {
		return Integer.parseInt(setting("competition"));
	}

	User user(String id) {
		for (User user : users)
			if (String.valueOf(user.id).equals(id))
				return user;
		return null;
	}

	void addPoints(User user, int competition, int change) {
		user.points += change;
		user.competitionPoints.merge(competition, change, Integer::sum);
	}

	Tile tile(String id) {
		for (Tile tile : tiles)
			if (String.valueOf(tile.id).equals(id))
				return tile;
		return null;
	}

	Tile randomTile(int type) {
		List<Tile> of = tiles.stream().filter(t -> t.type == type).collect(Collectors.toList());
		return of.isEmpty() ? null : of.get(random.nextInt(of.size()));
	}

	String store(String what) {
		stored.add(what);
		return String.valueOf(stored.size());
	}

	String answer(String path, Map<String, String> p) {
		Matcher xp = Pattern.compile("/crop/crop_user_getxp(\\d*)\\.php").matcher(path);
		if (xp.matches()) {
			User user = user(p.get("userid"));
			if (user == null)
				return "0";
			return String.valueOf(xp.group(1).isEmpty() ? user.points : user.competitionPoints.getOrDefault(Integer.parseInt(xp.group(1)), 0));
		}
		Matcher random = Pattern.compile("/crop/crop_tiles_getrandom(correct|wrong|maybe)_allzooms_v3\\.php").matcher(path);
		if (random.matches()) {
			Tile tile = randomTile(random.group(1).equals("correct") ? 1 : random.group(1).equals("wrong") ? 2 : 0);
			return tile == null ? "" : String.join("&", tile.fields);
		}
		switch (path) {
		case "/crop_user_register.php": {
			String name = p.get("name"), pass = p.get("pass"), mail = p.get("mail");
			if (name == null || pass == null || mail == null || name.isEmpty() || pass.isEmpty() || mail.isEmpty())
				return "0";
			for (User user : users) {
				if (user.name.equals(name))
					return "3";
				if (user.mail.equalsIgnoreCase(mail))
					return "2";
			}
			User user = new User();
			user.id = users.size() + 1;
			user.name = name;
			user.mail = mail;
			user.pass = pass;
			users.add(user);
			return "1";
		}
		case "/crop_user_login2.php":
			for (User user : users)
				if (user.name.equals(p.get("name")) && user.pass.equals(p.get("pass")))
					return user.id + "&" + user.name;
			return "0";
		case "/crop/competitionf.txt":
			return String.valueOf(competition());
		case "/crop/datenextcompetition.txt":
			return setting("datenextcompetition");
		case "/crop/crop_user_incxp_v2.php": {
			User user = user(p.get("userid"));
			if (user == null)
				return "0";
			addPoints(user, Integer.parseInt(p.get("competition")), Integer.parseInt(p.get("xpchange")));
			return String.valueOf(user.points);
		}
		case "/crop/crop_makerating_platform_v2.php":
			ratings.add(new int[] { Integer.parseInt(p.get("userid")), Integer.parseInt(p.get("id")), Integer.parseInt(p.get("type")) });
			return String.valueOf(ratings.size());
		case "/crop/crop_tile_like.php": {
			Tile tile = tile(p.get("tileid"));
			return tile == null ? "0" : String.valueOf(++tile.likes);
		}
		case "/crop/crop_contest.php": {
			User user = user(p.get("userid"));
			Tile tile = tile(p.get("tileid"));
			if (user == null || tile == null)
				return "0";
			Contest contest = new Contest();
			contest.userid = user.id;
			contest.change = String.valueOf(tile.verdict).equals(p.get("rating")) ? 3 : -5;
			contests.add(contest);
			addPoints(user, competition(), contest.change);
			return String.valueOf(contests.size());
		}
		case "/crop/crop_user_checkcontests.php": {
			int sum = 0;
			for (Contest contest : contests)
				if (String.valueOf(contest.userid).equals(p.get("userid")) && !contest.reported) {
					sum += contest.change;
					contest.reported = true;
				}
			return String.valueOf(sum);
		}
		case "/crop/crop_answer.php":
			return store("answer " + p);
		case "/crop/crop_feedback.php":
			return store("feedback " + p.get("text"));
		case "/crop/crop_location.php":
			return store("location " + p.get("userid") + " " + p.get("lat") + " " + p.get("lng") + " " + p.get("loc"));
		case "/crop/crop_chat2.php":
			chat.add((p.get("username") + ": " + p.get("text")).replaceAll("[&\r\n]", ""));
			return String.valueOf(chat.size());
		case "/crop/crop_readchat.php": {
			List<String> lines = new ArrayList<>();
			for (int i = 0; i < chat.size(); i++)
				lines.add((i + 1) + "&" + chat.get(i));
			return String.join("&", lines);
		}
		case "/crop/crop_leaderboardpage.php": {
			int k = Integer.parseInt(p.get("competition")), page = Integer.parseInt(p.get("page"));
			ToIntFunction<User> points = user -> k == 0 ? user.points : user.competitionPoints.getOrDefault(k - 1, 0);
			List<String> rows = users.stream().filter(u -> points.applyAsInt(u) > 0)
					.sorted(Comparator.comparingInt(points).reversed()).skip(page * 10L).limit(10)
					.map(u -> u.name + "&" + u.id + "&" + points.applyAsInt(u)).collect(Collectors.toList());
			return String.join("&", rows);
		}
		case "/crop/weeklywinners.txt": {
			List<String> fields = new ArrayList<>();
			int c = competition();
			for (int i = 0; i < 25; i++) {
				int week = i;
				fields.add(i < c ? best(users.stream().filter(u -> u.competitionPoints.getOrDefault(week, 0) > 0), u -> u.competitionPoints.get(week), 0) : "");
			}
			for (int place = 0; place < 3; place++)
				fields.add(best(users.stream().filter(u -> u.points > 0), u -> u.points, place));
			return String.join("&", fields);
		}
		case "/crop/crop_user_getinfo.php": {
			User user = user(p.get("userid"));
			int right = 0, wrong = 0;
			for (int[] rating : ratings) {
				Tile tile = tile(String.valueOf(rating[1]));
				if (user != null && rating[0] == user.id && tile != null && tile.type != 0) {
					if (rating[2] == tile.type)
						right++;
					else
						wrong++;
				}
			}
			return (user == null ? 0 : user.points) + "&" + right + "&" + wrong + "&" + users.size() + "&" + users.stream().mapToInt(u -> u.points).sum();
		}
		case "/crop/crop_user_invite.php": {
			String mail = p.get("mail");
			for (User user : users)
				if (user.mail.equalsIgnoreCase(mail))
					return "1";
			if (invited.contains(mail.toLowerCase()))
				return "2";
			invited.add(mail.toLowerCase());
			return "3";
		}
		case "/crop/crop_tiles_gallery.php": {
			List<Tile> liked = tiles.stream().filter(t -> t.likes > 0).sorted(Comparator.comparingInt((Tile t) -> t.likes).reversed())
					.collect(Collectors.toList());
			int rank = Integer.parseInt(p.get("rank"));
			return rank < liked.size() ? liked.get(rank).stem() + "&" + liked.get(rank).likes : "";
		}
		case "/crop/crop_about_correct.php":
			return randomTile(1).stem();
		case "/crop/crop_about_wrong.php":
			return randomTile(2).stem();
		default:
			return null;
		}
	}

	static String best(java.util.stream.Stream<User> users, ToIntFunction<User> points, int place) {
		List<User> sorted = users.sorted(Comparator.comparingInt(points).reversed()).collect(Collectors.toList());
		return place < sorted.size() ? sorted.get(place).name : "";
	}

	/** A plain solid square for an image named after a known tile; null (404) for any other. */
	byte[] image(String path) {
		for (Tile tile : tiles) {
			String[] f = tile.fields;
			String group = f[5];
			List<String> names = new ArrayList<>(List.of("/crop/img_" + tile.stem() + ".jpg",
					"/crop/" + group + "/img_" + tile.stem() + "_" + f[6] + ".jpg", "/crop/" + group + "/img_" + f[7] + ".jpg"));
			if (tile.type == 1)
				names.add("/crop/correct/img_" + tile.stem() + ".jpg");
			if (tile.type == 2)
				names.add("/crop/wrong/img_" + tile.stem() + ".jpg");
			if (names.contains(path)) {
				BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.HSBtoRGB((tile.id * 37 % 360) / 360f, 0.6f, 0.8f);
				for (int x = 0; x < 64; x++)
					for (int y = 0; y < 64; y++)
						image.setRGB(x, y, rgb);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					ImageIO.write(image, "png", out);
				} catch (IOException e) {
					return null;
				}
				return out.toByteArray();
			}
		}
		return null;
	}
}
