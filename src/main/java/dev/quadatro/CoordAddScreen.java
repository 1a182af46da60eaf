/*
 * Builds a form for recording a named coordinate. It has a name field, three integer fields, a
 * dimension toggle, a button that copies the current whole-number position into the fields, and a
 * create button. The create button and the two handled key codes both run tryCreate. That method
 * turns the input into a CoordEntry, passes it to CoordBook.add and returns to the screen that
 * opened this one. Labels come from a per-language string table that is looked up on each use, and
 * the close paths return to the parent without adding anything.
 */
package dev.quadatro;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CoordAddScreen extends class_437 {

    private final class_437 parent;
    private class_342 nameField;
    private class_342 xField;
    private class_342 yField;
    private class_342 zField;
    /**
     * Seeded from the config default, flipped by the toggle button, and copied onto the new entry
     * in tryCreate.
     */
    private boolean showDimension;

    /**
     * Each array must hold eight strings in a fixed order (title, name placeholder, toggle prefix,
     * on, off, insert label, create label, close label), because the code below reads them by
     * index.
     */
    private static final Map<String, String[]> UI = Map.of(
        "en_us", new String[]{
            "Coordy - Coord Book", "Name...", "Show dimension: ",
            "on", "off", "Insert my coords", "Create", "X"
        },
        "ru_ru", new String[]{
            "Coordy - Книга координат", "Название...", "Отобразить измерение: ",
            "вкл", "выкл", "Вставить мои координаты", "Создать", "X"
        },
        "pl_pl", new String[]{
            "Coordy - Książka koordynatów", "Nazwa...", "Pokaż wymiar: ",
            "wł", "wył", "Wstaw moje koordynaty", "Utwórz", "X"
        }
    );

    public CoordAddScreen(class_437 parent) {
        super(class_2561.method_43470("Add Coord"));
        this.parent = parent;
        this.showDimension = QuadaTroConfig.get().defaultShowDimension;
    }

    private String[] getUI() {
        String lang = class_310.method_1551().method_1526().method_4669();
        String effective = QuadaTroConfig.get().getEffectiveLanguage(lang);
        // A language with no table here falls back to the English strings.
        return UI.getOrDefault(effective, UI.get("en_us"));
    }

    @Override
    protected void method_25426() {
        String[] ui = getUI();
        int cx = this.field_22789 / 2;
        int panelW = 280;
        int panelX = cx - panelW / 2;
        // The panel is centred horizontally, and its top row sits 70 pixels above the vertical
        // centre; later rows step down 26 pixels at a time.
        int startY = this.field_22790 / 2 - 70;

        nameField = new class_342(this.field_22793, panelX, startY, panelW, 20, class_2561.method_43470(""));
        nameField.method_47404(class_2561.method_43470(ui[1]));
        nameField.method_1880(48);
        method_37063(nameField);

        // The three fields split the panel width minus two 4-pixel gaps: (280-8)/3 = 90, so the
        // fields start at panelX, panelX+94 and panelX+188.
        int fw = (panelW - 8) / 3;
        xField = new class_342(this.field_22793, panelX, startY + 26, fw, 20, class_2561.method_43470(""));
        yField = new class_342(this.field_22793, panelX + fw + 4, startY + 26, fw, 20, class_2561.method_43470(""));
        zField = new class_342(this.field_22793, panelX + fw * 2 + 8, startY + 26, fw, 20, class_2561.method_43470(""));
        xField.method_47404(class_2561.method_43470("X")); xField.method_1880(8);
        yField.method_47404(class_2561.method_43470("Y")); yField.method_1880(8);
        zField.method_47404(class_2561.method_43470("Z")); zField.method_1880(8);
        method_37063(xField); method_37063(yField); method_37063(zField);

        // Two buttons share the row: (280-4)/2 = 138 each, with the second starting at panelX+142
        // so it ends flush with the panel edge.
        int halfW = (panelW - 4) / 2;

        method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[2] + (showDimension ? ui[3] : ui[4])),
            b -> {
                showDimension = !showDimension;
                // The label is rebuilt from getUI on every click, so it follows the language in
                // effect at that moment.
                b.method_25355(class_2561.method_43470(getUI()[2] + (showDimension ? getUI()[3] : getUI()[4])));
            }
        ).method_46434(panelX, startY + 52, halfW, 20).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[5]),
            b -> {
                class_310 mc = class_310.method_1551();
                // With no entity loaded the click does nothing and leaves the fields untouched.
                if (mc.field_1724 == null) return;
                // The int cast truncates toward zero, so -3.7 becomes -3 rather than -4.
                xField.method_1852(String.valueOf((int) mc.field_1724.method_23317()));
                yField.method_1852(String.valueOf((int) mc.field_1724.method_23318()));
                zField.method_1852(String.valueOf((int) mc.field_1724.method_23321()));
            }
        ).method_46434(panelX + halfW + 4, startY + 52, halfW, 20).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[6]),
            b -> tryCreate()
        ).method_46434(cx - 60, startY + 80, 120, 20).method_46431());

        // Close button top-right corner
        method_37063(class_4185.method_46430(
            class_2561.method_43470(ui[7]),
            b -> class_310.method_1551().method_1507(parent)
        ).method_46434(panelX + panelW - 20, startY - 24, 20, 20).method_46431());
    }

    private void tryCreate() {
        class_310 mc = class_310.method_1551();
        // A blank name is stored as "?", and unparsable numbers become 0.
        String name = nameField.method_1882().isEmpty() ? "?" : nameField.method_1882();
        int x = parseOrZero(xField.method_1882());
        int y = parseOrZero(yField.method_1882());
        int z = parseOrZero(zField.method_1882());
        // The dimension is recorded as "?" when no world is loaded.
        String dim = mc.field_1687 != null ? QuadaTroMod.getDimensionName(mc) : "?";
        CoordEntry entry = new CoordEntry(name, x, y, z, dim);
        entry.showDimension = showDimension;
        // CoordBook.add writes the file right away, before the screen switches back.
        CoordBook.add(entry);
        mc.method_1507(parent);
    }

    private int parseOrZero(String s) {
        // Surrounding whitespace is trimmed; blank text, decimals such as "1.5" and values outside
        // int range all give 0.
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Either code creates the entry and consumes the key; all other keys go to the superclass
        // so the text fields still receive typing.
        if (keyCode == 257 || keyCode == 335) { tryCreate(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        String[] ui = getUI();
        // The title is drawn 98 pixels above centre, which is 28 above the name field and clear of
        // the close button row at startY-24.
        context.method_27534(this.field_22793, class_2561.method_43470(ui[0]),
            this.field_22789 / 2, this.field_22790 / 2 - 98, 0xFFFFFF);
        // Widgets are drawn after the title, so they paint over it where they overlap.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Closing returns to the parent screen instead of following the default close behaviour.
        class_310.method_1551().method_1507(parent);
    }
}
