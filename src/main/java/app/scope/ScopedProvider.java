package app.scope;

import inject.Provider;

public interface ScopedProvider extends Provider {
}
