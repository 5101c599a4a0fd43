package unnamed;

/**
 * Stand-in for distribution channel 3's SDK (CXTYPE 3), a service that is not rebuilt here: it
 * only reports that the channel started with its CXINFO.
 */
public final class ProviderFour extends NetworkTask {
    public ProviderFour(String info) {
        super(info);
    }

    public void run() {
        System.out.println("ProviderFour started: " + url);
    }
}
