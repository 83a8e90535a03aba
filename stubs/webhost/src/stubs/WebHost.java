// Stand-in for the app's web host (every http://….example/ address in the code; stubs/hosts
// points those names at 127.0.0.1): a small server on port 80 that builds the wallpaper list and
// the app list from the files it holds under stubs/webhost/files, and serves those files.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebHost {
	static final File ROOT = new File("stubs/webhost/files");
	private static HttpServer server;

	private WebHost() {
	}

	/** Starts the server once and returns it; later calls return the running one. */
	public static synchronized HttpServer start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", WebHost::answer);
			server.start();
		}
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(ROOT, path);
		byte[] body;
		int status = 200;
		try {
			if (path.endsWith("/pokemon_wall_main.php")) {
				body = wallpapers().getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/studio_start.php")) {
				body = apps().getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = new byte[0];
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** One row per picture in wallpapers/CATEGORY/ID.png, with its thumbnail in thumbs/. */
	static String wallpapers() throws JSONException {
		JSONArray data = new JSONArray();
		for (File category : sorted(new File(ROOT, "wallpapers"))) {
			for (File picture : sorted(category)) {
				String name = picture.getName();
				data.put(new JSONObject()
						.put("id", Integer.parseInt(name.substring(0, name.indexOf('.'))))
						.put("thumb_image", "thumbs/" + category.getName() + "/" + name)
						.put("original_image", "wallpapers/" + category.getName() + "/" + name)
						.put("cat_id", Integer.parseInt(category.getName())));
			}
		}
		return new JSONObject().put("success", 1).put("data", data).toString();
	}

	/** One row per line of apps.tsv: id, appid, package name, icon path and app name. */
	static String apps() throws JSONException, IOException {
		JSONArray data = new JSONArray();
		for (String line : Files.readAllLines(new File(ROOT, "apps.tsv").toPath())) {
			String[] app = line.split("\t");
			data.put(new JSONObject().put("id", Integer.parseInt(app[0]))
					.put("appid", Integer.parseInt(app[1])).put("pkname", app[2])
					.put("icon", app[3]).put("appname", app[4]));
		}
		return new JSONObject().put("success", 1).put("data", data).toString();
	}

	private static File[] sorted(File folder) {
		File[] files = folder.listFiles();
		Arrays.sort(files);
		return files;
	}
}
