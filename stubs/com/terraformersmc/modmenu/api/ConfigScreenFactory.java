// Stand-in for the host: Mod Menu's maker of a mod's config screen, opened over the screen it is given.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
