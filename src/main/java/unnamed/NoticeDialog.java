package unnamed;

/**
 * One-button notice, such as a locked stage; OK only closes it.
 */
final class NoticeDialog extends DialogScreen {
    NoticeDialog(Scene owner, String message, String[] options, boolean showPanel, int state) {
        super(message, options, showPanel, state);
    }

    public final void onConfirm() {
        GameCanvas.setDialog(null);
    }
}
