/*
 * A minimal ParameterizedType, a raw class plus type arguments with a null owner, that lets Gson
 * read a generic type assembled at runtime.
 */
package com.velvitor.app.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时拼出泛型类型交给 Gson 解析，如 BaseBean<List<ContactsBean>>:
 * new ParameterizedTypeImpl(BaseBean.class, new ParameterizedTypeImpl(List.class, ContactsBean.class))
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    /**
     * The varargs array is kept as passed. Its order must match the raw type's type parameters.
     */
    public ParameterizedTypeImpl(Class<?> raw, Type... args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a clone, so callers cannot alter the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
