// Stand-in for the host: Fabric Loader. It reads each mod's fabric.mod.json from the classpath,
// creates its entrypoints and starts the client ones; the others wait for whoever asks for them.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

public class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoader(Path gameDir) { this.gameDir = gameDir; }

    /**
     * Null until launch runs, unlike Fabric Loader, whose instance exists before any mod code.
     */
    public static FabricLoader getInstance() { return instance; }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object entrypoint : entrypoints.getOrDefault(key, List.of())) found.add(type.cast(entrypoint));
        return found;
    }

    /** Boots the client's mods with the game folder given. */
    public static void launch(Path gameDir) throws Exception {
        instance = new FabricLoader(gameDir);
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> key : JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").entrySet()) {
                    // Only plain class-name strings are read here, unlike Fabric Loader, which
                    // also accepts objects with a value and an adapter.
                    for (JsonElement name : key.getValue().getAsJsonArray()) {
                        instance.entrypoints.computeIfAbsent(key.getKey(), k -> new ArrayList<>())
                                .add(Class.forName(name.getAsString()).getConstructor().newInstance());
                    }
                }
            }
        }
        for (ClientModInitializer mod : instance.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        class_310.method_1551().field_1690.load();
    }
}
