// Stand-in for the host: the text renderer, six pixels a character, colour codes taking none.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return class_332.plain(text).length() * 6; }
}
