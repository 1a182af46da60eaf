// Stand-in for the host: the screen shown when the player has died.
package net.minecraft;

public class class_418 extends class_437 {
    public class_418() { super(class_2561.method_43470("You Died!")); }
}
