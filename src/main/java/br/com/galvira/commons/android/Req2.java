/*
 * Sends blocking HTTP requests and parses their JSON answers with one shared Gson. get appends the
 * name/value pairs to the URL as an encoded query, and post writes the body as UTF-8 JSON. Both
 * open the connection through open and hand it to read, which rejects a status outside 2xx, parses
 * the stream and disconnects. Any exception along the way reaches the caller as a RespException
 * naming the method and URL.
 */
package br.com.galvira.commons.android;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking JSON requests over HTTP, read and written with Gson. Any failure throws RespException.
 */
public class Req2 {

    private static final Gson GSON = new Gson();

    /**
     * GETs the url with the name/value pairs as query parameters and parses the answer as type.
     */
    public static <T> T get(String url, Type type, Object... nameValues) {
        StringBuilder query = new StringBuilder(url);
        try {
            // Pairs are read two at a time, so a trailing name without a value is dropped:
            // ("page", 2, "tag") gives "?page=2". String.valueOf turns a null name or value into
            // "null".
            for (int i = 0; i + 1 < nameValues.length; i += 2) {
                query.append(i == 0 ? '?' : '&')
                        .append(URLEncoder.encode(String.valueOf(nameValues[i]), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(nameValues[i + 1]), "UTF-8"));
            }
            // Taking a Type rather than a Class lets callers ask for a parameterized type such as
            // a list.
            return read(open(query.toString(), "GET"), type);
        } catch (Exception e) {
            // query holds whatever was appended before the failure, so the message shows the URL
            // as far as it was built.
            throw new RespException("GET " + query + " failed", e);
        }
    }

    /**
     * POSTs body as JSON and parses the answer as type.
     */
    public static <T> T post(String url, Object body, Class<T> type) {
        try {
            HttpURLConnection con = open(url, "POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The stream is closed before read calls getResponseCode, so the whole body is sent
            // first.
            try (OutputStream out = con.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes("UTF-8"));
            }
            return read(con, type);
        } catch (Exception e) {
            throw new RespException("POST " + url + " failed", e);
        }
    }

    private static HttpURLConnection open(String url, String method) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod(method);
        con.setRequestProperty("Accept", "application/json");
        return con;
    }

    private static <T> T read(HttpURLConnection con, Type type) throws Exception {
        try {
            int status = con.getResponseCode();
            // Only 200 to 299 pass. A 404 becomes IOException "status 404", which get or post
            // wraps in RespException.
            if (status < 200 || status > 299) {
                throw new IOException("status " + status);
            }
            try (InputStream in = con.getInputStream(); Reader reader = new InputStreamReader(in, "UTF-8")) {
                return GSON.fromJson(reader, type);
            }
        } finally {
            // This also runs when the status is rejected or parsing fails, so every path releases
            // the connection.
            con.disconnect();
        }
    }
}
