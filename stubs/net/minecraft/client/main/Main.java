// Stand-in for the host: the game's launcher. It boots the client's mods through the loader stand-in, in the game
// folder run/ (or the one given), then plays the host's part from commands on standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;

/**
 * Reads the game folder from the first argument, then takes commands from standard input, one per
 * line, until input ends or a line reads quit, and acts each out on the shared client; the real
 * launcher instead parses named options and runs the game's own loop in a window.
 */
public class Main {
    private static final class_310 client = class_310.method_1551();
    private static double mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        // With no argument the folder is run, and any first argument is used as the folder itself,
        // whereas the real launcher reads named options such as --gameDir.
        FabricLoader.launch(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank()) command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("cannot do '" + line.trim() + "': " + e.getMessage());
            }
        }
    }

    public static void command(String line) {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "join" -> join(words[1], rest.substring(words[1].length()).trim());
            case "pos" -> {
                class_746 player = player();
                player.x = Double.parseDouble(words[1]); player.y = Double.parseDouble(words[2]); player.z = Double.parseDouble(words[3]);
            }
            case "dim" -> { player(); client.field_1687 = new class_638(words[1]); }
            case "die" -> { player(); client.method_1507(new class_418()); }
            case "respawn" -> {
                player();
                client.field_1724 = new class_746();
                client.field_1687 = new class_638("overworld");
                client.method_1507(null);
            }
            case "key" -> { press(Integer.parseInt(words[1])); class_3675.HELD.remove(Integer.parseInt(words[1])); }
            case "hold" -> press(Integer.parseInt(words[1]));
            case "release" -> class_3675.HELD.remove(Integer.parseInt(words[1]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                    for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers) handler.onEndTick(client);
            }
            case "click" -> {
                boolean counted = words.length > 2 && words[words.length - 1].matches("\\d+");
                click(counted ? rest.substring(0, rest.lastIndexOf(' ')).trim() : rest, counted ? Integer.parseInt(words[words.length - 1]) : 1);
            }
            case "mouse" -> {
                if (client.field_1755 != null) client.field_1755.method_25402(mouseX, mouseY, Integer.parseInt(words[1]));
                else class_304.onKeyPressed(class_3675.class_307.field_1672.method_1447(Integer.parseInt(words[1])));
            }
            case "type" -> { for (char c : rest.toCharArray()) screen().charTyped(c); }
            case "scroll" -> screen().method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            case "lang" -> {
                client.languageManager.language = words[1];
                if (client.field_1755 != null) client.method_1507(client.field_1755);
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class))
                    client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
            }
            case "hud" -> {
                System.out.println("hud:");
                for (HudRenderCallback handler : HudRenderCallback.EVENT.handlers) handler.onHudRender(new class_332(), 1f);
            }
            case "screen" -> {
                System.out.println("screen: " + (client.field_1755 == null ? "none" : class_332.plain(client.field_1755.field_22785.getString())));
                if (client.field_1755 != null) client.field_1755.method_25394(new class_332(), (int) mouseX, (int) mouseY, 1f);
            }
            default -> System.out.println("unknown command: " + line);
        }
    }

    private static void join(String kind, String name) {
        if (!kind.equals("server") && !kind.equals("world")) throw new IllegalArgumentException("join server ADDRESS or join world NAME");
        client.serverEntry = kind.equals("server") ? new class_642(name) : null;
        client.server = kind.equals("world") ? new class_1132(name) : null;
        client.field_1687 = new class_638("overworld");
        client.field_1724 = new class_746();
        client.method_1507(null);
        for (ClientPlayConnectionEvents.Join handler : ClientPlayConnectionEvents.JOIN.handlers)
            handler.onPlayReady(client.field_1724.field_3944, client.field_1724.field_3944, client);
    }

    private static class_746 player() {
        if (client.field_1724 == null) throw new IllegalStateException("join a server or a world first");
        return client.field_1724;
    }

    private static class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
        return client.field_1755;
    }

    /** A key goes down: to the open screen, or with none open to the key bindings bound to it. */
    private static void press(int code) {
        class_3675.HELD.add(code);
        if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
        else class_304.onKeyPressed(class_3675.method_15985(code, 0));
    }

    /** Left click on the centre of the nth widget whose text or placeholder starts with the label. */
    private static void click(String label, int n) {
        for (class_339 widget : screen().children) {
            if (!widget.labelStartsWith(label) || --n > 0) continue;
            mouseX = widget.x + widget.width / 2.0;
            mouseY = widget.y + widget.height / 2.0;
            client.field_1755.method_25402(mouseX, mouseY, 0);
            return;
        }
        throw new IllegalStateException("no such widget: " + label);
    }
}
