/*
 * CXTYPE 3 must start ProviderFour, which prints its CXINFO.
 */
package unnamed;

public class ChannelFourTest extends ChannelCase {
    public ChannelFourTest() {
        super("ProviderFour started: channel-3", "CXTYPE: 3", "CXINFO: channel-3");
    }
}
