/*
 * Gathers reflection access and fastjson's TypeUtils behind package-private static helpers, so the
 * reflective property code in this package reaches them through one class.
 */
package com.util.bean.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Type;

import com.alibaba.fastjson.util.TypeUtils;

/**
 * The type helpers PropertyAccessor uses, over fastjson's TypeUtils.
 */
class TypeHelper {

	static void setAccessible(AccessibleObject object) {
		// Turns off Java's access checks on the member, so private fields and methods can be read,
		// written or called through it.
		object.setAccessible(true);
	}

	static Class<?> getRawClass(Type type) {
		return TypeUtils.getClass(type);
	}

	/**
	 * True for a parameterized type, or a class whose superclass chain is one.
	 */
	static boolean hasTypeArguments(Type type) {
		return TypeUtils.isGenericParamType(type);
	}

	/**
	 * The parameterized type itself, or the first parameterized superclass of a class.
	 */
	static Type toParameterizedType(Type type) {
		return TypeUtils.getGenericParamType(type);
	}
}
