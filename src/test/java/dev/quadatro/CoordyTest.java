/*
 * Drives the mod end to end by sending text commands to Main.command for joins, key presses,
 * holds, ticks, clicks and screen dumps. Each test then checks the printed clipboard, action bar,
 * chat and HUD lines, or inspects CoordBook, QuadaTroConfig and the open screen. The loader is
 * launched once for the class over a shared temp folder. For that reason reset must undo every
 * piece of mod state a test can change: the settings file, format, share and death flags, key
 * bindings, game language and current world.
 */
package dev.quadatro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

/** Drives the mod through the stand-in host, as the game does, with the host's own commands. */
class CoordyTest {

    /**
     * Static, so every test shares one folder; the loader is bound to it once in launch, and
     * per-test files are cleared in reset instead.
     */
    @TempDir
    static Path gameDir;
    /**
     * Numbers each test's server, so reset joins test1, test2 and so on, and no test sees a coord
     * book saved by an earlier one.
     */
    static int worlds;

    /**
     * Runs once: launch creates the mods' entrypoints, runs the client ones, then gives the
     * registered bindings any keys saved in options.txt.
     */
    @BeforeAll
    static void launch() throws Exception { FabricLoader.launch(gameDir); }

    /** Each test starts in a new world with an empty book, default settings and keys, format X Y Z. */
    @BeforeEach
    void reset() throws Exception {
        // Deleting the file makes the load below fall back to defaults; the format is then cycled
        // back round to 0, which relies on cycleFormat wrapping.
        Files.deleteIfExists(gameDir.resolve("config/quadatro.json"));
        QuadaTroConfig.load();
        while (QuadaTroMod.getCurrentFormat() != 0) QuadaTroMod.cycleFormat();
        // These are static flags on the mod, so a share prompt, death point or F3 state would
        // otherwise carry into the next test.
        QuadaTroMod.waitingForShareConfirm = QuadaTroMod.showDeathHud = QuadaTroMod.f3Active = false;
        // Bindings pair by index with the codes: copy, switch format, share, tools; this undoes
        // the rebinding test, which also writes options.txt.
        class_304[] keys = {QuadaTroMod.getCopyKey(), QuadaTroMod.getSwitchFormatKey(), QuadaTroMod.getShareKey(), QuadaTroMod.getToolsKey()};
        int[] codes = {342, 296, 88, 89};
        for (int i = 0; i < keys.length; i++) keys[i].method_1422(class_3675.method_15985(codes[i], 0));
        // method_1422 only changes the bound key, so the key-to-binding map must be rebuilt or
        // presses would still reach the old keys.
        class_304.method_1426();
        class_3675.HELD.clear();
        class_310.method_1551().languageManager.language = "en_us";
        // The start position 10.4 64 -20.3 is what the assertions expect to see as 10 64 -20.
        run("join server test" + ++worlds, "pos 10.4 64 -20.3");
    }

