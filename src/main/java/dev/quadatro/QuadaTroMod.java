/*
 * Client entry point that loads the config and coordinate book, selects a world key on each join
 * and registers four key bindings. A per-tick handler and a HUD renderer share static state. Each
 * tick tracks F3 and Right Shift presses and records the death position when the death screen
 * first appears. It clears that position on return within reach in the same dimension or on a
 * Right Shift press. With no screen open it handles copy, format cycling, the tools screen and a
 * two-step share that needs a Right Shift confirm after a cooldown. The HUD draws the share
 * prompt, the death marker, player coordinates and pinned entries.
 */
package dev.quadatro;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_418;
import net.minecraft.class_642;

public class QuadaTroMod implements ClientModInitializer {

    private static class_304 copyKey;
    private static class_304 switchFormatKey;
    private static class_304 shareKey;
    private static class_304 toolsKey;
    /**
     * 0 is plain "X Y Z", 1 a /tp command, 2 adds the dimension; used by buildCoords and the
     * switch-format message.
     */
    private static int currentFormat = 0;

    /**
     * Set by the share key, cleared by a second share press or by confirmShare.
     */
    public static boolean waitingForShareConfirm = false;
    /**
     * Ticks left before a held Right Shift can confirm the share; set to 10 by handleShare.
     */
    private static int shareCooldown = 0;

    public static class_2338 deathPos = null;
    public static String deathDimension = null;
    public static boolean showDeathHud = false;
    /**
     * Previous tick's death-screen state, so the position is captured only on the first tick of
     * the screen.
     */
    private static boolean wasOnDeathScreen = false;
    /**
     * Reach is in blocks on each axis separately, not as a straight-line distance.
     */
    private static final int DEATH_REACH = 3;

    /**
     * Previous-tick key states; comparing them with the current state detects a new press rather
     * than a held key.
     */
    private static boolean prevF3 = false;
    private static boolean prevRightShift = false;
    /**
     * Flipped on each new F3 press; while true the HUD skips player coordinates and pinned
     * entries.
     */
    public static boolean f3Active = false;

    /**
     * Entries by position: 0 copied prefix, 1 format prefix, 2 to 4 format names for currentFormat
     * 0 to 2, 5 to 7 share prompt lines, 8 cancel notice, 9 death prefix, 10 dismiss hint.
     */
    private static final Map<String, String[]> MESSAGES = Map.of(
            "en_us", new String[]{
                    "✔ Copied: ", "⟳ Format: ",
                    "X Y Z", "/tp X Y Z", "X, Y, Z + Dim",
                    "§eSend coordinates to chat?",
                    "§fPress §aRight Shift §fto confirm",
                    "§fPress §cX §fto cancel",
                    "§aCancelled",
                    "§c☠ Death point: §f",
                    "§7Right Shift to dismiss"
            },
            "ru_ru", new String[]{
                    "✔ Скопировано: ", "⟳ Формат: ",
                    "X Y Z", "/tp X Y Z", "X, Y, Z + Изм",
                    "§eОтправить координаты в чат?",
                    "§fНажмите §aПравый Shift §fдля подтверждения",
                    "§fНажмите §cX §fдля отмены",
                    "§aОтменено",
                    "§c☠ Точка смерти: §f",
                    "§7Правый Shift чтобы скрыть"
            },
            "pl_pl", new String[]{
                    "✔ Skopiowano: ", "⟳ Format: ",
                    "X Y Z", "/tp X Y Z", "X, Y, Z + Wym",
                    "§eWysłać współrzędne na czat?",
                    "§fNaciśnij §aPrawy Shift §faby potwierdzić",
                    "§fNaciśnij §cX §faby anulować",
                    "§aAnulowano",
                    "§c☠ Punkt śmierci: §f",
                    "§7Prawy Shift aby ukryć"
            }
    );

    public static int getCurrentFormat() { return currentFormat; }
    /**
     * Wraps around after the last format, so format 2 goes to 0.
     */
    public static void cycleFormat() { currentFormat = (currentFormat + 1) % 3; }

