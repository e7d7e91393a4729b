// Stand-in for the game server (*.gamestudio.example): takes the app's HTTPS tunnel and answers the login,
// GET /api/get_tp_user_info, with the ad and module flags it is started with, under the build's key.
// Run: java stubs/server/gameserver/GameServer.java PORT AD_FLAG MODULE_FLAG
package gameserver;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class GameServer {
	public static void main(String[] args) throws IOException {
		ServerSocket server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("GameServer listening on 127.0.0.1:" + server.getLocalPort());
	}

	public static ServerSocket start(int port, int adFlag, int moduleFlag) throws IOException {
		ServerSocket server = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket tunnel = server.accept()) {
					String connect = head(tunnel.getInputStream());
					tunnel.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
					char[] password = "gameserver".toCharArray();
					KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX");
					keys.init(KeyStore.getInstance(new File("target/gameserver.p12"), password), password);
					SSLContext tls = SSLContext.getInstance("TLS");
					tls.init(keys.getKeyManagers(), null, null);
					SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(tunnel, null, 0, true);
					socket.setUseClientMode(false);
					System.out.println("GameServer: " + connect + ", then " + head(socket.getInputStream()));
					byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}").getBytes();
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
					socket.getOutputStream().write(body);
					socket.close();
				} catch (Exception e) {
					System.out.println("GameServer: " + e);
				}
			}
		}).start();
		return server;
	}

	private static String head(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		for (int c; head.indexOf("\r\n\r\n") < 0; head.append((char) c)) {
			if ((c = in.read()) < 0) {
				throw new EOFException();
			}
		}
		return head.substring(0, head.indexOf("\r"));
	}
}
