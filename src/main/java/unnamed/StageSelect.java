/*
 * Stage selection scene over eight stages, shown as two rows of four. The cursor, the unlock flags
 * and the first-visit flag are static, so they survive new instances. update moves the cursor,
 * shows a notice for a locked stage, or starts the chosen level, going once through HelpScreen
 * first; unlockNextStage advances the cursor and unlocks the next stage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 选关界面
 */
public final class StageSelect implements Scene
{
	private static int currentStage;

	/**
	 * 1 marks an unlocked stage; only stage 0 starts unlocked.
	 */
	private static int[] stageUnlocked = {1, 0, 0, 0, 0, 0, 0, 0};

	private String[] stageImagePaths = {"/new/selectstage0","/new/selectstage1",
											"/new/selectstage2","/new/selectstage3"
										};

	private static int lastStage = 0;

	private static boolean firstVisit = true;
	
	/**
	 * Column centres shared by both rows through i % 4.
	 */
	private int[] stageX={342,538,742,940};
	
	/**
	 * 当页面进入时的处理方法.
	 */
	public final void init()
	{
		GameCanvas.resources.preload(stageImagePaths);
		GameCanvas.resources.enqueue("/new/suo");
		GameCanvas.resources.startLoading();
	}

	/**
	 * 当页面退出时的处理方法.
	 */
	public final void release()
	{
		ResourceLoader.releaseAll();
	}

	/**
	 * 解锁下一关；全部解锁后按顺序循环选择关卡.
	 */
	public static void unlockNextStage()
	{
		// Unlocks the stage after the cursor; once the cursor is on stage 7 it cycles the level
		// instead, e.g. lastStage 7 gives level 0, then 1.
		if (currentStage < stageUnlocked.length-1)
		{
			currentStage++;
			stageUnlocked[currentStage] = 1;
			lastStage = currentStage;
			LevelScene.currentLevel = currentStage;
		}
		else
		{
			LevelScene.currentLevel = (++lastStage) % 8;
        }
	}

	/**
	 * 更新游戏逻辑的处理方法.
	 */
	public final void update()
	{
		if (Keys.isMenuPressed())
		{
			GameCanvas.setScene(new MainMenu());
			return;
		}
		else if (Keys.isLeftPressed())
		{
			if (currentStage > 0)
			{
				currentStage--;
				return;
			}
		}
		else if (Keys.isRightPressed())
		{
			if (currentStage < 7)
			{
				currentStage++;
				return;
			}
		}
		else if (Keys.isUpPressed())
		{
			// Moves one row up, clamped: stage 2 becomes -2 and then 0.
			if ((currentStage-=4) < 0)
			{
				currentStage = 0;
				return;
			}
		}
		else if (Keys.isDownPressed())
		{
			// Moves one row down, clamped: stage 5 becomes 9 and then 7.
			if ((currentStage+=4) > 7)
			{
				currentStage = 7;
				return;
			}
		}
		else if (Keys.isFirePressed())
		{
			if (stageUnlocked[currentStage] == 0)
			{
				GameCanvas.setDialog(new NoticeDialog(this, "该关卡尚未解锁！",
						new String[]{"确定"}, true, 3));
				return;
			}
			LevelScene.currentLevel = currentStage;
			if (firstVisit)
			{
				// Only the first confirmed stage in a run goes through HelpScreen.
				firstVisit = !firstVisit;
				GameCanvas.setScene(new HelpScreen());
				return;
			}
			GameCanvas.setScene(new LevelScene());
		}
	}

	/**
	 * 绘制页面元素的处理方法.
	 */
	public final void render(Graphics g)
	{
		ResourceLoader.drawBackground(g, stageImagePaths);
		int cursorX = 0, cursorY = 0;
		// Row y is 305 for stages 0 to 3 and 475 for stages 4 to 7.
		int rowPos = 305;

		for (int i = 0; i < 8; i++)
		{
			// stage locked
			if (stageUnlocked[i] == 0 && ResourceLoader.getImage("/new/suo") != null)
			{			
				g.drawImage(ResourceLoader.getImage("/new/suo"),
						stageX[i%4],rowPos, Graphics.VCENTER | Graphics.HCENTER);
			}
			// current selected stage
			if (currentStage == i)
			{
				cursorX = stageX[i%4];
				cursorY = rowPos;
			}
			if(i==3)
			{
				rowPos+=170;
			}
		}
		// The marker sits 40 px right of and below the selected stage's centre.
		GameCanvas.drawMarker(g, cursorX + 40, cursorY+40);
	}

	/**
	 * 每帧的更新处理（此界面无动画）.
	 */
	public final void tick()
	{
	}

}
