// Stand-in for the host: a singleplayer world's save properties.
package net.minecraft;

public record class_5219(String levelName) {
    public String method_150() { return levelName; }
}
