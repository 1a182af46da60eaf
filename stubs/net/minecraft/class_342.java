// Stand-in for the host: a text field. Typed characters are added at its end, Backspace takes the last one off.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");
    private int maxLength = 32;
    private Consumer<String> changedListener = s -> {};

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1863(Consumer<String> listener) { changedListener = listener; }

    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    @Override
    public boolean labelStartsWith(String label) {
        return text.startsWith(label) || class_332.plain(placeholder.getString()).startsWith(label);
    }

    @Override
    public boolean charTyped(char c) {
        // Every character is appended, unlike Minecraft, which inserts at the cursor and drops
        // characters not allowed in chat.
        if (text.length() < maxLength) method_1852(text + c);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void render(class_332 context) { context.print(x, y, text.isEmpty() ? "(" + placeholder.getString() + ")" : "<" + text + ">"); }
}
