/*
 * Abstract base whose protected constructor takes an int type and keeps nothing of it.
 */
package base;

/**
 * Stand-in: the smallest base class that app.remote.BaseRequest extends. Nothing in the project
 * says which library the real one comes from, and nothing uses BaseRequest.
 */
public abstract class Request {
    protected Request(int type) {
    }
}
