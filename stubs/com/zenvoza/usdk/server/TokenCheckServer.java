package com.zenvoza.usdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the unified SDK's server, which can't be had here: it answers the login token
 * check (cmd 2101) on 127.0.0.1 at the port of the server URL in the settings asset.
 */
public class TokenCheckServer {

    private final HttpServer server;

    private TokenCheckServer(HttpServer server) {
        this.server = server;
    }

    public static TokenCheckServer start(Context context) throws Exception {
        InputStream settings = context.getAssets().open(AbsSDKPlugin.SETTINGS);
        URL url = new URL(new JSONObject(new String(settings.readAllBytes(), "UTF-8")).getString("server_url"));
        settings.close();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {

            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] reply;
                try {
                    reply = answer(form(exchange.getRequestBody())).getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, reply.length);
                } catch (Exception e) {
                    reply = String.valueOf(e).getBytes("UTF-8");
                    exchange.sendResponseHeaders(400, reply.length);
                }
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        return new TokenCheckServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static String answer(Map<String, String> form) throws Exception {
        int cmd = Integer.parseInt(form.get("cmd"));
        JSONObject entry = new JSONObject().put("cmd", cmd).put("code", 0);
        if (cmd != 2101) {
            entry.put("message", "unknown cmd " + cmd);
        } else {
            JSONObject info = new JSONObject(form.get("infojson"));
            if (TextUtils.isEmpty(info.optString("username"))) {
                entry.put("message", "username is empty");
            } else if (TextUtils.isEmpty(info.optString("token"))) {
                entry.put("message", "token is empty");
            } else {
                entry.put("code", 1).put("message", "ok").put("data", new JSONObject()
                        .put("token", UUID.randomUUID().toString())
                        .put("uniquekey", info.optString("uniquekey")));
            }
        }
        return new JSONArray().put(entry).toString();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : new String(in.readAllBytes(), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
