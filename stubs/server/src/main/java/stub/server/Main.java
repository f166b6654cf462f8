// Stands in for the app's backend server (the HTTP JSON API under /api/app/ and its WebSocket), which
// cannot be had: this entry point starts the replacement on 127.0.0.1, from the command line or in-process.
package stub.server;

import org.eclipse.jetty.http.UriCompliance;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.config.JettyWebSocketServletContainerInitializer;

import java.time.Duration;

public final class Main {
    private static Server server;

    /** Options: --port N (8080), --version-code N (newest app version, 0 = none), --version-desc TEXT, --apk FILE, --seed N (demo livers, 8), --app-name NAME. */
    public static void main(String[] args) throws Exception {
        int bound = start(args);
        Log.info("listening on http://127.0.0.1:" + bound + "/api/app/ (socket ws://127.0.0.1:" + bound + "/api/app/ws)");
        server.join();
    }

    /** Starts in-process with fresh settings taken from command-line style options (port 0 = any free port); returns the bound port. */
    public static synchronized int start(String... args) throws Exception {
        Store.cfg = new Store.Cfg();
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String k = args[i], v = args[i + 1];
            switch (k) {
                case "--port": port = Integer.parseInt(v); break;
                case "--version-code": Store.cfg.versionCode = Long.parseLong(v); break;
                case "--version-desc": Store.cfg.versionDesc = v; break;
                case "--apk": Store.cfg.apkFile = v; break;
                case "--seed": Store.cfg.seed = Integer.parseInt(v); break;
                case "--app-name": Store.cfg.appName = v; break;
                default: throw new IllegalArgumentException("unknown option " + k);
            }
        }
        return start(port);
    }

    /** Starts the server in-process on the given port (0 = any free port) with a fresh state and the current settings; returns the bound port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        Store.reset();
        Server s = new Server();
        ServerConnector c = new ServerConnector(s);
        c.setHost("127.0.0.1");
        c.setPort(port);
        // The app asks for "<base>/captcha/get", i.e. a path with an empty segment: accept it.
        c.getConnectionFactory(HttpConnectionFactory.class).getHttpConfiguration().setUriCompliance(UriCompliance.LEGACY);
        s.addConnector(c);
        ServletContextHandler ctx = new ServletContextHandler();
        ctx.setContextPath("/");
        JettyWebSocketServletContainerInitializer.configure(ctx, (sc, container) -> {
            container.setIdleTimeout(Duration.ofMinutes(10));
            container.addMapping("/api/app/ws", Socket::create);
        });
        ctx.addServlet(new ServletHolder(new Api.Servlet()), "/*");
        s.setHandler(ctx);
        s.start();
        server = s;
        CallService.startTimer();
        return c.getLocalPort();
    }

    public static synchronized void stop() throws Exception {
        Socket.closeAll();
        CallService.stopTimer();
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