    /**
     * Returns everything the commands print, since the host reports clipboard, action bar, chat,
     * HUD and screen output on System.out.
     */
    static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 here and in toString keeps symbols such as ✔ and Cyrillic text intact in the
        // captured output.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) Main.command(command);
        } finally {
            // Restored in finally so a command that throws does not leave later output captured.
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    static class_437 screen() { return class_310.method_1551().field_1755; }

    /**
     * Puts an entry at 1 2 3 in the Overworld straight into the book, without any screen; the HUD
     * shows it as Name: 1 2 3 (Overworld).
     */
    static void addEntry(String name, boolean pinned) {
        CoordEntry entry = new CoordEntry(name, 1, 2, 3, "Overworld");
        entry.pinned = pinned;
        CoordBook.add(entry);
    }

    @Test
    void eachWorldHasItsOwnBook() throws Exception {
        run("join server play.example.net:25565");
        addEntry("Base", false);
        // The file name comes from the server address with the colon turned into an underscore.
        assertTrue(Files.readString(gameDir.resolve("config/coordbook/coordbook_server_play.example.net_25565.json")).contains("Base"));
        run("join world New World");
        // A world named New World gets the key world_new_world: lower case, space as underscore.
        assertEquals("world_new_world", CoordBook.getCurrentWorldKey());
        assertTrue(CoordBook.getEntries().isEmpty());
        run("join server play.example.net:25565");
        assertEquals("Base", CoordBook.getEntries().get(0).name);
        // A truncated JSON book must load as empty rather than break the join.
        Files.writeString(gameDir.resolve("config/coordbook/coordbook_world_broken.json"), "[{\"name\": \"Base\",");
        run("join world Broken");
        assertTrue(CoordBook.getEntries().isEmpty());
    }

    @Test
    void copyPutsCoordsOnClipboardAndActionBar() {
        // The press is only counted; the mod acts on it during the tick, and 10.4 and -20.3 come
        // out as 10 and -20.
        String out = run("key 342", "tick");
        assertTrue(out.contains("clipboard: 10 64 -20\n"), out);
        assertTrue(out.contains("action bar: ✔ Copied: 10 64 -20\n"), out);
    }

    @Test
    void switchFormatCyclesTheFormatsUsedByCopy() {
        // Formats cycle X Y Z, /tp X Y Z, X, Y, Z + Dim and back to X Y Z on the third press;
        // the_nether prints as Nether, an unknown dimension by its bare path.
        assertTrue(run("key 296", "tick").contains("action bar: ⟳ Format: /tp X Y Z"));
        assertTrue(run("key 342", "tick").contains("clipboard: /tp 10 64 -20\n"));
        assertTrue(run("key 296", "tick").contains("action bar: ⟳ Format: X, Y, Z + Dim"));
        assertTrue(run("key 342", "tick").contains("clipboard: 10, 64, -20 (Overworld)\n"));
        assertTrue(run("dim the_nether", "key 342", "tick").contains("clipboard: 10, 64, -20 (Nether)\n"));
        assertTrue(run("dim custom_dim", "key 342", "tick").contains("clipboard: 10, 64, -20 (custom_dim)\n"));
        assertTrue(run("key 296", "tick", "key 342", "tick").contains("clipboard: 10 64 -20\n"));
    }

    @Test
    void shareAsksThenSendsOnRightShiftAfterTheDelay() {
        // Right Shift must be held ten ticks: nine send nothing, the tenth sends the coordinates
        // and removes the prompt.
        assertTrue(run("key 88", "tick", "hud").contains("Send coordinates to chat?"));
        assertFalse(run("hold 344", "tick 9").contains("chat:"));
        assertTrue(run("tick").contains("chat: 10 64 -20\n"));
        assertFalse(run("hud").contains("Send coordinates"));
    }

    @Test
    void shareKeyAgainCancels() {
        // A second share press cancels, so twenty ticks of Right Shift afterwards send nothing.
        String out = run("key 88", "tick", "key 88", "tick", "hold 344", "tick 20", "hud");
        assertTrue(out.contains("action bar: Cancelled"), out);
        assertFalse(out.contains("chat:") || out.contains("Send coordinates"), out);
    }

    @Test
    void deathPointShowsAfterRespawnUntilRightShift() {
        // The death point appears after respawn, with -50.5 shown as -51.
        run("pos 100.5 70 -50.5", "die", "tick", "respawn", "tick");
        assertTrue(run("hud").contains("Death point: 100 70 -51 (Overworld)"));
        // While a share prompt is open the held Right Shift goes to the share, so the death point
        // stays; only a fresh hold after release clears it.
        run("key 88", "tick", "hold 344", "tick 11");
        assertTrue(run("hud").contains("Death point"));
        run("release 344", "tick", "hold 344", "tick");
        assertFalse(run("hud").contains("Death point"));
    }

    @Test
    void deathPointGoesWithinThreeBlocksInItsDimensionOnly() {
        // Standing on the death coordinates in the Nether does not clear an Overworld death point.
        run("pos 100 70 -50", "die", "tick", "respawn", "dim the_nether", "pos 100 70 -50", "tick");
        assertTrue(run("hud").contains("Death point"));
        // Four blocks off on x alone keeps the point, yet three off on every axis (about 5.2
        // blocks in a straight line) clears it, so the limit here is not straight-line distance.
        run("dim overworld", "pos 104 70 -50", "tick");
        assertTrue(run("hud").contains("Death point"));
        run("pos 103 67 -53", "tick");
        assertFalse(run("hud").contains("Death point"));
    }

    @Test
    void hudListsPinsWithPlayerCoordsAndF3HidesThem() {
        addEntry("Home", true);
        addEntry("Mine", false);
        String hud = run("hud");
        // Only pinned entries are listed, and with a pin present the player's own coordinates show
        // too.
        assertTrue(hud.contains("📌 Home: 1 2 3 (Overworld)") && hud.contains(" 10 64 -20\n"), hud);
        assertFalse(hud.contains("Mine"));
        // One press and release of F3 hides the list; the next press brings it back.
        run("hold 292", "tick", "release 292", "tick");
        assertFalse(run("hud").contains("Home"));
        run("hold 292", "tick");
        assertTrue(run("hud").contains("Home"));
    }

    @Test
    void hudPlayerCoordsFollowTheSettings() {
        // With no pins and alwaysShowPlayerCoords off, the player's coordinates are left out.
        assertFalse(run("hud").contains("10 64 -20"));
        QuadaTroConfig.get().alwaysShowPlayerCoords = true;
        assertTrue(run("hud").contains("10 64 -20"));
        QuadaTroConfig.get().alwaysShowPlayerCoords = false;
        QuadaTroConfig.get().showPlayerCoords = false;
        addEntry("Home", true);
        assertFalse(run("hud").contains("10 64 -20"));
        QuadaTroConfig.get().enabled = false;
        // With the mod disabled the HUD prints only its header, and the share key opens no prompt.
        assertEquals("hud:\n", run("key 88", "tick", "hud"));
    }

    @Test
    void toolsScreenLeadsToBookAndSettings() {
        run("key 89", "tick");
        assertInstanceOf(CoordToolsScreen.class, screen());
        run("click Coord Book");
        assertInstanceOf(CoordBookScreen.class, screen());
        // Escape leaves the book for a screen with a Settings button; Done and Close then close
        // everything.
        run("key 256", "click Settings");
        assertInstanceOf(QuadaTroConfigScreen.class, screen());
        run("click Done", "click Close");
        assertNull(screen());
    }

    @Test
    void bookSearchPinAndDeleteActOnTheFilteredEntry() throws Exception {
        addEntry("Alpha", false);
        addEntry("Beta", false);
        addEntry("Gamma", false);
        // The filter ignores case: ga matches Gamma but not Alpha or Beta.
        run("key 89", "tick", "click Coord Book", "type ga");
        String shown = run("screen");
        assertTrue(shown.contains("Gamma") && !shown.contains("Alpha"), shown);
        run("click Pin");
        // Pin acts on the one row shown, which is entry 2 of the full book, not entry 0.
        assertTrue(CoordBook.getEntries().get(2).pinned);
        run("click ✗");
        assertEquals("[Alpha, Beta]", CoordBook.getEntries().stream().map(e -> e.name).toList().toString());
        // Reloading from disk shows the deletion was saved.
        CoordBook.load();
        assertEquals(2, CoordBook.getEntries().size());
    }

    @Test
    void bookScrollsWithinItsEntries() {
        for (int i = 1; i <= 10; i++) addEntry("E" + i, false);
        // With ten entries, scrolling down by 5 stops with E3 first and E10 still shown; one step
        // back up shows E2 again.
        run("key 89", "tick", "click Coord Book", "scroll -5");
        String shown = run("screen");
        assertTrue(shown.contains("E3:") && shown.contains("E10:") && !shown.contains("E2:"), shown);
        assertTrue(run("scroll 1", "screen").contains("E2:"));
    }

    @Test
    void addScreenMakesAnEntryInTheCurrentDimension() {
        // Show dimension starts on and is clicked off, so the display omits the dimension though
        // the entry still records Nether; key 257 submits and returns to the book.
        run("dim the_nether", "key 89", "tick", "click Coord Book", "click +", "click Name", "type Portal",
                "click Show dimension", "click Insert my coords", "key 257");
        assertInstanceOf(CoordBookScreen.class, screen());
        CoordEntry entry = CoordBook.getEntries().get(0);
        assertEquals("Portal: 10 64 -20", entry.toDisplayString());
        assertEquals("Nether", entry.dimension);
    }

    @Test
    void addScreenTakesEmptyNameAsQuestionMarkAndBadNumbersAsZero() {
        // The empty name becomes ?, while the unparsable 1a and the empty Z both become 0.
        run("key 89", "tick", "click Coord Book", "click +", "click X", "type 1a", "click Y", "type 7", "click Create");
        assertEquals("?: 0 7 0 (Overworld)", CoordBook.getEntries().get(0).toDisplayString());
    }

    @Test
    void settingsFromModMenuChangeAndSaveEachSetting() throws Exception {
        run("modmenu");
        assertInstanceOf(QuadaTroConfigScreen.class, screen());
        // Each click flips and saves one setting, as the reload shows; Format advances the shared
        // format to 1, and Language moves from auto to en_us.
        run("click Mod enabled", "click Show my coords", "click Always", "click Show dimension", "click Language", "click Format");
        assertEquals(1, QuadaTroMod.getCurrentFormat());
        QuadaTroConfig.load();
        QuadaTroConfig config = QuadaTroConfig.get();
        assertFalse(config.enabled || config.showPlayerCoords || config.defaultShowDimension);
        assertTrue(config.alwaysShowPlayerCoords);
        assertEquals("en_us", config.language);
        // Language then steps through Russian and Polish back to auto.
        run("click Language", "click Язык", "click Język");
        assertEquals("auto", QuadaTroConfig.get().language);
        // A malformed settings file leaves the defaults, so enabled is true again.
        Files.writeString(gameDir.resolve("config/quadatro.json"), "{\"enabled\": false,");
        QuadaTroConfig.load();
        assertTrue(QuadaTroConfig.get().enabled);
    }

    @Test
    void keybindsScreenRebindsToKeyAndMouseButton() throws Exception {
        run("modmenu", "click Keybinds", "click Copy", "key 75");
        assertTrue(run("screen").contains("[Copy coordinates: K]"));
        // Escape during a rebind does not bind Escape: the switch key still shows F7.
        run("click Switch", "key 256");
        assertTrue(run("screen").contains("[Switch format: F7]"));
        // Share takes mouse button 2, then two Escapes close the keybinds and settings screens.
        run("click Share", "mouse 2", "key 256", "key 256");
        assertNull(screen());
        assertFalse(run("key 342", "tick").contains("clipboard"));
        assertTrue(run("key 75", "tick").contains("clipboard: 10 64 -20"));
        assertTrue(run("mouse 2", "tick", "hud").contains("Send coordinates"));
        // Setting the binding back in memory and reloading options.txt restores K, proving the
        // rebind was saved.
        QuadaTroMod.getCopyKey().method_1422(class_3675.method_15985(342, 0));
        class_310.method_1551().field_1690.load();
        assertEquals("key.keyboard.k", QuadaTroMod.getCopyKey().method_1428());
    }

    @Test
    void languagesFollowTheGameUnlessSetAndFallBackToEnglish() {
        // With language auto the game's ru_ru is used, an explicit pl_pl overrides the game, and
        // de_de, having no translation, falls back to English.
        assertTrue(run("lang ru_ru", "key 342", "tick").contains("Скопировано"));
        assertTrue(run("key 89", "tick", "screen").contains("[Книга координат]"));
        QuadaTroConfig.get().language = "pl_pl";
        assertTrue(run("key 256", "key 342", "tick").contains("Skopiowano"));
        QuadaTroConfig.get().language = "auto";
        assertTrue(run("lang de_de", "key 89", "tick", "screen").contains("[Coord Book]"));
    }
}
