/*
 * A failed lookup becomes an IllegalArgumentException that names the member and the runtime class.
 * Checked reflection exceptions are rethrown unchecked, so callers need no throws clauses. Methods
 * are found with getMethod and then run through the invokeMethod that takes a Method; the
 * name-only invokeMethod chains the two for methods without parameters.
 */
package com.obriro.jpa.remote.hibernate5.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches non-public Hibernate members: methods and fields are looked up on the object's class and
 * its superclasses.
 */
public final class ReflectionUtils {

  private ReflectionUtils() {
  }

  public static Object invokeMethod(Object target, String name) {
    // Finds only a method with no parameters, because getMethod is called with an empty type list.
    return invokeMethod(target, getMethod(target, name));
  }

  public static Method getMethod(Object target, String name, Class<?>... types) {
    // Walks from the runtime class up to Object, so a subclass declaration is found before a
    // superclass one with the same signature. Interfaces are not searched.
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Method method = c.getDeclaredMethod(name, types);
        // setAccessible allows private and package-private methods to be invoked. For a package
        // its module does not open, this call itself throws.
        method.setAccessible(true);
        return method;
      } catch (NoSuchMethodException ignored) {
        // look further up
      }
    }
    throw new IllegalArgumentException("No method " + name + " in " + target.getClass().getName());
  }

  public static Object invokeMethod(Object target, Method method, Object... args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwraps the exception the invoked method threw, so callers see the original
      // RuntimeException; a checked cause is wrapped once instead.
      throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  public static Object getFieldValue(Object target, String name) {
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        // Returns the first field of that name found while walking upward, so a subclass field
        // hides a superclass field with the same name.
        return field.get(target);
      } catch (NoSuchFieldException ignored) {
        // look further up
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    throw new IllegalArgumentException("No field " + name + " in " + target.getClass().getName());
  }
}
