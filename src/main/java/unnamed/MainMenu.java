/*
 * Title menu scene: init queues and starts loading four background tiles, update moves a two-way
 * selection and opens StageSelect or an exit dialog, render draws the tiles and a marker, and
 * release drops all cached images. Every Keys query clears all keys when it reports true. The menu
 * key is checked first, so a menu press leaves nothing for the later checks in the same update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MainMenu implements Scene {

	private int selectedIndex;

	private byte fadeState;

	private String[] backgroundPaths = { "/bg0", "/bg1", "/bg2", "/bg3" };

	private int frameCounter;

	private int animFrame;

	private int animTimer;

	static {
		String[] itemLabels = { "开始游戏", "帮助关于","退出" };
	}

    /**
	 * 当页面进入时的处理方法.
	 */
	public final void init() {
		this.selectedIndex = 0;
		GameCanvas.resources.preload(this.backgroundPaths);
		GameCanvas.resources.startLoading();
		this.fadeState = 0;
	}

    /**
	 * 当页面退出时的处理方法.
	 */
	public final void release() {
		ResourceLoader.releaseAll();
	}

    /**
	 * 更新游戏逻辑的处理方法.
	 */
	public final void update() {
		if (Keys.isMenuPressed())
		{
			ExitDialog dialog = new ExitDialog(this,"确定退出游戏吗？", new String[] { "确定","取消"}, false, 0);
			GameCanvas.setDialog(dialog);
		}

		// Up, down, left and right all just toggle between index 0 and 1.
		if (Keys.isUpPressed() || Keys.isDownPressed())
		{
			switch (this.selectedIndex)
			{
				case 0:
					this.selectedIndex = 1;
					break;
				case 1:
					this.selectedIndex = 0;
					break;
			}
		}
		if (Keys.isLeftPressed() || Keys.isRightPressed())
		{
			switch (this.selectedIndex)
			{
				case 0:
					this.selectedIndex = 1;
					break;
				case 1:
					this.selectedIndex = 0;
					break;
			}
		}
		if (Keys.isFirePressed()) {
			switch (this.selectedIndex) {
			case 0:
				GameCanvas.setScene(new StageSelect());
				break;
			case 1:
				ExitDialog ed=new ExitDialog(this,"确定退出游戏吗？",new String[] { "确定", "取消" }, false, 0);
				GameCanvas.setDialog(ed);
				break;
			}
		}
	}

    /**
	 * 绘制页面元素的处理方法.
	 */
	public final void render(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
		int startY = 620;

		ResourceLoader.drawBackground(g, this.backgroundPaths);
		g.setFont(GameCanvas.largeBoldFont);
		// Marker x is 855 for index 0 and 1105 for index 1, both at y 620.
		GameCanvas.drawMarker(g, 855+selectedIndex*250, startY);

		this.frameCounter += 1;
		if (this.frameCounter > 10)
			this.frameCounter = 0;
	}

    /**
	 * tick.
	 */
	public final void tick() {
		// animFrame advances every third tick and wraps from 15 back to 0.
		this.animTimer += 1;
		if (this.animTimer > 2) {
			this.animTimer = 0;
			this.animFrame += 1;
			if (this.animFrame > 15)
				this.animFrame = 0;
		}
	}
}
