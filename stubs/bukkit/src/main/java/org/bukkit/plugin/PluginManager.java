// Stand-in for the Bukkit server API: registers listeners and hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Method> handlers = new ArrayList<Method>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * Registers every @EventHandler method of the listener, again on each call.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(method);
				listeners.add(listener);
			}
		}
	}

	/**
	 * Calls each handler whose parameter takes the event. A handler that throws is reported, and
	 * the others still run.
	 */
	public void callEvent(Object event) {
		for (int i = 0; i < handlers.size(); i++) {
			Method handler = handlers.get(i);
			if (handler.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.invoke(listeners.get(i), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Error in " + handler.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
				}
			}
		}
	}
}
