package coroutines.cancel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public class CancelFacadeTest {

    @Test
    public void cancelAsksTheContextForNoCancel() {
        List<Object> asked = new ArrayList<>();
        CoroutineContext context = (CoroutineContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CoroutineContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get")) asked.add(args[0]);
                    return null;
                });
        CancelFacade.cancel(context, new CancellationException());
        CancelFacade.cancelDefault(context, null, 1, null);
        assertEquals(List.of(NoCancel.instance, NoCancel.instance), asked);
    }
}
