package com.zx.yueai.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zx.yueai.AppHost;
import com.zx.yueai.http.base.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import standin.backend.BackendServer;

/**
 * What the tests of the main screen do besides tapping: other users acting on their own phones
 * through the backend, touch gestures and the back key as a device sends them, and a relay in
 * front of the backend that can make a method fail or announce a version.
 */
final class Steps {
    private Steps() {
    }

    /** Another user signs up (sex 1 man, 2 woman) on their own phone; their session headers. */
    static Map<String, String> otherUser(String phone, String nickname, int sex) throws IOException {
        post(null, "sendNote", "phone=" + phone + "&type=1");
        return session(post(null, "register", "user_name=" + phone + "&code=" + BackendServer.lastCode(phone, 1)
                + "&nick_name=" + URLEncoder.encode(nickname, "UTF-8") + "&sex=" + sex));
    }

    /** A user logs in on their own phone (which makes them the latest seen); their session headers. */
    static Map<String, String> logIn(String phone) throws IOException {
        post(null, "sendNote", "phone=" + phone + "&type=5");
        return session(post(null, "login", "phone=" + phone + "&code=" + BackendServer.lastCode(phone, 5)));
    }

    /** That user opens the profile of user id, as the profile screen asks for it. */
    static void views(Map<String, String> session, int id) throws IOException {
        post(session, "getUserInfoDetail", "id=" + id + "&role_type=1&event=userPreview");
    }

    static JsonObject post(Map<String, String> session, String method, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start(0) + "api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            session.forEach(c::setRequestProperty);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Map<String, String> session(JsonObject registered) {
        Map<String, String> headers = new HashMap<>();
        registered.getAsJsonObject("extraInfo").getAsJsonObject("authInfo").entrySet()
                .forEach(e -> headers.put(e.getKey().toLowerCase(), e.getValue().getAsString()));
        return headers;
    }

    /** A finger drags over the view by dy pixels (down > 0) and lets go, then the host settles. */
    static void drag(AppHost host, View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() / 5f : view.getHeight() * 4 / 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        host.advance(1000);
    }

    /** Lets up to 6 s of real time pass (timers and countdowns of the app run on it) until done. */
    static boolean await(AppHost host, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.settle();
        }
        return done.getAsBoolean();
    }

    /**
     * A relay between the app and the backend, the app's client pointed at it until close(): it
     * passes every request on but the methods given an answer of their own, and notes what was asked.
     */
    static final class Relay implements AutoCloseable {
        final List<String> asked = Collections.synchronizedList(new ArrayList<>());
        private final Map<String, String> answers = new ConcurrentHashMap<>();
        private final HttpServer server;
        private final Retrofit client = ApiClient.retrofit();

        Relay() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
            ApiClient.mRetrofit = client.newBuilder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
        }

        void fail(String method, String text) {
            answers.put("api/" + method, "{\"errorCode\":1,\"errorStr\":\"" + text + "\"}");
        }

        void answer(String method, String resultsJson) {
            answers.put("api/" + method, "{\"errorCode\":0,\"errorStr\":\"成功\",\"results\":" + resultsJson + "}");
        }

        void passOn(String method) {
            answers.remove("api/" + method);
        }

        private void handle(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            asked.add(path + "?" + new String(body, StandardCharsets.UTF_8));
            String own = answers.get(path);
            int code = 200;
            byte[] out;
            if (own != null) {
                out = own.getBytes(StandardCharsets.UTF_8);
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start(0) + ex.getRequestURI().toString().substring(1)).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                ex.getRequestHeaders().forEach((k, v) -> c.setRequestProperty(k, v.get(0)));
                if (body.length > 0) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(body);
                }
                code = c.getResponseCode();
                try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                    out = in == null ? new byte[0] : in.readAllBytes();
                }
                if (c.getContentType() != null) {
                    ex.getResponseHeaders().set("Content-Type", c.getContentType());
                }
            }
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }

        @Override
        public void close() {
            ApiClient.mRetrofit = client;
            server.stop(0);
        }
    }
}
