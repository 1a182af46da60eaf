// Stand-in for the host: the game window, 1920x1080 at GUI scale 3.
package net.minecraft;

public class class_1041 {
    public long method_4490() { return 1L; }
    public int method_4486() { return 640; }
    public int method_4502() { return 360; }
}
