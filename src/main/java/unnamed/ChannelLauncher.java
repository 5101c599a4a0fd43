/*
 * Reads the CXINFO and CXTYPE application properties when built. connect() uses the type to choose
 * one of four NetworkTask implementations, built from the info string, and then starts a
 * ProviderStarter that is given this launcher. The static getProvider lets that starter read the
 * chosen task.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class ChannelLauncher {
    private MIDlet midlet;
    private String info = null;
    private int type = 0;
    private NetworkTask provider = null;

    public ChannelLauncher(MIDlet midlet) {
        this.midlet = midlet;
        info = midlet.getAppProperty("CXINFO");
        String str;
        // A missing or empty CXTYPE leaves type at 0. A non-numeric value makes parseInt throw
        // NumberFormatException out of the constructor.
        if ((str = midlet.getAppProperty("CXTYPE")) != null && !"".equals(str)) {
            type = Integer.parseInt(str);
        }
    }

    public final void connect() {
        // With no info string no provider is made. A type outside 0 to 3 also leaves provider
        // null, so the check below starts nothing.
        if (info == null || "".equals(info)) {
            return;
        }
        switch (type) {
            case 0:
                provider = new ProviderOne(info);
                break;
            case 1:
                provider = new ProviderTwo(info);
                break;
            case 2:
                provider = new ProviderThree(info);
                break;
            case 3:
                provider = new ProviderFour(info);
                break;
            default:
                break;
        }
        if (provider != null) {
            new ProviderStarter(this).start();
        }
    }

    static NetworkTask getProvider(ChannelLauncher launcher) {
        return launcher.provider;
    }
}
