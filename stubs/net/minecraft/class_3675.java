// Stand-in for the host: the game's input, keys named as the game names them, and the keys held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> HELD = new HashSet<>();
    private static final Map<Integer, String> NAMES = Map.of(32, "space", 256, "escape", 257, "enter", 259, "backspace",
            340, "left.shift", 341, "left.control", 342, "left.alt", 344, "right.shift", 345, "right.control", 346, "right.alt");
    private static final String[] MOUSE = {"left", "right", "middle"};

    /**
     * The window is ignored: this stub reads HELD, whereas the game queries GLFW.
     */
    public static boolean method_15987(long window, int code) { return HELD.contains(code); }

    public static class_306 method_15985(int keyCode, int scanCode) { return class_307.field_1668.method_1447(keyCode); }

    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) { return new class_306(this, code); }
    }

    public record class_306(class_307 type, int code) {
        public String translationKey() {
            if (type == class_307.field_1672) return "key.mouse." + (code < MOUSE.length ? MOUSE[code] : String.valueOf(code + 1));
            if (code >= 'A' && code <= 'Z' || code >= '0' && code <= '9') return "key.keyboard." + Character.toLowerCase((char) code);
            if (code >= 290 && code <= 314) return "key.keyboard.f" + (code - 289);
            // Keys missing from this small table become unknown here; the game names far more.
            return "key.keyboard." + NAMES.getOrDefault(code, "unknown");
        }

        public String displayName() {
            String name = translationKey().substring(translationKey().lastIndexOf('.') + 1);
            if (type == class_307.field_1672) return code < MOUSE.length ? Character.toUpperCase(name.charAt(0)) + name.substring(1) + " Button" : "Button " + name;
            return name.toUpperCase();
        }
    }
}
