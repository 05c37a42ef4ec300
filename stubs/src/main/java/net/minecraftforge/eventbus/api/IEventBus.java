// Stand-in for Forge's event bus: register(Class) takes the class's static @SubscribeEvent
// methods; post(event) calls those that take the event, by priority, and a canceled event
// reaches only listeners that receive canceled events.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IEventBus {
    private final List<Method> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)
                    && !listeners.contains(method)) {
                listeners.add(method);
            }
        }
        listeners.sort(Comparator.comparing(method -> method.getAnnotation(SubscribeEvent.class).priority()));
    }

    /** Returns whether the event ended canceled. */
    public boolean post(Event event) {
        for (Method method : List.copyOf(listeners)) {
            if (method.getParameterTypes()[0].isInstance(event)
                    && (!event.isCanceled() || method.getAnnotation(SubscribeEvent.class).receiveCanceled())) {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof Error error) {
                        throw error;
                    }
                    throw (RuntimeException) e.getCause();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
