// Stand-in for the host: Fabric API's key binding helper, which adds a mod's key binding to the client's.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().keyBindings.add(binding);
        class_304.method_1426();
        return binding;
    }
}
