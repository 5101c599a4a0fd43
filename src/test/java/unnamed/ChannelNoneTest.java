/*
 * CXTYPE 1 without any CXINFO must start no provider.
 */
package unnamed;

public class ChannelNoneTest extends ChannelCase {
    public ChannelNoneTest() {
        super(null, "CXTYPE: 1");
    }
}
