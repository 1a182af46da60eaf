// Stand-in for the host: the game's keyboard, whose clipboard is this program's output.
package net.minecraft;

public class class_309 {
    public void method_1455(String text) { System.out.println("clipboard: " + text); }
}
