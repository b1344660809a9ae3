// Stand-in for CraftBukkit's plugin manager, services manager and messenger: the loaded plugins, their event
// handlers, registered services and outgoing plugin channels.
package standin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.Messenger;

public class Plugins implements PluginManager, ServicesManager, Messenger {
    private final Host host;
    final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<RegisteredServiceProvider<?>> services = new CopyOnWriteArrayList<>();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();

    // A handler gets the events of its parameter's class (as in Bukkit, where each of these has its own HandlerList)
    private record Handler(Plugin plugin, Listener listener, Method method) {}

    Plugins(Host host) { this.host = host; }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    @Override public boolean isPluginEnabled(String name) { return getPlugin(name) != null && getPlugin(name).isEnabled(); }

    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order, ignoring EventPriority and ignoreCancelled, which
        // Bukkit honours.
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0] != event.getClass() || !handler.plugin.isEnabled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                host.error("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e.getCause());
            }
        }
    }

    // Every @EventHandler method of the listener's class
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only the class's own declared methods count; Bukkit also takes the inherited public
        // ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method));
        }
    }

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        services.add(new RegisteredServiceProvider<>(service, provider));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // The first registration found wins; Bukkit gives the provider with the highest priority.
        return (RegisteredServiceProvider<T>) services.stream().filter(s -> s.getService() == service).findFirst().orElse(null);
    }

    @Override public void registerOutgoingPluginChannel(Plugin plugin, String channel) { channels.add(plugin.getName() + "\0" + channel); }
    @Override public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return channels.contains(plugin.getName() + "\0" + channel); }
}
