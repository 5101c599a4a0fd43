package unnamed;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The channel provider started after loading, for one set of JAD properties in its own JVM. */
public abstract class ChannelCase {
    private final String expected;
    private final String[] properties;

    /** expected is the provider's line, or null where no provider may start. */
    ChannelCase(String expected, String... properties) {
        this.expected = expected;
        this.properties = properties;
    }

    @Test
    public void providerStartsWithItsInfo() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true) {
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
        Game.start(properties);
        if (expected != null) {
            Game.await(() -> out.toString().contains(expected));
            return;
        }
        // connect() has run before the menu opens: wait for any provider thread it started
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ProviderStarter) {
                t.join();
            }
        }
        assertFalse(out.toString().contains(" started: "));
    }
}
