package unnamed;

/**
 * Stand-in for distribution channel 2's SDK (CXTYPE 2), a service that is not rebuilt here: it
 * only reports that the channel started with its CXINFO.
 */
public final class ProviderThree extends NetworkTask {
    public ProviderThree(String info) {
        super(info);
    }

    public void run() {
        System.out.println("ProviderThree started: " + url);
    }
}
