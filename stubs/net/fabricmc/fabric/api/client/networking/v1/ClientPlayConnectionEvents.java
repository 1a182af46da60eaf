// Stand-in for the host: Fabric API's join event, fired by the host once the client has joined a server or a world.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    /** The sender is the connection that sends packets, here the network handler itself. */
    public interface Join { void onPlayReady(class_634 handler, Object sender, class_310 client); }
}
