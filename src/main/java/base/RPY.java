/*
 * MIDlet entry point: startApp fetches this MIDlet's Display, keeps it for getDisplay, and shows a
 * new GameStartScreen built with this MIDlet; pauseApp and destroyApp do nothing.
 */
package base;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameStartScreen;

public class RPY extends MIDlet
{
	private Display display;

	public Display getDisplay()
	{
		return this.display;
	}

	protected void startApp()
	{
		// 设置默认窗体为游戏启动界面
		this.display = Display.getDisplay(this);
		this.display.setCurrent(new GameStartScreen(this));
	}

	protected void pauseApp()
	{
		
	}
	
	protected void destroyApp(boolean unconditional)
	{
		
	}
}
