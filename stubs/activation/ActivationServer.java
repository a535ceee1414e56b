/*
 * Stand-in for the activation server at http://activation.example/activate/index.php. It refuses
 * every key (check_vcode and reg_vcode answer "false"); for act=mail and act=tell it prints what
 * it was sent instead of mailing it, and answers "true". Start it on a port of this machine and
 * point the emulator at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package activation;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Hashtable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ActivationServer implements HttpHandler {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("Activation server stand-in on port " + port);
	}

	/**
	 * Port 0 takes a free port; getAddress().getPort() tells which.
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/activate/index.php", new ActivationServer());
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		Hashtable params = parse(exchange.getRequestURI().getRawQuery());
		String act = (String) params.get("act");
		String answer = "false";
		if ("mail".equals(act)) {
			System.out.println("Mail: key " + params.get("ValueCode") + " to " + params.get("email"));
			answer = "true";
		} else if ("tell".equals(act)) {
			System.out.println("Letter from " + params.get("email") + " to "
					+ params.get("recipient") + ":\n" + params.get("text"));
			answer = "true";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Hashtable parse(String query) throws UnsupportedEncodingException {
		Hashtable params = new Hashtable();
		if (query == null) {
			return params;
		}
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
						URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
