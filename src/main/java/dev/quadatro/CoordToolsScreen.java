/*
 * Shows a small menu with a localized yellow title and three centered buttons that open the
 * coordinate book, open the settings screen, or go back to the screen given at construction.
 * Labels are looked up again on every layout and frame, so a language change appears without
 * rebuilding the screen.
 */
package dev.quadatro;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Вкладка: список координат + настройки.
 */
public class CoordToolsScreen extends class_437 {

    private final class_437 parent;
    /**
     * Each row holds the title, the book label, the settings label and the close label, in that
     * order, and the code reads them by index 0 to 3.
     */
    private static final Map<String, String[]> UI = Map.of(
            "en_us", new String[]{"Coordy", "Coord Book", "Settings", "Close"},
            "ru_ru", new String[]{"Coordy", "Книга координат", "Настройки", "Закрыть"},
            "pl_pl", new String[]{"Coordy", "Książka koordynatów", "Ustawienia", "Zamknij"}
    );

    public CoordToolsScreen(class_437 parent) {
        super(class_2561.method_43470("Coordy"));
        this.parent = parent;
    }

    private String[] getUI() {
        String lang = class_310.method_1551().method_1526().method_4669();
        String effective = QuadaTroConfig.get().getEffectiveLanguage(lang);
        // An unlisted language code falls back to the English row, so "de_de" yields "Coord Book".
        return UI.getOrDefault(effective, UI.get("en_us"));
    }

    @Override
    protected void method_25426() {
        String[] ui = getUI();
        int cx = this.field_22789 / 2;
        // On a screen 240 high, startY is 90, so the buttons sit at 90, 116 and 150 and the title
        // at 65.
        int startY = this.field_22790 / 2 - 30;

        // Child screens get this screen as their parent so they can return here.
        this.method_37063(class_4185.method_46430(class_2561.method_43470(ui[1]),
                        b -> class_310.method_1551().method_1507(new CoordBookScreen(this)))
                .method_46434(cx - 100, startY, 200, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(ui[2]),
                        b -> class_310.method_1551().method_1507(new QuadaTroConfigScreen(this)))
                .method_46434(cx - 100, startY + 26, 200, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(ui[3]),
                        b -> class_310.method_1551().method_1507(parent))
                .method_46434(cx - 60, startY + 60, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the title and the buttons render on top of it.
        method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, class_2561.method_43470("§e" + getUI()[0]), this.field_22789 / 2, this.field_22790 / 2 - 55, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Closing goes back to the stored parent screen.
        class_310.method_1551().method_1507(parent);
    }
}
