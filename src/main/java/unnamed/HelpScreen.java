/*
 * Shows the control instructions centred on a black screen and switches to a new LevelScene on a
 * fire press. init builds the text and release drops it, so render needs init to have run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 帮助界面：第一次进入关卡前显示操作说明，按确定键开始关卡.
 */
public final class HelpScreen implements Scene {
    private TextScroller text;

    public final void init() {
        text = new TextScroller("<16776960|操作说明></n></n>左右键：调整瞄准角度</n>上下键：转身</n>"
                + "按住确定键：发射炮弹，炮弹击中后会分裂</n>在时间条耗尽前摧毁所有插旗的目标即可过关</n></n>"
                + "<16776960|按确定键开始>", 490, 260);
    }

    public final void release() {
        text = null;
    }

    public final void update() {
        if (Keys.isFirePressed()) {
            GameCanvas.setScene(new LevelScene());
        }
    }

    public final void render(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
        g.setFont(GameCanvas.largeBoldFont);
        // Centres the 490x260 text box: on the 1280x720 layout, (1280 - 490) >> 1 = 395 and (720 -
        // 260) >> 1 = 230.
        text.paint(g, 0xffffff, (ScreenConfig.screenWidth - 490) >> 1, (ScreenConfig.screenHeight - 260) >> 1, true, true);
    }

    public final void tick() {
    }
}
