/*
 * Declares the logging API as a pair of abstract methods per level and turns the caller's first
 * argument into a display tag. getClass normalises that argument to a Class, and getDisplayTag
 * builds the tag from it, falling back to enclosing and interface names when the class has no
 * simple name.
 */
package com.lanletra.electrode.util.logging;

import android.text.TextUtils;

public abstract class BaseLogger {

    /**
     * Returns null when there is no enclosing class, or when the enclosing class is itself
     * anonymous and so has an empty simple name.
     */
    private String getEnclosingClassName(Class klass) {
        String enclosingClassName = null;
        if (klass != null && klass.getEnclosingClass() != null) {
            Class enclosingClass = klass.getEnclosingClass();
            enclosingClassName = !TextUtils.isEmpty(enclosingClass.getSimpleName()) ? enclosingClass.getSimpleName() : null;
        }
        return enclosingClassName;
    }

    /**
     * Uses only the first interface the class declares directly; an anonymous subclass of a plain
     * class declares none and yields null.
     */
    private String getImplementedInterfaceClassName(Class klass) {
        String interfaceClassName = null;
        if (klass != null) {
            Class[] klassInterfaces = klass.getInterfaces();
            if (klassInterfaces != null && klassInterfaces.length > 0 && klassInterfaces[0] != null
                    && !TextUtils.isEmpty(klassInterfaces[0].getSimpleName())) {
                interfaceClassName = klassInterfaces[0].getSimpleName();
            }
        }

        return interfaceClassName;
    }

    public abstract void d(Object object, String message);

    public abstract void d(Object object, String message, Throwable throwable);

    public abstract void e(Object object, String message);

    public abstract void e(Object object, String message, Throwable throwable);

    public abstract void i(Object object, String message);

    public abstract void i(Object object, String message, Throwable throwable);

    public abstract void sensitive(Object object, String message);

    public abstract void sensitive(Object object, String message, Throwable throwable);

    public abstract void v(Object object, String message);

    public abstract void v(Object object, String message, Throwable throwable);

    public abstract void w(Object object, String message);

    public abstract void w(Object object, String message, Throwable throwable);

    public abstract void wtf(Object object, String message);

    public abstract void wtf(Object object, String message, Throwable throwable);

    /**
     * A Class argument is used as is, so static code can pass SomeType.class; any other object
     * gives its runtime class, and null gives null.
     */
    public Class getClass(Object object) {
        Class klass = null;
        if (object != null) {
            if (object instanceof Class) {
                klass = (Class)object;
            } else {
                klass = object.getClass();
            }
        }
        return klass;
    }

    /**
     * A String is the tag itself; otherwise the simple class name is used. For an anonymous
     * Runnable declared in MainActivity the simple name is empty, so the tag becomes
     * MainActivity:Runnable; with no enclosing name it is :Runnable, and with neither part, or a
     * null argument, it is [Unknown].
     */
    public String getDisplayTag(Object object) {
        String tag = null;
        if (object instanceof String) {
            tag = (String)object;
        } else {
            final Class klass = getClass(object);
            if (klass != null) {
                tag = klass.getSimpleName();
                if (TextUtils.isEmpty(tag)) {
                    // Anonymous classes: fall back to "Enclosing:Interface"
                    String enclosingClassName = getEnclosingClassName(klass);
                    String implementedInterfaceClassName = getImplementedInterfaceClassName(klass);
                    tag = new StringBuilder(TextUtils.isEmpty(enclosingClassName) ? "" : enclosingClassName)
                        .append(!TextUtils.isEmpty(implementedInterfaceClassName) ? ":" + implementedInterfaceClassName : "")
                        .toString();
                }
            }
        }
        return TextUtils.isEmpty(tag) ? "[Unknown]" : tag;
    }
}
