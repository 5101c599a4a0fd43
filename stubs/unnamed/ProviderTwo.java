package unnamed;

/**
 * Stand-in for distribution channel 1's SDK (CXTYPE 1), a service that is not rebuilt here: it
 * only reports that the channel started with its CXINFO.
 */
public final class ProviderTwo extends NetworkTask {
    public ProviderTwo(String info) {
        super(info);
    }

    public void run() {
        System.out.println("ProviderTwo started: " + url);
    }
}