    @Override
    public void onInitializeClient() {
        QuadaTroConfig.load();
        CoordBook.load();

        // Server connections give "server_" plus the server's address field, integrated worlds
        // "world_" plus the level name, otherwise "default"; CoordBook is switched to that key on
        // every join.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            class_642 server = client.method_1558();
            String worldKey;
            if (server != null) {
                worldKey = "server_" + server.field_3761;
            } else if (client.method_1496() && client.method_1576() != null) {
                worldKey = "world_" + client.method_1576().method_27728().method_150();
            } else {
                worldKey = "default";
            }
            CoordBook.setWorld(worldKey);
        });

        // Default keys: Left Alt, F7, X, Y
        copyKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quadatro.copy", class_3675.class_307.field_1668,
                342, "category.quadatro"));

        switchFormatKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quadatro.switch_format", class_3675.class_307.field_1668,
                296, "category.quadatro"));

        shareKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quadatro.share", class_3675.class_307.field_1668,
                88, "category.quadatro"));

        toolsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quadatro.tools", class_3675.class_307.field_1668,
                89, "category.quadatro"));

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            // Without a player nothing runs, including the edge tracking below.
            if (client.field_1724 == null) return;

            long window = client.method_22683().method_4490();
            // F3
            boolean f3Now = class_3675.method_15987(window, 292);
            if (f3Now && !prevF3) f3Active = !f3Active;
            prevF3 = f3Now;
            // Right Shift: a new press, not one still held from the share confirm
            boolean rightShiftNow = class_3675.method_15987(window, 344);
            // A Right Shift still held from an earlier tick does not count again here.
            boolean rightShiftPressed = rightShiftNow && !prevRightShift;
            prevRightShift = rightShiftNow;

            boolean onDeathScreen = client.field_1755 instanceof class_418;
            // Position and dimension are recorded even when the mod is disabled, since the enabled
            // check comes afterwards.
            if (onDeathScreen && !wasOnDeathScreen) {
                deathPos = client.field_1724.method_24515();
                deathDimension = getDimensionName(client);
                showDeathHud = true;
            }
            wasOnDeathScreen = onDeathScreen;

            if (!QuadaTroConfig.get().enabled) return;

            // Death at 10 64 -5 and standing at 12 66 -3 gives differences of 2, 2 and 2, all
            // within 3, so the marker is cleared.
            if (showDeathHud && deathPos != null && !onDeathScreen) {
                class_2338 pos = client.field_1724.method_24515();
                boolean sameDim = getDimensionName(client).equals(deathDimension);
                boolean inRange = Math.abs(pos.method_10263() - deathPos.method_10263()) <= DEATH_REACH
                        && Math.abs(pos.method_10264() - deathPos.method_10264()) <= DEATH_REACH
                        && Math.abs(pos.method_10260() - deathPos.method_10260()) <= DEATH_REACH;
                if (sameDim && inRange) { showDeathHud = false; deathPos = null; }
            }

            // Dismissing is skipped while a share confirm waits, since that same key confirms the
            // share.
            if (showDeathHud && !waitingForShareConfirm && !onDeathScreen) {
                // Right Shift
                if (rightShiftPressed) {
                    showDeathHud = false;
                    deathPos = null;
                }
            }

            // Keys are handled only with no screen open; each while loop drains every queued press
            // of its binding.
            if (client.field_1755 != null) return;

            while (toolsKey.method_1436()) client.method_1507(new CoordToolsScreen(null));
            while (copyKey.method_1436()) handleCopy(client);

            while (switchFormatKey.method_1436()) {
                cycleFormat();
                String[] lang = getLang(client);
                client.field_1724.method_7353(
                        class_2561.method_43470("§e" + lang[1] + "§f" + switch (currentFormat) {
                            case 1 -> lang[3]; case 2 -> lang[4]; default -> lang[2];
                        }), true);
            }

            while (shareKey.method_1436()) {
                // A second share press while waiting cancels instead of re-arming.
                if (waitingForShareConfirm) {
                    waitingForShareConfirm = false;
                    client.field_1724.method_7353(class_2561.method_43470(getLang(client)[8]), true);
                } else {
                    handleShare(client);
                }
            }

            // After the cooldown reaches zero, a Right Shift that is merely held confirms, not
            // only a new press.
            if (waitingForShareConfirm) {
                if (shareCooldown > 0) shareCooldown--;
                else if (class_3675.method_15987(window, 344)) confirmShare(client);
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null || !QuadaTroConfig.get().enabled) return;
            String[] lang = getLang(client);
            int cx = client.method_22683().method_4486() / 2;
            int sh = client.method_22683().method_4502();
            int baseY = sh - 59;

            if (waitingForShareConfirm) {
                drawContext.method_27534(client.field_1772,
                        class_2561.method_43470(lang[5]), cx, baseY - 20, 0xFFFFFF);
                drawContext.method_27534(client.field_1772,
                        class_2561.method_43470(lang[6]), cx, baseY - 8, 0xFFFFFF);
                drawContext.method_27534(client.field_1772,
                        class_2561.method_43470(lang[7]), cx, baseY + 4, 0xFFFFFF);
            }

            if (showDeathHud && deathPos != null && !(client.field_1755 instanceof class_418)) {
                String coords = deathPos.method_10263() + " " + deathPos.method_10264() + " " + deathPos.method_10260()
                        + " (" + deathDimension + ")";
                drawContext.method_27534(client.field_1772,
                        class_2561.method_43470(lang[9] + coords), cx, 10, 0xFFFFFF);
                drawContext.method_27534(client.field_1772,
                        class_2561.method_43470(lang[10]), cx, 22, 0xFFFFFF);
            }

            // F3 hides only the coordinates and pinned list; the share prompt and death marker
            // above are still drawn.
            if (f3Active) return;

            List<CoordEntry> entries = CoordBook.getEntries();
            boolean hasPinned = entries.stream().anyMatch(e -> e.pinned);
            int sw = client.method_22683().method_4486();
            // The death marker uses rows 10 and 22, so coordinates and pins start at 36 when it is
            // shown.
            int py = (showDeathHud && deathPos != null) ? 36 : 10;

            boolean showCoords = QuadaTroConfig.get().alwaysShowPlayerCoords
                    || (hasPinned && QuadaTroConfig.get().showPlayerCoords);

            if (showCoords) {
                // The int cast truncates toward zero, so -3.7 shows as -3 here, while buildCoords
                // rounds it to -4.
                int playerX = (int) client.field_1724.method_23317();
                int playerY = (int) client.field_1724.method_23318();
                int playerZ = (int) client.field_1724.method_23321();
                String coordStr = playerX + " " + playerY + " " + playerZ;
                int textW = client.field_1772.method_1727(coordStr);
                drawContext.method_27535(client.field_1772,
                        class_2561.method_43470("§f" + coordStr), sw - textW - 4, py, 0xFFFFFF);
            }

            if (!hasPinned) return;
            // Pinned entries stack down the left edge, 11 px per line, in book order.
            for (CoordEntry e : entries) {
                if (!e.pinned) continue;
                drawContext.method_27535(client.field_1772,
                        class_2561.method_43470("§e📌 §f" + e.toDisplayString()), 4, py, 0xFFFFFF);
                py += 11;
            }
        });
    }

    public static class_304 getCopyKey() { return copyKey; }
    public static class_304 getSwitchFormatKey() { return switchFormatKey; }
    public static class_304 getShareKey() { return shareKey; }
    public static class_304 getToolsKey() { return toolsKey; }

    public static String[] getLang(class_310 client) {
        String effective = QuadaTroConfig.get().getEffectiveLanguage(client.method_1526().method_4669());
        return MESSAGES.getOrDefault(effective, MESSAGES.get("en_us"));
    }

    /**
     * %.0f rounds each coordinate, so x = 12.6 becomes "13" in every format.
     */
    private String buildCoords(class_310 client) {
        double x = client.field_1724.method_23317(), y = client.field_1724.method_23318(), z = client.field_1724.method_23321();
        return switch (currentFormat) {
            case 1 -> String.format("/tp %.0f %.0f %.0f", x, y, z);
            case 2 -> String.format("%.0f, %.0f, %.0f (%s)", x, y, z, getDimensionName(client));
            default -> String.format("%.0f %.0f %.0f", x, y, z);
        };
    }

    private void handleCopy(class_310 client) {
        String coords = buildCoords(client);
        // The same string goes to the clipboard and into the action-bar confirmation.
        client.field_1774.method_1455(coords);
        client.field_1724.method_7353(class_2561.method_43470("§a" + getLang(client)[0] + "§f" + coords), true);
    }

    /**
     * Only arms the prompt; nothing is sent until confirmShare runs after the 10-tick cooldown.
     */
    private void handleShare(class_310 client) {
        if (client.field_1687 == null) return;
        waitingForShareConfirm = true;
        shareCooldown = 10;
    }

    private void confirmShare(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return;
        waitingForShareConfirm = false;
        // The coordinates are built at confirm time, so they reflect the player's position when
        // Right Shift is held, not when share was pressed.
        client.field_1724.field_3944.method_45729(buildCoords(client));
    }

    /**
     * Returns "?" with no world loaded; the three vanilla dimension paths get readable names and
     * any other dimension returns its raw path.
     */
    public static String getDimensionName(class_310 client) {
        if (client.field_1687 == null) return "?";
        return switch (client.field_1687.method_27983().method_29177().method_12832()) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "The End";
            default -> client.field_1687.method_27983().method_29177().method_12832();
        };
    }
}
