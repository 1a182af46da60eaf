/*
 * Keeps the coordinate list for one world at a time in static state and mirrors it to a JSON file
 * per world under the config directory. setWorld sanitises the key and reloads, which replaces the
 * list. add, remove and togglePin change it and rewrite the whole file at once. getEntries hands
 * out the live list, so edits made through it are only written when save next runs.
 */
package dev.quadatro;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class CoordBook {

    private static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("coordbook");
    private static final Gson GSON = new Gson();

    private static List<CoordEntry> entries = new ArrayList<>();
    private static String currentWorldKey = "default";

    public static List<CoordEntry> getEntries() { return entries; }

    public static void setWorld(String key) {
        // For example, "My World:1" becomes "My_World_1" and then "my_world_1"; different names
        // can map to the same file.
        currentWorldKey = key.replaceAll("[^a-zA-Z0-9_\\-.]", "_").toLowerCase();
        load();
    }

    public static void add(CoordEntry entry) {
        entries.add(entry);
        save();
    }

    public static void remove(int index) {
        // An out-of-range index is ignored and nothing is saved.
        if (index >= 0 && index < entries.size()) {
            entries.remove(index);
            save();
        }
    }

    public static void togglePin(int index) {
        if (index >= 0 && index < entries.size()) {
            entries.get(index).pinned = !entries.get(index).pinned;
            save();
        }
    }

    public static String getCurrentWorldKey() { return currentWorldKey; }

    private static Path getFile() {
        return DIR.resolve("coordbook_" + currentWorldKey + ".json");
    }

    public static void save() {
        try {
            Files.createDirectories(DIR);
            try (Writer w = new FileWriter(getFile().toFile())) {
                GSON.toJson(entries, w);
            }
        } catch (IOException e) {
            // Write errors are only printed, so the in-memory list stays and the file can fall
            // behind it.
            e.printStackTrace();
        }
    }

    public static void load() {
        // The list is reset first, so a missing or unreadable file leaves it empty instead of
        // holding the previous world's entries.
        entries = new ArrayList<>();
        Path file = getFile();
        if (!file.toFile().exists()) return;
        try (Reader r = new FileReader(file.toFile())) {
            Type type = new TypeToken<List<CoordEntry>>(){}.getType();
            List<CoordEntry> loaded = GSON.fromJson(r, type);
            // Gson yields null for an empty file, which keeps the fresh empty list.
            if (loaded != null) entries = loaded;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }
}
