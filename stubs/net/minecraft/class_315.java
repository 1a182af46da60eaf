// Stand-in for the host: the game's options, of which it keeps the key bindings, in options.txt in the game folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class class_315 {
    private static Path file() { return FabricLoader.getInstance().getConfigDir().resolveSibling("options.txt"); }

    /** Writes each binding's key, as key_NAME:TYPE:CODE. */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        for (class_304 binding : class_310.method_1551().keyBindings)
            lines.add("key_" + binding.name + ":" + binding.boundKey.type() + ":" + binding.boundKey.code());
        try {
            Files.createDirectories(file().getParent());
            Files.write(file(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gives the bindings registered so far the keys saved for them, as the game does once the mods have started. */
    public void load() throws IOException {
        if (!Files.exists(file())) return;
        for (String line : Files.readAllLines(file())) {
            String[] parts = line.split(":");
            for (class_304 binding : class_310.method_1551().keyBindings)
                if (parts[0].equals("key_" + binding.name)) binding.method_1422(class_3675.class_307.valueOf(parts[1]).method_1447(Integer.parseInt(parts[2])));
        }
        class_304.method_1426();
    }
}
