// Stand-in for a phone in the hand: a console that boots the app on Robolectric (see Phone) and reads the
// person's actions from standard input, one a line, printing the screen after each. Run by start.sh through
// JUnitCore (the method name does not end in Test, so Maven's surefire leaves it alone).
package com.ixviro.host;

import android.app.AlarmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsoleHost {
    private static final String HELP = "commands: tap ID | type ID TEXT... | row ID N | tapin LIST N ID | check ID on|off | drag ID DY | swipe ID N | back | wait [MS] | screen\n"
            + "  sms PHONE | step KG [IMP] | gallery FILE | alarms | fire | notifications | open N\n"
            + "  grant | bluetooth on|off | launch (the app icon again) | help | quit";

    @Test
    public void console() throws Exception {
        PrintStream out = System.out;
        Phone phone = Phone.boot().waitNet();
        out.println(phone.screen());
        run(phone, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), out);
    }

    static void run(Phone phone, BufferedReader in, PrintStream out) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            out.println("> " + line.trim());
            if (w[0].equals("quit")) {
                return;
            }
            try {
                String answer = command(phone, w);
                out.println(answer != null ? answer : phone.screen());
            } catch (Throwable t) {
                out.println("! " + t);
                for (StackTraceElement e : Arrays.copyOf(t.getStackTrace(), Math.min(8, t.getStackTrace().length))) {
                    out.println("!   at " + e);
                }
            }
            out.flush();
        }
    }

    /** Carries out one command; returns what to print instead of the screen, or null. */
    private static String command(Phone phone, String[] w) {
        switch (w[0]) {
            case "tap":
                phone.tap(w[1]);
                return null;
            case "type":
                phone.type(w[1], String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
                return null;
            case "tapin":
                phone.tapIn(w[1], Integer.parseInt(w[2]), w[3]);
                return null;
            case "row":
                phone.row(w[1], Integer.parseInt(w[2]));
                return null;
            case "drag":
                phone.drag(w[1], Integer.parseInt(w[2]));
                return null;
            case "swipe":
                phone.swipe(w[1], Integer.parseInt(w[2]));
                return null;
            case "check":
                phone.check(w[1], w[2].equals("on"));
                return null;
            case "back":
                phone.back();
                return null;
            case "wait":
                phone.pass(w.length > 1 ? Long.parseLong(w[1]) : 0).waitNet();
                return null;
            case "screen":
                return null;
            case "sms":
                return "sms to " + w[1] + ": " + Phone.sms(w[1]);
            case "step":
                phone.stepOn(Double.parseDouble(w[1]), w.length > 2 ? Double.parseDouble(w[2]) : 500);
                return null;
            case "gallery":
                phone.gallery(new File(w[1]).getAbsoluteFile());
                return null;
            case "alarms": {
                StringBuilder sb = new StringBuilder();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (ShadowAlarmManager.ScheduledAlarm a : phone.alarms()) {
                    boolean wall = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
                    sb.append(wall ? f.format(new Date(a.triggerAtTime)) : a.triggerAtTime + " ms after boot")
                            .append(a.interval > 0 ? " every " + a.interval / 1000 + " s" : "")
                            .append(a.operation != null ? " " + shadowOf(a.operation).getSavedIntent() : "").append('\n');
                }
                return sb.length() > 0 ? sb.toString() : "no alarms";
            }
            case "fire":
                phone.fireAlarm();
                return null;
            case "notifications": {
                List<String> all = phone.notifications();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < all.size(); i++) {
                    sb.append(i).append(": ").append(all.get(i)).append('\n');
                }
                return sb.length() > 0 ? sb.toString() : "no notifications";
            }
            case "open":
                phone.openNotification(Integer.parseInt(w[1]));
                return null;
            case "grant":
                phone.grant();
                return null;
            case "launch":
                // Unlike tapping the app icon on Android, which brings the app's existing task to
                // the front, this pushes a fresh launcher activity on top of whatever stack is
                // already open.
                phone.launch();
                return null;
            case "bluetooth":
                phone.bluetooth(w[1].equals("on"));
                return null;
            case "help":
                return HELP;
            default:
                return "unknown command; " + HELP;
        }
    }
}
