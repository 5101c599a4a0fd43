/*
 * Timed loading scene: each update adds 4 to a progress value that render draws, and at 100 it
 * switches to the main menu, starts background music and connects a channel launcher.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen
implements Scene
{

	public final void init()
	{
		progress = 0;
	}

	public final void release()
	{
	}

	public final void tick()
	{
	}

	public final void render(Graphics g)
	{
		GameCanvas.drawLoading(g, progress);
	}

	public final void update()
	{
		progress += 4;
		// Starting from 0, the fourth-step value hits 100 on the 25th update (25 × 4).
		if(progress >= 100)
		{
			GameCanvas.setScene(new MainMenu());
			GameCanvas.playMusic("/backmuc.wav");
			(new ChannelLauncher(GameCanvas.midlet)).connect();
		}
	}

	private int progress;
}
