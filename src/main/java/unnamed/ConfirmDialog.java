/*
 * Dialog whose confirm action closes the current dialog and, when the first option is selected,
 * replaces the scene with a new main menu.
 */
package unnamed;

final class ConfirmDialog
extends DialogScreen
{

	ConfirmDialog(LevelScene owner, String message, String[] options, boolean showPanel, int state)
	{
		super(message, options, true, 0);
	}

	public final void onConfirm()
	{
		GameCanvas.setDialog(null);
		switch(selectedIndex)
		{
		case 0:
			GameCanvas.setScene(new MainMenu());
			break;
		}
	}
}
