/*
 * CXTYPE 4 is unknown, so no provider may start despite CXINFO.
 */
package unnamed;

public class ChannelUnknownTest extends ChannelCase {
    public ChannelUnknownTest() {
        super(null, "CXTYPE: 4", "CXINFO: channel-4");
    }
}
