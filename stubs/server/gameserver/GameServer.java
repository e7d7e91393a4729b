// Stand-in for the game server (*.gamestudio.example): answers the login, GET /api/get_tp_user_info,
// with the ad and module flags it is started with. Run: java stubs/server/gameserver/GameServer.java PORT AD_FLAG MODULE_FLAG
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class GameServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("GameServer listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/get_tp_user_info", exchange -> {
			System.out.println("GameServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}").getBytes();
			boolean get = "GET".equals(exchange.getRequestMethod());
			exchange.sendResponseHeaders(get ? 200 : 405, get ? body.length : -1);
			exchange.getResponseBody().write(get ? body : new byte[0]);
			exchange.close();
		});
		server.start();
		return server;
	}
}
