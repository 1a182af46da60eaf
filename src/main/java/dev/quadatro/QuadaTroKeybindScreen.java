/*
 * Screen for rebinding the mod's four key bindings. On setup it builds four buttons, each showing
 * a binding's current key, plus a Done button. Clicking a binding button stores its slot in
 * listeningIndex and relabels that button as a prompt. While a slot is selected, the next key
 * press or mouse click is written into that binding. The binding lookup is then rebuilt, the game
 * options are saved and listening resets to -1. Labels come from a per-language table that is
 * looked up again on each use from the config's effective language.
 */
package dev.quadatro;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class QuadaTroKeybindScreen extends class_437 {

    private final class_437 parent;
    /**
     * -1 means no slot is listening; 0 to 3 select copy, switch format, share and tools, the same
     * order used by updateButtons and getListeningKey.
     */
    private int listeningIndex = -1;

    /**
     * Entries are read by position: 0 title, 1 to 4 the button labels in slot order, 5 the
     * listening prompt, 6 Done. Every language array must keep this seven-entry order.
     */
    private static final Map<String, String[]> UI = Map.of(
            "en_us", new String[]{
                    "Coordy — Keybinds",
                    "Copy coordinates",
                    "Switch format",
                    "Share to chat",
                    "Tools",
                    "Press any key...",
                    "Done"
            },
            "ru_ru", new String[]{
                    "Coordy — Клавиши",
                    "Скопировать координаты",
                    "Сменить формат",
                    "Отправить в чат",
                    "Инструменты",
                    "Нажмите любую клавишу...",
                    "Готово"
            },
            "pl_pl", new String[]{
                    "Coordy — Klawisze",
                    "Kopiuj współrzędne",
                    "Zmień format",
                    "Wyślij na czat",
                    "Narzędzia",
                    "Naciśnij dowolny klawisz...",
                    "Gotowe"
            }
    );

    /**
     * Kept as fields so updateButtons can relabel them after setup; they stay null until the setup
     * method has run.
     */
    private class_4185 copyBtn, switchBtn, shareBtn, toolsBtn;

    public QuadaTroKeybindScreen(class_437 parent) {
        super(class_2561.method_43470("Coordy — Keybinds"));
        this.parent = parent;
    }

    /**
     * An effective language code missing from UI falls back to the English array, so callers
     * always receive seven entries.
     */
    private String[] getUI() {
        String lang = class_310.method_1551().method_1526().method_4669();
        String effective = QuadaTroConfig.get().getEffectiveLanguage(lang);
        return UI.getOrDefault(effective, UI.get("en_us"));
    }

    /**
     * The name is the last dot-separated segment of the binding's translation key, upper-cased, so
     * a key ending in ".f7" shows as "F7".
     */
    private String getKeyName(class_304 binding) {
        String translationKey = binding.method_1428();
        String[] parts = translationKey.split("\\.");
        String keyName = parts[parts.length - 1].toUpperCase();
        // Mouse keys skip the segment name and use the binding's own display text.
        if (translationKey.startsWith("key.mouse")) {
            return binding.method_16007().getString();
        }
        return keyName;
    }

    @Override
    protected void method_25426() {
        String[] ui = getUI();
        int centerX = this.field_22789 / 2;
        // Binding rows sit 25 px apart from 55 px above the vertical centre; Done sits 110 px
        // below the first row, and render draws the title 85 px above centre.
        int startY = this.field_22790 / 2 - 55;

        // The lambda captures the ui array built here; clicking selects slot 0 and relabels all
        // four buttons so only this one shows the prompt.
        copyBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470(ui[1] + ": §e" + getKeyName(QuadaTroMod.getCopyKey())),
                b -> { listeningIndex = 0; updateButtons(ui); })
                .method_46434(centerX - 120, startY, 240, 20).method_46431());

        switchBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470(ui[2] + ": §e" + getKeyName(QuadaTroMod.getSwitchFormatKey())),
                b -> { listeningIndex = 1; updateButtons(ui); })
                .method_46434(centerX - 120, startY + 25, 240, 20).method_46431());

        shareBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470(ui[3] + ": §e" + getKeyName(QuadaTroMod.getShareKey())),
                b -> { listeningIndex = 2; updateButtons(ui); })
                .method_46434(centerX - 120, startY + 50, 240, 20).method_46431());

        toolsBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470(ui[4] + ": §e" + getKeyName(QuadaTroMod.getToolsKey())),
                b -> { listeningIndex = 3; updateButtons(ui); })
                .method_46434(centerX - 120, startY + 75, 240, 20).method_46431());

        // Done switches back to the screen passed to the constructor.
        method_37063(class_4185.method_46430(
                class_2561.method_43470(ui[6]),
                b -> class_310.method_1551().method_1507(parent))
                .method_46434(centerX - 75, startY + 110, 150, 20).method_46431());
    }

    /**
     * All four labels are rebuilt from the live bindings, so a finished rebind shows the new key
     * and an Escape cancel restores the previous text.
     */
    private void updateButtons(String[] ui) {
        copyBtn.method_25355(class_2561.method_43470(listeningIndex == 0 ? "§7> " + ui[5] : ui[1] + ": §e" + getKeyName(QuadaTroMod.getCopyKey())));
        switchBtn.method_25355(class_2561.method_43470(listeningIndex == 1 ? "§7> " + ui[5] : ui[2] + ": §e" + getKeyName(QuadaTroMod.getSwitchFormatKey())));
        shareBtn.method_25355(class_2561.method_43470(listeningIndex == 2 ? "§7> " + ui[5] : ui[3] + ": §e" + getKeyName(QuadaTroMod.getShareKey())));
        toolsBtn.method_25355(class_2561.method_43470(listeningIndex == 3 ? "§7> " + ui[5] : ui[4] + ": §e" + getKeyName(QuadaTroMod.getToolsKey())));
    }

    /**
     * Any index other than 1 to 3 maps to the copy key; callers reach this only while
     * listeningIndex is 0 or more.
     */
    private class_304 getListeningKey() {
        return switch (listeningIndex) {
            case 1 -> QuadaTroMod.getSwitchFormatKey();
            case 2 -> QuadaTroMod.getShareKey();
            case 3 -> QuadaTroMod.getToolsKey();
            default -> QuadaTroMod.getCopyKey();
        };
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While listening, every key press is consumed and never reaches super.
        if (listeningIndex >= 0) {
            // Escape cancels rebinding
            if (keyCode == 256) { listeningIndex = -1; updateButtons(getUI()); return true; }
            // The new key is stored first, then the binding table is refreshed and options saved
            // so the change applies and persists.
            getListeningKey().method_1422(class_3675.method_15985(keyCode, scanCode));
            class_304.method_1426();
            class_310.method_1551().field_1690.method_1640();
            listeningIndex = -1; updateButtons(getUI()); return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (listeningIndex >= 0) {
            // Any click while listening is stored as a mouse binding and consumed, even a click on
            // another button, so that button's action does not run.
            getListeningKey().method_1422(class_3675.class_307.field_1672.method_1447(button));
            class_304.method_1426();
            class_310.method_1551().field_1690.method_1640();
            listeningIndex = -1; updateButtons(getUI()); return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background first, then the title, then super draws the buttons over them.
        method_25420(context, mouseX, mouseY, delta);
        String[] ui = getUI();
        context.method_27534(field_22793,
                class_2561.method_43470(ui[0]), field_22789 / 2, field_22790 / 2 - 85, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() { class_310.method_1551().method_1507(parent); }
}
