package com.obriro.jpa.remote.hibernate6.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches non-public Hibernate members: methods and fields are looked up on the class and its
 * superclasses, since their place differs between Hibernate 6 versions.
 */
public final class ReflectionUtils {

  private ReflectionUtils() {
  }

  public static Object invokeMethod(Object target, String name) {
    return invoke(getMethod(target.getClass(), name), target);
  }

  public static Object invokeStaticMethod(Method method, Object... args) {
    return invoke(method, null, args);
  }

  public static Method getMethod(Class<?> type, String name, Class<?>... types) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      try {
        Method method = c.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method;
      } catch (NoSuchMethodException ignored) {
        // look further up
      }
    }
    throw new IllegalArgumentException("No method " + name + " in " + type.getName());
  }

  /** Null when the target is null, has no such field, or the field can't be read. */
  public static Object getFieldValueOrNull(Object target, String name) {
    for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
      } catch (NoSuchFieldException ignored) {
        // look further up
      } catch (ReflectiveOperationException | RuntimeException e) {
        return null;
      }
    }
    return null;
  }

  private static Object invoke(Method method, Object target, Object... args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}
