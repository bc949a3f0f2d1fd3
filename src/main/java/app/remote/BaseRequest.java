/*
 * Request subclass that always passes 0 to its parent constructor.
 */
package app.remote;

import base.Request;

public abstract class BaseRequest extends Request {
    protected BaseRequest() {
        super(0);
    }
}
