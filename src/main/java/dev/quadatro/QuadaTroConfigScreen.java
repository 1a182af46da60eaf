/*
 * Settings screen with seven rows under the title: a mod on/off switch, a format cycle button, a
 * keybinds button beside a language cycle button, three on/off switches, and Done. The switches
 * and the language button write into the shared QuadaTroConfig instance and call save at once,
 * while the format button delegates to QuadaTroMod.cycleFormat. Text comes from the UI table
 * chosen by the game language through the config's effective-language rule. A language change
 * relabels only the clicked button, though the title is re-read every frame.
 */
package dev.quadatro;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public class QuadaTroConfigScreen extends class_437 {

    private final class_437 parent;

    /**
     * One label per format, indexed by QuadaTroMod.getCurrentFormat(); the two tables differ only
     * in the third entry.
     */
    private static final String[][] FORMATS_EN = {
        { "X Y Z" },
        { "/tp X Y Z" },
        { "X, Y, Z + Dim" }
    };
    private static final String[][] FORMATS_RU = {
        { "X Y Z" },
        { "/tp X Y Z" },
        { "X, Y, Z + Измер" }
    };

    /**
     * Row 0 holds the values stored in the config's language field, and row 1 holds their display
     * names at the same index.
     */
    private static final String[][] LANG_OPTIONS = {
        { "auto", "en_us", "ru_ru", "pl_pl" },
        { "Auto", "English", "Русский", "Polski" }
    };

    /**
     * Indices: 0 title, 1 enabled, 2 format prefix, 3 keybinds, 4 language prefix, 5 word for
     * auto, 6 to 8 toggle labels, 9 done.
     */
    private static final Map<String, String[]> UI = Map.of(
        "en_us", new String[]{
            "Coordy — Settings", "Mod enabled", "Format: ", "Keybinds",
            "Language: ", "Auto",
            "Show my coords on pin",
            "Always show my coords",
            "Show dimension by default",
            "Done"
        },
        "ru_ru", new String[]{
            "Coordy — Настройки", "Мод включён", "Формат: ", "Клавиши",
            "Язык: ", "Авто",
            "Отобразить мои координаты при закреплении",
            "Всегда отображать мои координаты",
            "\"Отображать измерение\" по умолчанию",
            "Готово"
        },
        "pl_pl", new String[]{
            "Coordy — Ustawienia", "Mod włączony", "Format: ", "Klawisze",
            "Język: ", "Auto",
            "Pokaż moje koord. przy pinowaniu",
            "Zawsze pokazuj moje koordynaty",
            "\"Pokaż wymiar\" domyślnie",
            "Gotowe"
        }
    );

    public QuadaTroConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Coordy — Settings"));
        this.parent = parent;
    }

    private String[] getUI() {
        String lang = class_310.method_1551().method_1526().method_4669();
        String effective = QuadaTroConfig.get().getEffectiveLanguage(lang);
        return UI.getOrDefault(effective, UI.get("en_us"));
    }

    private String getFmtLabel(String[] ui) {
        // The Russian table is detected by its title text; every other language, pl_pl included,
        // uses the English format names.
        boolean ru = ui[0].contains("Настр");
        String[][] fmts = ru ? FORMATS_RU : FORMATS_EN;
        return ui[2] + fmts[QuadaTroMod.getCurrentFormat()][0];
    }

    private String getLangLabel(int index, String[] ui) {
        // Index 0 ("auto") shows the localized word, while the other options show fixed native
        // names.
        return index == 0 ? ui[5] : LANG_OPTIONS[1][index];
    }

    @Override
    protected void method_25426() {
        String[] ui = getUI();
        int cx = this.field_22789 / 2;
        int bw = 150, bh = 20, gap = 4;
        // leftX equals fullX; width 400 gives cx 200, leftX 48, rightX 202 and fullW 304, so the
        // two half buttons span the full row.
        int leftX = cx - bw - gap / 2;
        int rightX = cx + gap / 2;
        int fullX = cx - bw - gap / 2;
        int fullW = bw * 2 + gap;
        // Rows are 24 px apart; height 480 puts the first row at y 135.
        int startY = this.field_22790 / 2 - 105;
        int row = bh + gap;

        // Row 0: Mod enabled
        this.method_37063(class_5676.method_32613(QuadaTroConfig.get().enabled)
            .method_32617(fullX, startY, fullW, bh,
                class_2561.method_43470(ui[1]),
                (btn, value) -> { QuadaTroConfig.get().enabled = value; QuadaTroConfig.save(); }));

        // Row 1: Format
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(getFmtLabel(ui)),
            b -> {
                QuadaTroMod.cycleFormat();
                // getUI is called again because the label depends on the current language.
                b.method_25355(class_2561.method_43470(getFmtLabel(getUI())));
            }
        ).method_46434(fullX, startY + row, fullW, bh).method_46431());

        // Row 2: Keybinds + Language
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[3]),
            b -> class_310.method_1551().method_1507(new QuadaTroKeybindScreen(this))
        ).method_46434(leftX, startY + row * 2, bw, bh).method_46431());

        // A one-element array lets the click lambda change the index. A stored language not found
        // in the options leaves it at 0, showing Auto.
        final int[] idx = {0};
        for (int i = 0; i < LANG_OPTIONS[0].length; i++) {
            if (LANG_OPTIONS[0][i].equals(QuadaTroConfig.get().language)) { idx[0] = i; break; }
        }
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[4] + getLangLabel(idx[0], ui)),
            b -> {
                // Cycles auto, en_us, ru_ru, pl_pl, then back to auto.
                idx[0] = (idx[0] + 1) % LANG_OPTIONS[0].length;
                QuadaTroConfig.get().language = LANG_OPTIONS[0][idx[0]];
                QuadaTroConfig.save();
                // Read after the language field is set, so this label switches to the new language
                // at once.
                String[] newUi = getUI();
                b.method_25355(class_2561.method_43470(newUi[4] + getLangLabel(idx[0], newUi)));
            }
        ).method_46434(rightX, startY + row * 2, bw, bh).method_46431());

        // Row 3: show player coords on pin
        this.method_37063(class_5676.method_32613(QuadaTroConfig.get().showPlayerCoords)
            .method_32617(fullX, startY + row * 3, fullW, bh,
                class_2561.method_43470(ui[6]),
                (btn, value) -> { QuadaTroConfig.get().showPlayerCoords = value; QuadaTroConfig.save(); }));

        // Row 4: always show player coords
        this.method_37063(class_5676.method_32613(QuadaTroConfig.get().alwaysShowPlayerCoords)
            .method_32617(fullX, startY + row * 4, fullW, bh,
                class_2561.method_43470(ui[7]),
                (btn, value) -> { QuadaTroConfig.get().alwaysShowPlayerCoords = value; QuadaTroConfig.save(); }));

        // Row 5: default show dimension
        this.method_37063(class_5676.method_32613(QuadaTroConfig.get().defaultShowDimension)
            .method_32617(fullX, startY + row * 5, fullW, bh,
                class_2561.method_43470(ui[8]),
                (btn, value) -> { QuadaTroConfig.get().defaultShowDimension = value; QuadaTroConfig.save(); }));

        // Row 6: Done
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[9]),
            b -> class_310.method_1551().method_1507(parent)
        ).method_46434(cx - 75, startY + row * 6 + 4, 150, bh).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        // Drawn 20 px above the first row (height / 2 - 125 against startY = height / 2 - 105).
        context.method_27534(this.field_22793, class_2561.method_43470(getUI()[0]),
            this.field_22789 / 2, this.field_22790 / 2 - 125, 0xFFFFFF);
        // Widgets are drawn after the title, so they appear on top.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Same result as the Done button: the parent screen is shown again.
        class_310.method_1551().method_1507(parent);
    }
}
