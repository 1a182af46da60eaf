// Stand-in for the host: the connection to the server; a chat message sent on it is printed.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) { System.out.println("chat: " + message); }
}
