/*
 * Checks that spaces become plus, UTF-8 bytes of other characters become uppercase percent
 * escapes, and letters, digits and "-_.*" pass unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlEncoderTest {
    @Test
    public void spacesBecomePlusAndOtherCharsPercentBytes() {
        assertEquals("a+b", UrlEncoder.encode("a b", "UTF-8"));
        assertEquals("%E4%B8%AD+%E6%96%87", UrlEncoder.encode("中 文", "UTF-8"));
        assertEquals("aZ9-_.*", UrlEncoder.encode("aZ9-_.*", "UTF-8"));
    }
}
