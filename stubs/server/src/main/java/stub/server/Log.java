// Stands in for the app's backend server's log: every request, SMS code and app log line is printed here.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Log {
    /** Request lines are printed unless -Dstub.quiet=true. */
    static boolean verbose = !Boolean.getBoolean("stub.quiet");

    static synchronized void info(String s) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stub] " + s);
    }

    static void debug(String s) {
        if (verbose) info(s.length() > 600 ? s.substring(0, 600) + "…" : s);
    }
}
