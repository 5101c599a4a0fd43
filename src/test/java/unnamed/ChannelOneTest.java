/*
 * CXTYPE 0 must start ProviderOne, which prints its CXINFO.
 */
package unnamed;

public class ChannelOneTest extends ChannelCase {
    public ChannelOneTest() {
        super("ProviderOne started: channel-0", "CXTYPE: 0", "CXINFO: channel-0");
    }
}
