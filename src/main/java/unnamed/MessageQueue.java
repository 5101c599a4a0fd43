package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

/**
 * Texts shown one after another as an Alert over the game, which comes back after the last.
 */
public final class MessageQueue implements Runnable {
    private ObjectList messages = new ObjectList();
    private boolean showing;

    /**
     * time is how long the text stays, in ms; 0 or less gives 2 s. type 0, the plain alert, is
     * the only kind there is.
     */
    public final synchronized void add(String text, int time, int type) {
        messages.add(new Object[]{text, new Integer(time > 0 ? time : 2000)});
    }

    /**
     * Starts showing the queued texts, unless they are already being shown.
     */
    public final synchronized void start() {
        if (!showing) {
            showing = true;
            new Thread(this).start();
        }
    }

    private synchronized Object[] next() {
        Object[] message = (Object[]) messages.get(0);
        messages.removeAt(0);
        showing = message != null;
        return message;
    }

    public final void run() {
        Display display = Display.getDisplay(GameCanvas.midlet);
        Object[] message;
        while ((message = next()) != null) {
            int time = ((Integer) message[1]).intValue();
            Alert alert = new Alert(null, (String) message[0], null, null);
            // This thread replaces the alert when its time is up, so the alert's own timer cannot
            // send the game back over the next text.
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert, GameCanvas.instance);
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
            }
        }
        display.setCurrent(GameCanvas.instance);
    }
}
