/*
 * CXTYPE 1 must start ProviderTwo, which prints its CXINFO.
 */
package unnamed;

public class ChannelTwoTest extends ChannelCase {
    public ChannelTwoTest() {
        super("ProviderTwo started: channel-1", "CXTYPE: 1", "CXINFO: channel-1");
    }
}
