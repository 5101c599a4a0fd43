/*
 * Dialog whose confirm action closes itself, unlocks the next stage, then starts a new level for
 * option 0 or opens the main menu for option 1.
 */
package unnamed;

final class LevelClearDialog
extends DialogScreen
{

	LevelClearDialog(LevelScene owner, String message, String[] options, boolean showPanel, int state)
	{
		super(message, options, true, 1);
	}

	public final void onConfirm()
	{
		GameCanvas.setDialog(null);
		// Runs before the switch, so the next stage is unlocked whichever option was picked,
		// including indices with no case.
		StageSelect.unlockNextStage();
		switch(selectedIndex)
		{
		case 0:
			GameCanvas.setScene(new LevelScene());
			break;

		case 1:
			GameCanvas.setScene(new MainMenu());
			break;
		}
	}
}
