/*
 * extractHost drops the scheme and keeps the port; the host ends at the next slash or at the
 * string's end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkTaskTest {
    @Test
    public void theHostEndsAtThePathOrAtTheEnd() {
        assertEquals("localhost:8080", NetworkTask.extractHost("http://localhost:8080/pay?id=1"));
        assertEquals("localhost:8080", NetworkTask.extractHost("http://localhost:8080"));
    }
}
