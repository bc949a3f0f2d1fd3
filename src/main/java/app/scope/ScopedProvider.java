/*
 * Marker interface: a Provider subtype that adds no members of its own.
 */
package app.scope;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
