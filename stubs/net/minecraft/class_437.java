// Stand-in for the host: a screen. It holds its widgets, hands clicks to the one under the cursor and
// keys and typed characters to the focused one; Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { field_22785 = title; }

    /** Called by the client when the screen is shown, with the window's scaled size. */
    public void init(class_310 client, int width, int height) {
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        focused = null;
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25395(class_339 widget) { focused = widget; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.render(context);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    public void method_25419() { class_310.method_1551().method_1507(null); }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { method_25419(); return true; }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : children) {
            if (!widget.isMouseOver(mouseX, mouseY)) continue;
            focused = widget;
            widget.onClick(button);
            return true;
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }
}
