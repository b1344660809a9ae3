// Stand-in for CraftBukkit's plugin manager, services manager and messenger: the loaded plugins, their event
// handlers (by priority), registered services and outgoing plugin channels.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;

public class Plugins implements PluginManager, ServicesManager, Messenger {
    private final Host host;
    final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<RegisteredServiceProvider<?>> services = new CopyOnWriteArrayList<>();
    private final Set<String> channels = java.util.concurrent.ConcurrentHashMap.newKeySet();

    // As in Bukkit, a handler sits in the HandlerList of its event class (or the nearest superclass that has one)
    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation, HandlerList list) {}

    Plugins(Host host) { this.host = host; }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void callEvent(Event event) {
        HandlerList list = event.getHandlers();
        for (Handler handler : handlers) {
            if (handler.list != list || !handler.method.getParameterTypes()[0].isInstance(event) || !handler.plugin.isEnabled()) continue;
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                host.error("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Every @EventHandler method with one Event parameter, kept in order of priority, then of registration
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                host.error(plugin.getName() + " attempted to register an invalid EventHandler method signature " + method, null);
                continue;
            }
            HandlerList list = handlerList(method.getParameterTypes()[0]);
            if (list == null) {
                host.error(plugin.getName() + " attempted to register a handler for " + method.getParameterTypes()[0].getName() + ", which has no static getHandlerList", null);
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method, annotation, list));
        }
        List<Handler> sorted = new java.util.ArrayList<>(handlers);
        sorted.sort(Comparator.comparing(h -> h.annotation.priority()));
        handlers.clear();
        handlers.addAll(sorted);
    }

    private static HandlerList handlerList(Class<?> type) {
        for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    // A disabled plugin's handlers, services and channels go
    void unregister(Plugin plugin) {
        handlers.removeIf(h -> h.plugin == plugin);
        services.removeIf(s -> s.getPlugin() == plugin);
        channels.removeIf(c -> c.startsWith(plugin.getName() + "\0"));
    }

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        services.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.stream().filter(s -> s.getService() == service)
            .max(Comparator.comparing(RegisteredServiceProvider::getPriority)).orElse(null);
    }

    @Override public void registerOutgoingPluginChannel(Plugin plugin, String channel) { channels.add(plugin.getName() + "\0" + channel); }
    @Override public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return channels.contains(plugin.getName() + "\0" + channel); }
}
