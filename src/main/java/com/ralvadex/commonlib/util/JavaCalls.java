package com.ralvadex.commonlib.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class JavaCalls {

	/**
	 * 按名称和参数调用 receiver 的公有方法，找不到或方法抛出异常时抛出
	 */
	public static Object callMethodOrThrow(Object receiver, String methodName, Object... args) throws Exception {
		Method method = findMethod(receiver.getClass(), methodName, args);
		try {
			return method.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof Exception ? (Exception) cause : e;
		}
	}

	private static Method findMethod(Class<?> clazz, String name, Object[] args) throws NoSuchMethodException {
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(name) && matches(method.getParameterTypes(), args)) {
				return method;
			}
		}
		throw new NoSuchMethodException(clazz.getName() + "." + name);
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null) {
				if (types[i].isPrimitive()) {
					return false;
				}
			} else if (!wrap(types[i]).isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == float.class) return Float.class;
		if (type == double.class) return Double.class;
		if (type == byte.class) return Byte.class;
		if (type == short.class) return Short.class;
		return Character.class;
	}
}
