/*
 * Wraps one bean property backed by an accessor method, a field, or both. It works out the
 * property's concrete raw and generic type against an optional context class and type, so a
 * variable such as T declared in a generic superclass becomes the argument a subclass supplied.
 * Values are read and written by reflection, preferring the method over the field. Accessors sort
 * by order and then by name.
 */
package com.util.bean.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

public class PropertyAccessor
    implements Comparable
{

    /**
     * Takes the raw and generic types exactly as given, with no resolution. With no method held,
     * reads, writes and annotations all use the field, and isGetter is false.
     */
    public PropertyAccessor(String s, Class<?> class_, Class<?> class_1, Type type, Field field, int i, int j)
    {
        order = 0;
        fromGetter = false;
        name = s;
        declaringClass = class_;
        rawType = class_1;
        genericType = type;
        getter = null;
        this.field = field;
        order = i;
        if(field != null)
            TypeHelper.setAccessible(field);
    }

    /**
     * Passes no context, so resolveType returns the declared type unchanged.
     */
    public PropertyAccessor(String s, Method method, Field field, int i, int j)
    {
        this(s, method, field, null, null, i, j);
    }

    public PropertyAccessor(String s, final Method getter, final Field field, final Class<?> contextClass, final Type contextType)
    {
        this(s, getter, field, contextClass, contextType, 0, 0);
    }

    /**
     * At least one of getter and field must be non-null, or reading the field's type throws
     * NullPointerException.
     */
    public PropertyAccessor(String s, final Method getter, final Field field, final Class<?> contextClass, final Type contextType, int i, int j)
    {
        order = 0;
        fromGetter = false;
        name = s;
        this.getter = getter;
        this.field = field;
        order = i;
        if(getter != null)
            TypeHelper.setAccessible(getter);
        if(field != null)
            TypeHelper.setAccessible(field);
        Class<?> class1;
        java.lang.reflect.Type type1;
        if(getter != null)
        {
            // A one-parameter method is taken as a setter and typed by its parameter. Any other
            // method is typed by its return type, and only then is fromGetter set.
            if(getter.getParameterTypes().length == 1)
            {
                class1 = getter.getParameterTypes()[0];
                type1 = getter.getGenericParameterTypes()[0];
            } else
            {
                class1 = getter.getReturnType();
                type1 = getter.getGenericReturnType();
                fromGetter = true;
            }
            declaringClass = getter.getDeclaringClass();
        } else
        {
            class1 = field.getType();
            type1 = field.getGenericType();
            declaringClass = field.getDeclaringClass();
        }
        // Fast path for a member typed by a bare type variable, which is looked up along
        // contextClass's superclass chain. For example, field T value in Box<T> with context
        // IntBox extends Box<Integer> gives Integer for both types, and the constructor returns
        // early.
        if(contextClass != null && class1 == Object.class && (type1 instanceof TypeVariable))
        {
            java.lang.reflect.Type type2 = resolveTypeVariable(contextClass, (TypeVariable)type1);
            if(type2 != null)
            {
                rawType = TypeHelper.getRawClass(type2);
                genericType = type2;
                return;
            }
        }
        java.lang.reflect.Type type = resolveType(contextClass, contextType, type1);
        // The raw type is refreshed only when resolution produced a Class or a ParameterizedType;
        // any other result keeps the declared raw class.
        if(type != type1)
        {
            if(type instanceof ParameterizedType)
                class1 = TypeHelper.getRawClass(type);
            else if(type instanceof Class)
                class1 = TypeHelper.getRawClass(type);
        }
        rawType = class1;
        genericType = type;
    }

    /**
     * Substitutes type variables in type1 using the actual arguments of type. It returns type1
     * unchanged when class_ or type is null, or when TypeHelper reports that type has no type
     * arguments.
     */
    public static java.lang.reflect.Type resolveType(Class<?> class_, java.lang.reflect.Type type, java.lang.reflect.Type type1)
    {
        if(class_ != null && type != null){
            if(!(type1 instanceof GenericArrayType)) {
                if(TypeHelper.hasTypeArguments(type)){
                	// A bare variable is matched by name among the parameters of type's raw class.
                	// For example, type Map<String,Integer> with type1 V matches index 1 and gives
                	// Integer; with no match, type1 comes back unchanged.
                	if((type1 instanceof TypeVariable))
		            {
		                ParameterizedType parametertype = (ParameterizedType)TypeHelper.toParameterizedType(type);
		                java.lang.Class<?> class1 = TypeHelper.getRawClass(parametertype);
		                TypeVariable<?> typevariable = (TypeVariable<?>)type1;
		                for(int i = 0; i < class1.getTypeParameters().length; i++)
		                    if(class1.getTypeParameters()[i].getName().equals(typevariable.getName()))
		                        return parametertype.getActualTypeArguments()[i];
		
		            }
                	// Variables inside a parameterized type1 are matched against class_'s own
                	// parameters and replaced from type, which must itself be parameterized. For
                	// example, class_ Box, type Box<String> and type1 List<T> give List<String>.
                	if((type1 instanceof ParameterizedType) ) {
	                    ParameterizedType parametertype2 = (ParameterizedType)type1;
	                    java.lang.reflect.Type atype[] = parametertype2.getActualTypeArguments();
	                    boolean flag = false;
	                    for(int j = 0; j < atype.length; j++)
	                    {
	                        java.lang.reflect.Type type2 = atype[j];
	                        if(!(type2 instanceof TypeVariable))
	                            continue;
	                        TypeVariable<?> typevariable1 = (TypeVariable<?>)type2;
	                        if(!(type instanceof ParameterizedType))
	                            continue;
	                        ParameterizedType parametertype3 = (ParameterizedType)type;
	                        for(int k = 0; k < class_.getTypeParameters().length; k++)
	                            if(class_.getTypeParameters()[k].getName().equals(typevariable1.getName()))
	                            {
	                                atype[j] = parametertype3.getActualTypeArguments()[k];
	                                flag = true;
	                            }
	
	                    }
	
	                    // A new ParameterizedTypeImpl is built only when some argument was
	                    // replaced, keeping the original owner and raw type.
	                    if(flag)
	                        type1 = new ParameterizedTypeImpl(atype, parametertype2.getOwnerType(), parametertype2.getRawType());
	                }        	
                }
            }else{
            	// A generic array resolves its component type. A changed component yields the
            	// plain array class of its raw class, so T[] with T bound to String gives
            	// String[].class.
            	java.lang.reflect.Type type3 = ((GenericArrayType)type1).getGenericComponentType();
                java.lang.reflect.Type type4 = resolveType(class_, type, type3);
                if(type3 != type4)
                    type1 = Array.newInstance(TypeHelper.getRawClass(type4), 0).getClass();
            }
        }
        return type1;
    }

    /**
     * Climbs the generic superclasses of class_ until one parameterizes the class that declares
     * the variable, then returns the argument at the variable's position. It returns null once the
     * chain ends at a null superclass without such a level.
     */
    public static java.lang.reflect.Type resolveTypeVariable(Class<?> class_, TypeVariable<?> typevariable)
    {
        GenericDeclaration genericdeclaration = typevariable.getGenericDeclaration();
        java.lang.reflect.Type type3;
        do{
            type3 = class_.getGenericSuperclass();
            if(type3 == null)
                return null;
            if(type3 instanceof ParameterizedType)
            {
                ParameterizedType parametertype = (ParameterizedType)type3;
                if(parametertype.getRawType() == genericdeclaration)
                {
                    TypeVariable<?> atypevariable[] = genericdeclaration.getTypeParameters();
                    java.lang.reflect.Type atype[] = parametertype.getActualTypeArguments();
                    for(int i = 0; i < atypevariable.length; i++)
                        if(atypevariable[i].equals(typevariable))
                            return atype[i];
                    return null;
                }
            }
            // Moves up one level; because type3 is non-null here, the loop is left only through a
            // return.
            class_ = TypeHelper.getRawClass(type3);
        }while(type3 != null);
        return null;
    }

    public Class<?> getType()
    {
        return rawType;
    }

    /**
     * With a method held, getValue calls it with no arguments and setValue calls it with one, so
     * each works only with a method of that arity. Without a method, the field is read or written
     * directly.
     */
    public Object getValue(Object obj)
        throws IllegalAccessException, InvocationTargetException
    {
        Object obj1;
        if(getter != null)
            obj1 = getter.invoke(obj);
        else
            obj1 = field.get(obj);
        return obj1;
    }

    /**
     * The method's annotation wins; the field is checked only when the method is absent or lacks
     * the annotation.
     */
    public Annotation getAnnotation(Class class_)
    {
        Annotation annotation = null;
        if(getter != null)
            annotation = getter.getAnnotation(class_);
        if(annotation == null && field != null)
            annotation = field.getAnnotation(class_);
        return annotation;
    }

    public void setValue(Object obj, Object obj1)
        throws IllegalAccessException, InvocationTargetException
    {
        if(getter != null)
            getter.invoke(obj, new Object[] {obj1});
        else
            field.set(obj, obj1);
    }

    public void setAccessible(boolean flag)
    {
        if(getter != null)
            TypeHelper.setAccessible(getter);
        else
            TypeHelper.setAccessible(field);
    }

    public java.lang.reflect.Type getGenericType()
    {
        return genericType;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Lower order sorts first, and names break ties: order 1 zip precedes order 2 age, and at
     * equal order age precedes name.
     */
    public int compareOrder(PropertyAccessor propertyaccessor)
    {
        int i;
        if(order < propertyaccessor.order)
            i = -1;
        else
        if(order > propertyaccessor.order)
            i = 1;
        else
            i = name.compareTo(propertyaccessor.name);
        return i;
    }

    public int compareTo(Object obj)
    {
        return compareOrder((PropertyAccessor)obj);
    }

    /**
     * Gives the declaring class name, a dot, and the member name, e.g. pkg.User.getName for a
     * method.
     */
    public String getFullName()
    {
        Member member = getMember();
        return (new StringBuilder()).append(member.getDeclaringClass().getName()).append(".").append(member.getName()).toString();
    }

    public Member getMember()
    {
        Object obj;
        if(getter != null)
            obj = getter;
        else
            obj = field;
        return ((Member) (obj));
    }

    public Method getMethod()
    {
        return getter;
    }

    public Field getField()
    {
        return field;
    }

    /**
     * True only for a method whose parameter count is not one.
     */
    public boolean isGetter()
    {
        return fromGetter;
    }

    public String toString()
    {
        return name;
    }

    private final Method getter;
    private final Field field;
    private final String name;
    private final Class<?> declaringClass;
    private final Class<?> rawType;
    private final java.lang.reflect.Type genericType;
    /**
     * Sort key set from the constructor's i argument; it is 0 when the context-only constructor is
     * used.
     */
    private int order;
    private boolean fromGetter;
}
