/*
 * Generic one-argument function from Object to Object, without type parameters.
 */
package app.function;

public interface Function {
    Object apply(Object obj);
}
