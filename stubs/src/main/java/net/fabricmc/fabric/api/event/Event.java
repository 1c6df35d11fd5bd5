// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.world.*;

public class Event<T> {
	private List<T> listeners = new ArrayList<>();
	private T invoker;

	public Event(Class<T> type) {
		// One invoker rule serves every event here; in Fabric API each event defines its own.
		invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, arguments) -> {
			for (T listener : listeners) {
				Object result = method.invoke(listener, arguments);
				if (result != null && result != InteractionResult.PASS) return result;
			}
			return method.getReturnType() == InteractionResult.class ? InteractionResult.PASS : null;
		}));
	}

	public void register(T listener) { listeners.add(listener); }
	public T invoker() { return invoker; }
}
