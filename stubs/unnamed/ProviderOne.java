package unnamed;

/**
 * Stand-in for distribution channel 0's SDK (CXTYPE 0), a service that is not rebuilt here: it
 * only reports that the channel started with its CXINFO.
 */
public final class ProviderOne extends NetworkTask {
    public ProviderOne(String info) {
        super(info);
    }

    public void run() {
        System.out.println("ProviderOne started: " + url);
    }
}
