// Stand-in for the host: a Fabric API event, the handlers that the host calls in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    /**
     * Handlers are a public list here; Fabric's Event hides them behind an invoker.
     */
    public final List<T> handlers = new ArrayList<>();

    public void register(T handler) { handlers.add(handler); }
}
