// Stand-in for Bukkit's org.bukkit.plugin.RegisteredServiceProvider: one registered service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final Class<T> service;
    private final T provider;

    /**
     * Unlike Bukkit's, keeps no plugin or priority.
     */
    public RegisteredServiceProvider(Class<T> service, T provider) {
        this.service = service;
        this.provider = provider;
    }

    public Class<T> getService() { return service; }
    public T getProvider() { return provider; }
}
