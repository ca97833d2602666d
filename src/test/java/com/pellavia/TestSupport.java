package com.pellavia;

import static org.junit.Assert.fail;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellavia.bean.UserInfo;
import com.pellavia.tools.StaticInfos;
import com.pellavia.utils.SharedPrefrenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers shared by the tests: waiting for replies, clicks, and calls to the stub server. */
public final class TestSupport {

    /**
     * This address is reached only through the http proxy setting, which leads to the stub server.
     * The port matches the stub's.
     */
    public static final String BACKEND = "http://203.0.113.10:20085/";

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The limit is 15 s. The condition is checked after each idle, including once past the
        // deadline.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // A short real pause lets OkHttp threads deliver before the next idle.
            Thread.sleep(20);
        }
    }

    /**
     * Runs the action with the backend and AMap unreachable (the proxy setting points at a closed
     * port) and waits, still unreachable, until the condition holds.
     */
    public static void offline(Runnable action, String what, Callable<Boolean> condition) throws Exception {
        // http.proxyPort must already be set, since restoring a null value throws
        // NullPointerException.
        String port = System.getProperty("http.proxyPort");
        // Nothing listens on port 1, so connections through the proxy are refused and requests
        // fail.
        System.setProperty("http.proxyPort", "1");
        try {
            action.run();
            waitUntil(what, condition);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Clicks and lets the click run (ButterKnife's listeners accept the next click after an idle). */
    public static void click(View view) {
        view.performClick();
        // Idling runs what the click posted before the next click comes.
        ShadowLooper.idleMainLooper();
    }

    /** Posts JSON to the stub server, straight or through the proxy setting for the backend's URL. */
    public static JsonObject post(String url, Map<String, String> body) throws Exception {
        awaitStub();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(StaticInfos.NETJSONFORMAT, StaticInfos.strToJson(body))).build();
        // A fresh client is used per call, and the response is closed after the body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Posts the keys and values to a backend endpoint (through the proxy setting, to the stub server). */
    public static JsonObject backend(String endpoint, String... keysAndValues) throws Exception {
        return post(BACKEND + endpoint, map(keysAndValues));
    }

    public static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments come in key, value pairs. An odd count throws
            // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static String newTel() {
        // Gives 11 digits: "139" plus microseconds modulo 10^8. For example, 123456789012 µs gives
        // "13956789012". Values repeat every 100 s.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Registers a new user on the stub server and saves it as the logged-in user. */
    public static UserInfo loginNewUser() throws Exception {
        // Endpoint "100" registers the user. Its retData must carry id, name and tel.
        JsonObject user = backend("100", "tel", newTel(), "pwd", "123456").getAsJsonObject("retData");
        UserInfo userInfo = new UserInfo();
        userInfo.setId(user.get("id").getAsString());
        userInfo.setName(user.get("name").getAsString());
        userInfo.setTel(user.get("tel").getAsString());
        // Stored under key "user" in file "user_xml".
        new SharedPrefrenceUtils(RuntimeEnvironment.getApplication(), "user_xml").setObject("user", userInfo);
        return userInfo;
    }

    /** The drivers' side: finishes an order as its driver would. */
    public static JsonObject finishOrder(String oid, String fare) throws Exception {
        // Sent straight to the stub, not through the proxy setting.
        return post("http://127.0.0.1:20085/stub/finish", map("oid", oid, "fare", fare));
    }

    /** The build starts the stub server in the background; waits for its port. */
    public static void awaitStub() throws Exception {
        // Up to 100 tries, each with a 500 ms connect timeout and a 200 ms pause, so at most about
        // 70 s.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 20085), 500);
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(200);
            }
        }
        fail("stub server not running on 127.0.0.1:20085");
    }
}
