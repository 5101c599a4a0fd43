/*
 * A two-option dialog that acts on the shared DialogScreen.selectedIndex. Index 0 stops the game
 * loop, index 1 closes the dialog, and any other index does nothing.
 */
package unnamed;

final class ExitDialog extends DialogScreen {
    ExitDialog(Scene owner, String message, String[] options, boolean showPanel, int state) {
        super(message, options, false, 0);
    }

    public final void onConfirm() {
        switch (DialogScreen.selectedIndex) {
            case 0:
                GameCanvas.stopRunning();
                break;
            case 1:
                GameCanvas.setDialog(null);
                break;
            default:
                break;
        }
    }
}
