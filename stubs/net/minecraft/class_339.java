// Stand-in for the host: a widget on a screen, drawn as its text in brackets.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public String label() { return message.getString(); }

    public boolean labelStartsWith(String text) { return class_332.plain(label()).startsWith(text); }

    /**
     * This stub ignores whether the widget is active or visible, unlike the game's widget.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(int button) {}

    public boolean charTyped(char c) { return false; }

    public boolean keyPressed(int keyCode) { return false; }

    public void render(class_332 context) { context.print(x, y, "[" + label() + "]"); }
}
