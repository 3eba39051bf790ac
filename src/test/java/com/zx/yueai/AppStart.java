package com.zx.yueai;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the app in its host as a user gets it, with the stand-in
 * servers on loopback. It performs the user's actions given in -Dactions, separated by ';':
 * click:TEXT, type:FIELD=TEXT (FIELD: an id name or the hint it shows), sms:FIELD=PHONE/TYPE (types the code the SMS stand-in sent), wait:MS,
 * back, shot:FILE; then writes a PNG of the screen (-Dpng) and prints the texts it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.launch();
        for (String action : System.getProperty("actions", "").split(";")) {
            String verb = action.contains(":") ? action.substring(0, action.indexOf(':')).trim() : action.trim();
            String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            switch (verb) {
                case "":
                    break;
                case "click":
                    host.click(arg);
                    break;
                case "type":
                    host.type(key, value);
                    break;
                case "sms":
                    String[] phoneType = value.split("/");
                    host.type(key, StandIns.smsCode(phoneType[0], Integer.parseInt(phoneType[1])));
                    break;
                case "wait":
                    // Both clocks: the main thread's, and the real one that the app's timers use.
                    Thread.sleep(Long.parseLong(arg));
                    host.advance(Long.parseLong(arg));
                    break;
                case "back":
                    host.back();
                    break;
                case "shot":
                    show(host, new File(arg));
                    break;
                default:
                    throw new IllegalArgumentException("unknown action " + action);
            }
        }
        show(host, new File(System.getProperty("png", "target/screen.png")));
    }

    private static void show(AppHost host, File png) throws Exception {
        System.out.println("screen " + host.top().getClass().getSimpleName() + ": " + host.screenshot(png).getAbsolutePath());
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        if (host.lastToast() != null) {
            System.out.println("  toast: " + host.lastToast());
        }
    }
}
