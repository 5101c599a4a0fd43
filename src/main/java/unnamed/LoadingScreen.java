package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen
implements Screen
{

	public final void reset()
	{
		progress = 0;
	}

	public final void onPause()
	{
	}

	public final void onResume()
	{
	}

	public final void paint(Graphics g)
	{
		GameCanvas.drawLoading(g, progress);
	}

	public final void update()
	{
		// 4 per update, so the 25th update reaches 100 and leaves this screen.
		progress += 4;
		if(progress >= 100)
		{
			DialogManager.setScene(new MainMenu());
			GameCanvas.log("/backmuc.wav");
			(new ChannelLauncher(GameCanvas.midlet)).connect();
		}
	}

	private int progress;
}
