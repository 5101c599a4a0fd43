/*
 * CXTYPE 2 must start ProviderThree, which prints its CXINFO.
 */
package unnamed;

public class ChannelThreeTest extends ChannelCase {
    public ChannelThreeTest() {
        super("ProviderThree started: channel-2", "CXTYPE: 2", "CXINFO: channel-2");
    }
}
