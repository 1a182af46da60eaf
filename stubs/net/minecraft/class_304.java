// Stand-in for the host: a key binding. Each press of its bound key counts once, until the mod takes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    /**
     * Every binding on a key counts its press; Minecraft keeps one binding a key.
     */
    private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();
    final String name;
    class_3675.class_306 boundKey;
    private int timesPressed;

    /** The category is for the game's Controls screen, which the stand-in does not draw. */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        name = translationKey;
        boundKey = type.method_1447(code);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1428() { return boundKey.translationKey(); }

    public class_2561 method_16007() { return class_2561.method_43470(boundKey.displayName()); }

    public void method_1422(class_3675.class_306 key) { boundKey = key; }

    /** Rebuilds the map from keys to the bindings bound to them. */
    public static void method_1426() {
        BY_KEY.clear();
        for (class_304 binding : class_310.method_1551().keyBindings)
            BY_KEY.computeIfAbsent(binding.boundKey, k -> new ArrayList<>()).add(binding);
    }

    public static void onKeyPressed(class_3675.class_306 key) {
        for (class_304 binding : BY_KEY.getOrDefault(key, List.of())) binding.timesPressed++;
    }
}
