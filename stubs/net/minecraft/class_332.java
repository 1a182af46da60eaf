// Stand-in for the host: the draw context. It draws no pixels: it prints each text it draws, with its position.
package net.minecraft;

public class class_332 {
    public static String plain(String text) { return text.replaceAll("§.", ""); }

    public void print(int x, int y, String text) { System.out.println("  " + x + "," + y + " " + plain(text)); }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        print(centerX - renderer.method_1727(text.getString()) / 2, y, text.getString());
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        print(x, y, text.getString());
        return x + renderer.method_1727(text.getString());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
}
