/*
 * Gives Mod Menu a factory for this mod's config screen.
 */
package dev.quadatro;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class QuadaTroModMenuApi implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference is the factory, so each request builds a new
        // QuadaTroConfigScreen from the parent screen.
        return QuadaTroConfigScreen::new;
    }
}
