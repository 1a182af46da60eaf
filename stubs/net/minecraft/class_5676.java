// Stand-in for the host: a cycling button, in the on/off form that the mod uses; a left click flips it.
package net.minecraft;

public class class_5676 extends class_339 {
    private boolean value;
    private final UpdateCallback callback;

    private class_5676(int x, int y, int width, int height, class_2561 label, boolean value, UpdateCallback callback) {
        super(x, y, width, height, label);
        this.value = value;
        this.callback = callback;
    }

    public static Builder method_32613(boolean initial) { return new Builder(initial); }

    @Override
    public String label() { return message.getString() + ": " + (value ? "ON" : "OFF"); }

    @Override
    public void onClick(int button) {
        if (button != 0) return;
        value = !value;
        callback.onValueChange(this, value);
    }

    public interface UpdateCallback { void onValueChange(class_5676 button, boolean value); }

    public record Builder(boolean initial) {
        public class_5676 method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback callback) {
            return new class_5676(x, y, width, height, label, initial, callback);
        }
    }
}
