/*
 * Shows a searchable, scrollable list of CoordBook entries, eight rows at a time. Each visible row
 * gets a pin toggle and a delete button, and a "+" button opens CoordAddScreen. Init builds row
 * widgets only for the current window, so any change to the query, the scroll offset or the
 * entries calls method_41843 to rebuild them. Render recomputes the same filtered list and layout
 * each frame to draw the labels and a scrollbar. Closing returns to the parent screen.
 */
package dev.quadatro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CoordBookScreen extends class_437 {

    private final class_437 parent;
    private class_342 searchField;
    private int scrollOffset = 0;
    private String searchQuery = "";

    private static final int ROW_H = 22;
    private static final int VISIBLE_ROWS = 8;

    private static final Map<String, String[]> UI = Map.of(
        "en_us", new String[]{"Coordy - Coord Book", "Search...", "Pin", "Unpin"},
        "ru_ru", new String[]{"Coordy - Книга координат", "Поиск...", "Закрепить", "Открепить"},
        "pl_pl", new String[]{"Coordy - Książka koordynatów", "Szukaj...", "Przypnij", "Odepnij"}
    );

    public CoordBookScreen(class_437 parent) {
        super(class_2561.method_43470("Coord Book"));
        this.parent = parent;
    }

    private String[] getUI() {
        String lang = class_310.method_1551().method_1526().method_4669();
        String effective = QuadaTroConfig.get().getEffectiveLanguage(lang);
        return UI.getOrDefault(effective, UI.get("en_us"));
    }

    private List<CoordEntry> getFiltered() {
        List<CoordEntry> result = new ArrayList<>();
        for (CoordEntry e : CoordBook.getEntries()) {
            // Case-insensitive substring match on the display string. An empty query keeps every
            // entry, and CoordBook order is preserved.
            if (!searchQuery.isEmpty() && !e.toDisplayString().toLowerCase().contains(searchQuery.toLowerCase()))
                continue;
            result.add(e);
        }
        return result;
    }

    @Override
    protected void method_25426() {
        String[] ui = getUI();
        // Caps the panel at 360 px and narrows it on small windows; width 300 gives min(360, 260)
        // = 260 and panelX = 150 - 130 = 20.
        int panelW = Math.min(360, this.field_22789 - 40);
        int panelX = this.field_22789 / 2 - panelW / 2;
        int topY = 30;

        // Leaves 24 px at the right edge for the 20 px "+" button placed at panelX + panelW - 20.
        searchField = new class_342(this.field_22793, panelX, topY, panelW - 24, 18, class_2561.method_43470(""));
        searchField.method_47404(class_2561.method_43470(ui[1]));
        searchField.method_1880(64);
        searchField.method_1852(searchQuery);
        // The offset is reset because the new filtered list may be shorter than the current
        // window, and the rebuild recreates the row buttons for it.
        searchField.method_1863(s -> { searchQuery = s; scrollOffset = 0; method_41843(); });
        method_37063(searchField);

        method_37063(class_4185.method_46430(
            class_2561.method_43470("+"),
            b -> class_310.method_1551().method_1507(new CoordAddScreen(this))
        ).method_46434(panelX + panelW - 20, topY, 20, 18).method_46431());

        // Pin and delete buttons for the visible rows
        List<CoordEntry> filtered = getFiltered();
        int listY = topY + 26;
        int pinW = this.field_22793.method_1727(ui[2]) + 8;

        int end = Math.min(scrollOffset + VISIBLE_ROWS, filtered.size());
        for (int i = scrollOffset; i < end; i++) {
            // togglePin and remove take an index into the full entry list, so the filtered entry
            // is mapped back to it.
            final int globalIdx = CoordBook.getEntries().indexOf(filtered.get(i));
            final CoordEntry entry = filtered.get(i);
            // Example: listY 56 and the third visible row (i - scrollOffset = 2) gives 56 + 44 =
            // 100.
            int rowY = listY + (i - scrollOffset) * ROW_H;

            method_37063(class_4185.method_46430(
                class_2561.method_43470(entry.pinned ? ui[3] : ui[2]),
                b -> { CoordBook.togglePin(globalIdx); method_41843(); }
            ).method_46434(panelX, rowY, pinW + 4, 18).method_46431());

            method_37063(class_4185.method_46430(
                class_2561.method_43470("✗"),
                b -> { CoordBook.remove(globalIdx); scrollOffset = Math.max(0, scrollOffset - 1); method_41843(); }
            ).method_46434(panelX + panelW - 18, rowY, 18, 18).method_46431());
        }

        // Refocuses the search field on every rebuild, so typing keeps going to it.
        method_25395(searchField);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        List<CoordEntry> filtered = getFiltered();
        int maxScroll = Math.max(0, filtered.size() - VISIBLE_ROWS);
        // Positive scrollY lowers the offset, and the result is clamped to [0, size - 8]; 12
        // entries give maxScroll 4, and offset 3 with scrollY 1.0 becomes 2.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - scrollY));
        // Rebuilds so the row buttons match the new window.
        method_41843();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 256 closes through method_25419, which reopens the parent; other keys go to the
        // superclass.
        if (keyCode == 256) { method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        String[] ui = getUI();
        int panelW = Math.min(360, this.field_22789 - 40);
        int panelX = this.field_22789 / 2 - panelW / 2;
        int topY = 30;
        int listY = topY + 26;
        int pinW = this.field_22793.method_1727(ui[2]) + 12;

        context.method_27534(this.field_22793, class_2561.method_43470(ui[0]),
            this.field_22789 / 2, 14, 0xFFFFFF);

        List<CoordEntry> filtered = getFiltered();
        int end = Math.min(scrollOffset + VISIBLE_ROWS, filtered.size());
        for (int i = scrollOffset; i < end; i++) {
            CoordEntry e = filtered.get(i);
            int rowY = listY + (i - scrollOffset) * ROW_H;
            int color = e.pinned ? 0xFFFF55 : 0xFFFFFF;
            String label = e.toDisplayString();
            int textX = panelX + pinW + 6;
            // Leaves room on the right for the 18 px delete button.
            int maxTextW = panelW - pinW - 28;
            // Drops one trailing character at a time until the label fits; "..." is added only
            // when something was cut.
            while (label.length() > 0 && this.field_22793.method_1727(label) > maxTextW)
                label = label.substring(0, label.length() - 1);
            if (!label.equals(e.toDisplayString())) label += "...";
            // The § prefix uses the yellow or white formatting code, matching the pinned colour
            // passed as the last argument.
            context.method_27535(this.field_22793, class_2561.method_43470((e.pinned ? "§e" : "§f") + label),
                textX, rowY + 4, color);
        }

        if (filtered.size() > VISIBLE_ROWS) {
            int barH = ROW_H * VISIBLE_ROWS;
            // Thumb length is proportional to the visible share, with a 10 px minimum; barH 176
            // with 20 entries gives 176 * 8 / 20 = 70.
            int thumbH = Math.max(10, barH * VISIBLE_ROWS / filtered.size());
            int maxScroll = filtered.size() - VISIBLE_ROWS;
            // Example: 20 entries give maxScroll 12, and offset 6 gives 56 + (176 - 70) * 6 / 12 =
            // 109.
            int thumbY = listY + (barH - thumbH) * scrollOffset / Math.max(1, maxScroll);
            int barX = panelX + panelW + 2;
            context.method_25294(barX, listY, barX + 3, listY + barH, 0x44FFFFFF);
            context.method_25294(barX, thumbY, barX + 3, thumbY + thumbH, 0xCCFFFFFF);
        }

        // Called last, so widgets draw over the background and row text.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
