// Stands in for the app's backend server's log: every request, SMS code and app log line is printed here.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Log {
    /** Request lines are printed unless -Dstub.quiet=true. */
    static boolean verbose = !Boolean.getBoolean("stub.quiet");

    /** The latest lines, for /admin/log. */
    static final java.util.ArrayDeque<String> RECENT = new java.util.ArrayDeque<>();

    static synchronized void info(String s) {
        if (!s.startsWith("admin log ")) RECENT.addLast(System.currentTimeMillis() + " " + s);
        if (RECENT.size() > 2000) RECENT.removeFirst();
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stub] " + s);
    }

    /** The kept lines that contain [text], oldest first, each led by its time in ms since the epoch. */
    static synchronized java.util.List<String> find(String text) {
        return RECENT.stream().filter(l -> l.contains(text)).collect(java.util.stream.Collectors.toList());
    }

    static void debug(String s) {
        if (verbose) info(s.length() > 600 ? s.substring(0, 600) + "…" : s);
    }
}
