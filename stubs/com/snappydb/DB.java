/*
 * Stand-in for SnappyDB (served only as Android native code that can't load on the JVM): a small
 * key-value store, one file a key in the app's files, each value kept as JSON by Gson. A Date is
 * kept to the millisecond; a key that isn't stored throws SnappydbException.
 */
package com.snappydb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

public class DB {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) -> new Date(json.getAsLong()))
            .create();

    private final File dir;

    DB(File dir) {
        this.dir = dir;
    }

    public void put(String key, Object value) throws SnappydbException {
        try {
            Files.write(file(key).toPath(), GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new SnappydbException("can't put " + key, e);
        }
    }

    public <T> T get(String key, Class<T> type) throws SnappydbException {
        return GSON.fromJson(read(key), type);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException {
        return (T[]) GSON.fromJson(read(key), Array.newInstance(type, 0).getClass());
    }

    public void del(String key) throws SnappydbException {
        if (!file(key).delete()) {
            throw new SnappydbException("no key " + key, null);
        }
    }

    /**
     * This does nothing here, so the store stays usable, while SnappyDB's close shuts the
     * database.
     */
    public void close() {
    }

    private String read(String key) throws SnappydbException {
        try {
            return new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new SnappydbException("no key " + key, e);
        }
    }

    private File file(String key) {
        return new File(dir, key);
    }
}
