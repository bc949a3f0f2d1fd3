/*
 * Checks that CancelFacade forwards a cancel to the Job found in a coroutine context under
 * Job.KEY. Both the job and the context are dynamic proxies: the context answers get(Job.KEY) with
 * the job, and the job records the argument of each cancel call.
 */
package coroutines.cancel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public class CancelFacadeTest {

    @Test
    public void cancelPassesTheGivenCauseToTheContextsJob() {
        List<Object> causes = new ArrayList<>();
        Job job = (Job) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Job.class}, (proxy, method, args) -> {
                    if (method.getName().equals("cancel")) causes.add(args[0]);
                    return null;
                });
        CoroutineContext context = (CoroutineContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CoroutineContext.class}, (proxy, method, args) ->
                        method.getName().equals("get") && args[0] == Job.KEY ? job : null);
        CancellationException cause = new CancellationException("given");
        CancelFacade.cancel(context, cause);
        // In the default-argument bridge a clear mask bit passes the given cause, and bit 1 set
        // uses the default, null.
        CancelFacade.cancelDefault(context, cause, 0, null);
        CancelFacade.cancelDefault(context, cause, 1, null);
        assertEquals(Arrays.asList(cause, cause, null), causes);
    }
}
