// Stand-in for the host: the Minecraft client, with its player, world, screen, window and key bindings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final List<class_304> keyBindings = new ArrayList<>();
    public final class_1076 languageManager = new class_1076();
    private final class_1041 window = new class_1041();
    public class_642 serverEntry;
    public class_1132 server;

    public static class_310 method_1551() { return INSTANCE; }

    public class_642 method_1558() { return serverEntry; }

    public boolean method_1496() { return server != null; }

    public class_1132 method_1576() { return server; }

    public class_1076 method_1526() { return languageManager; }

    public class_1041 method_22683() { return window; }

    /**
     * Null just clears the screen, unlike Minecraft, which then shows the title screen if no world
     * is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
