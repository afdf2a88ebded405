/*
 * Declares an abstract registry type whose subclasses must return a set of model classes.
 */
package app.request;

import java.util.Set;

import app.image.request.module.RegistryBase;

public abstract class ClassRegistry extends RegistryBase {
    public abstract Set<Class<?>> getModelClasses();
}
