// Stand-in for the host: the client's world, one dimension of it.
package net.minecraft;

public class class_638 {
    private final class_5321 key;

    public class_638(String dimension) { key = new class_5321(new class_2960("minecraft", dimension)); }

    public class_5321 method_27983() { return key; }
}
