/*
 * Keeps the mod's settings in one shared instance that Gson writes to and reads from quadatro.json
 * in the loader's config folder; Gson skips static fields, so only the instance fields are stored.
 * load first resets to defaults, so a missing file, an empty file or malformed JSON leaves
 * defaults, and fields absent from the file keep theirs because Gson builds through the
 * no-argument constructor. save writes the current shared instance, so changes made through get
 * last only once save runs.
 */
package dev.quadatro;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class QuadaTroConfig {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("quadatro.json");
    private static final Gson GSON = new Gson();

    private static QuadaTroConfig config = new QuadaTroConfig();

    public boolean enabled = true, showPlayerCoords = true, alwaysShowPlayerCoords = false, defaultShowDimension = true;
    public String language = "auto";

    public static QuadaTroConfig get() { return config; }

    /**
     * Only the literal "auto" defers to the game: a stored "pl_pl" is returned even while the game
     * runs in ru_ru.
     */
    public String getEffectiveLanguage(String gameLanguage) { return language.equals("auto") ? gameLanguage : language; }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer w = new FileWriter(FILE.toFile())) {
                GSON.toJson(config, w);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        config = new QuadaTroConfig();
        if (!FILE.toFile().exists()) return;
        try (Reader r = new FileReader(FILE.toFile())) {
            QuadaTroConfig loaded = GSON.fromJson(r, QuadaTroConfig.class);
            if (loaded != null) config = loaded;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }
}
