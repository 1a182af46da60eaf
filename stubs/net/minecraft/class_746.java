// Stand-in for the host: the client's player, its position and the messages shown to it.
package net.minecraft;

public class class_746 {
    public double x = 0.5, y = 64, z = 0.5;
    public final class_634 field_3944 = new class_634();

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + class_332.plain(message.getString()));
    }
}
