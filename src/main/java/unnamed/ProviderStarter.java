package unnamed;

/**
 * Runs the channel provider that ChannelLauncher picked, away from the game loop.
 */
final class ProviderStarter extends Thread {
    private ChannelLauncher launcher;

    ProviderStarter(ChannelLauncher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        ChannelLauncher.getProvider(launcher).run();
    }
}
