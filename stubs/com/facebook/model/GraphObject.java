package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3.x (a sign-in service; the real SDK is not served here): a Graph
 * answer. cast gives a view of it as another GraphObject interface, whose getX() methods read the
 * answer's field "x".
 */
public interface GraphObject {
    <T extends GraphObject> T cast(Class<T> graphObjectClass);

    JSONObject getInnerJSONObject();

    final class Factory {
        public static GraphObject create(JSONObject json) {
            return create(json, GraphObject.class);
        }

        static <T extends GraphObject> T create(final JSONObject json, Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.equals("cast"))
                        return create(json, (Class<GraphObject>) args[0]);
                    if (name.equals("getInnerJSONObject"))
                        return json;
                    if (name.startsWith("get") && name.length() > 3)
                        return json.opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (name.equals("toString"))
                        return json.toString();
                    if (name.equals("hashCode"))
                        return json.hashCode();
                    return proxy == args[0];
                }
            }));
        }
    }
}
