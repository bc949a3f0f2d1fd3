/*
 * Checks that DoubleCheck.of wraps a provider so that get calls it once and returns that first
 * value afterwards, and that wrapping an already wrapped provider gives back the same object.
 */
package app.scope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import javax.inject.Provider;

public class DoubleCheckTest {

    @Test
    public void getAsksItsProviderOnceAndOfKeepsADoubleCheck() {
        // A one-element array lets the lambda count its calls, because a captured local must be
        // effectively final.
        int[] calls = {0};
        Provider counting = () -> "value " + (++calls[0]);
        Provider scoped = DoubleCheck.of(counting);
        assertEquals("value 1", scoped.get());
        assertEquals("value 1", scoped.get());
        assertEquals(1, calls[0]);
        assertSame(scoped, DoubleCheck.of(scoped));
    }
}
