package unnamed;

final class ChoiceDialog extends DialogScreen
{

	/**
	 * Creates a new instance of ChoiceDialog.
	 * 
	 * @param parent
	 *            LevelScene
	 * @param message
	 *            String
	 * @param options
	 *            String[]
	 * @param showPanel
	 *            boolean
	 * @param state
	 *            int
	 */
	ChoiceDialog(LevelScene parent, String message, String[] options,
					boolean showPanel, int state)
	{
		super(message, options, true, 2);
		
	}
	
	public final void onConfirm()
	{
		// The dialog closes first; option 0 replays the level, option 1 returns to the main menu,
		// and any other index only closes it.
		GameCanvas.setDialog(null);
		switch (selectedIndex)
		{
			case 0:
				// 重玩此关
				GameCanvas.setScene(new LevelScene());
				break;
			case 1:
				// 回到主菜单
				GameCanvas.setScene(new MainMenu());
				break;
		}
	}

}
