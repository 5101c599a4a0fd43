/*
 * Modal dialog drawn over the game: the constructor makes sure a shared text scroller and a shared
 * set of skin images exist, handleInput turns key presses into a wrapped button selection or a
 * confirm call, and paint draws one of several layouts. The image folder is chosen from
 * GameCanvas.tipId when the images are first loaded, while paint picks its layout from tipId again
 * on every call. The selection lives in the static selectedIndex, so only one selection exists at
 * a time and each new dialog resets it to 0. Subclasses supply onConfirm, which handleInput calls
 * when fire is pressed.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Abstract so that each concrete dialog decides what confirming does; layout, selection and the
 * shared resources all live here.
 */
public abstract class DialogScreen {

    /**
     * Text shown only in state 3, either in the shared scroller or as one centred drawString line,
     * depending on showPanel.
     */
    private String message;
    /**
     * Static, so every dialog instance shares it: the constructor resets it, handleInput wraps it
     * within 0 to buttons.length - 1, and paint uses it to place the selection marker and, for
     * tipId 3, to swap the button backgrounds. It is public, so onConfirm implementations and
     * other code can read it once fire has been pressed.
     */
    public static int selectedIndex;         // 当前选中项
    /**
     * Button labels. Only lengths 1 and 2 are laid out, and labels that imageForLabel recognises
     * are drawn as images instead of text. A null array skips the button backgrounds and the
     * marker, and leaves the selection unchanged in handleInput.
     */
    private String[] buttons;
    /**
     * One scroller shared by all dialogs, created on the first construction with a 490 by 260
     * area; only dialogs built with showPanel true replace its text.
     */
    private static TextScroller panel;
    
    //offset
    private int centerX = ScreenConfig.screenWidth >> 1;            // 页面中心X坐标
    private int centerY = ScreenConfig.screenHeight >> 1;           // 页面中心Y坐标
    /**
     * Consulted only when state is 3; the other states show title images and never draw the
     * message.
     */
    private boolean showPanel;  //为true时用滚动面板显示文本
    // 全局共享资源池
    private static Image background;         // 背景图
    /**
     * These images are static and loaded by the constructor only while their guard field is still
     * null, so the first dialog built decides which folder every later dialog draws from.
     */
    private static Image headerImage;        // 标题图片
    private static Image shadowImage;        // 顶部阴影
    private static Image buttonImage;        // 按钮背景
    private static Image confirmImage;       // 确认按钮
    private static Image cancelImage;        // 取消按钮
    private static Image retryImage;         // 重试按钮
    private static Image nextImage;          // 下一关按钮
    private static Image leaveImage;         // 离开按钮
    private static Image stateImage0;        // 状态0 标题
    private static Image stateImage1;        // 状态1 标题
    private static Image stateImage2;        // 状态2 标题
    /**
     * Loaded only when tipId is 3. Only the tipId 3 layout draws it, as the background of
     * whichever of the two buttons is not selected.
     */
    private static Image altButtonImage;     // 备用按钮背景
    /**
     * Chooses the centre content in paint: 0, 1 and 2 draw a fixed title image with a fixed pair
     * of button images, and 3 draws the message plus the buttons from the labels. Any other value
     * draws no title or message.
     */
    private int state; //dialog title
    
    private boolean finished = false;
    /**
     * Stores the text and labels, resets the shared selection, then makes sure the shared scroller
     * and image set exist. Loading happens here rather than in paint, so the first construction
     * reads every image and later dialogs reuse them.
     */
    public DialogScreen(String message, String[] buttons, boolean showPanel, int state) {
		this.message = message;
		this.buttons = buttons;
		// Every new dialog opens with the first button selected.
		selectedIndex = 0;
		this.state = state;
                // Created once and kept; later dialogs reuse the same scroller object and only
                // change its text.
                if(panel==null){
                    panel = new TextScroller("", 490, 260);
                }
		
		this.showPanel = showPanel;
		
		// Text is pushed into the scroller only when it will be shown. A dialog without the panel
		// leaves the previous text in place, but paint never shows the scroller in that case.
		if(showPanel){
			panel.setText(this.message);
		}
		
                // The folder name is built from tipId: tipId 2 gives /sb2 and images such as
                // /sb2/sb0. tipId 100 ignores this and reads from /sb2 directly.
                String bg = "/sb"+GameCanvas.tipId;
                // tipId 100 has no background, header or shadow images, and its layout in paint
                // fills rectangles instead. So only the button and title images are loaded here.
                if(GameCanvas.tipId==100){
                    // Guarded on buttonImage because background stays null for this skin and so
                    // cannot serve as the loaded flag.
                    if(buttonImage == null){
                        String bgPath = "/sb2";
                        buttonImage   = Utils.loadImage(bgPath + "/sb3");
                        confirmImage  = Utils.loadImage(bgPath + "/sb4");
                        cancelImage   = Utils.loadImage(bgPath + "/sb5");
                        retryImage    = Utils.loadImage(bgPath + "/sb6");
                        nextImage     = Utils.loadImage(bgPath + "/sb7");
                        leaveImage    = Utils.loadImage(bgPath + "/sb8");
                        stateImage0   = Utils.loadImage(bgPath + "/sb9");
                        stateImage1   = Utils.loadImage(bgPath + "/sb10");
                        stateImage2   = Utils.loadImage(bgPath + "/sb11");
                    }
                    
                }else{
                    // background doubles as the loaded flag. It is also the field paint checks
                    // before drawing tipId 0 to 3, so those layouts draw nothing until this branch
                    // has run once.
                    if(background == null){
			background       = Utils.loadImage(bg + "/sb0");        // 背景
			headerImage      = Utils.loadImage(bg + "/sb1");        // 标题
			shadowImage      = Utils.loadImage(bg + "/sb2");        // 阴影
                        buttonImage      = Utils.loadImage(bg + "/sb3");        // 按钮背景
                        confirmImage     = Utils.loadImage(bg + "/sb4");        // 确定按钮
                        cancelImage      = Utils.loadImage(bg + "/sb5");        // 取消按钮
                        retryImage       = Utils.loadImage(bg + "/sb6");        // 重试按钮
                        nextImage        = Utils.loadImage(bg + "/sb7");        // 下一关按钮
                        leaveImage       = Utils.loadImage(bg + "/sb8");        // 离开按钮
                        stateImage0      = Utils.loadImage(bg + "/sb9");        // 状态0标题
                        stateImage1      = Utils.loadImage(bg + "/sb10");       // 状态1标题
                        stateImage2      = Utils.loadImage(bg + "/sb11");       // 状态2标题
                        // Only the tipId 3 layout uses the alternate button background, so it is
                        // read for that skin alone.
                        if(GameCanvas.tipId==3){
                            altButtonImage   = Utils.loadImage(bg + "/sb33");       // 备用按钮背景
                        }
                    }
                }
    }

    /**
     * Reads the key state once per call and returns 1 when fire was pressed (after onConfirm has
     * run), or -1 otherwise. Up and down move the selection with wrap-around, and fire takes
     * priority over every other key checked in the same call.
     */
    public final int handleInput() {
        // Checked first so a fire press confirms the selection as it stands, even if a direction
        // key is down at the same moment.
        if (Keys.isFirePressed()) {
            onConfirm();
            return 1;
        }
        // Menu, left and right are tested before up and down, so holding one of them together with
        // up or down leaves the selection where it is.
        if (Keys.isMenuPressed() || Keys.isLeftPressed() || Keys.isRightPressed()) {
            // 这些键不改变选中项
        } else if (Keys.isUpPressed()) {
            // Pre-decrement, then wrap: with two buttons and selectedIndex 0 the value becomes -1
            // and is set to 1. The null check comes first, so the decrement is skipped entirely
            // when there are no buttons.
            if (buttons != null && --selectedIndex < 0) selectedIndex = buttons.length - 1;
        } else if (Keys.isDownPressed()) {
            // Pre-increment, then wrap: with two buttons and selectedIndex 1 the value becomes 2,
            // which exceeds 1, so it returns to 0. With one button, both up and down leave it at
            // 0.
            if (buttons != null && ++selectedIndex > buttons.length - 1) selectedIndex = 0;
        }
        // -1 covers both navigation and no input, so callers can only tell whether a confirm
        // happened.
        return -1;
    }
    /**
     * Called from handleInput on fire, before it returns 1; selectedIndex already holds the chosen
     * button when this runs.
     */
    public abstract void onConfirm();
    /**
     * Maps a button label to a cached image, accepting each of five labels either as two
     * characters or with a space between them. A null result makes paint draw the label as text
     * instead. That also happens when the matching image field is still null.
     */
    private static Image imageForLabel(String label) {
        if ("确定".equals(label) || "确 定".equals(label)) return confirmImage;
        if ("取消".equals(label) || "取 消".equals(label)) return cancelImage;
        if ("下关".equals(label) || "下 关".equals(label)) return nextImage;
        if ("重试".equals(label) || "重 试".equals(label)) return retryImage;
        if ("离开".equals(label) || "离 开".equals(label)) return leaveImage;
        // Any other label, including null, ends up here, because a string literal's equals returns
        // false for null.
        return null;
    }
    /**
     * Draws the dialog for the current frame, taking the layout from GameCanvas.tipId as it is now
     * and the centre content from state. Each tipId block draws in the same order: backdrop,
     * button backgrounds, then title image or message with button images or labels, then the
     * selection marker. Later items therefore sit on top of earlier ones.
     */
    public final void paint(Graphics g) {
    	// The caller's font is saved and put back at the end, so the large bold font used for
    	// labels does not carry over into later drawing.
    	Font oldFont = g.getFont();
    	g.setFont(GameCanvas.largeBoldFont);
    	// tipId values other than 0, 1, 2, 3 and 100 match no case, so only the font change
    	// happens and nothing is drawn.
    	switch (GameCanvas.tipId) {
        case 0:
            // Skips the whole layout until the constructor has loaded the non-100 image set.
            if (background != null) {
                g.drawImage(background, ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
                // Header and shadow share one anchor 240 pixels above the screen centre; the
                // shadow is drawn second so it lies over the header.
                g.drawImage(headerImage, ScreenConfig.screenWidth >> 1, (ScreenConfig.screenHeight >> 1)-240, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(shadowImage, ScreenConfig.screenWidth >> 1, (ScreenConfig.screenHeight >> 1)-240, Graphics.HCENTER | Graphics.VCENTER);
                if (buttons != null) {
                    // Button backgrounds sit 180 pixels below centre, either one in the middle or
                    // two at 150 pixels either side; other lengths get no background.
                    switch (buttons.length) {
                        case 1:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER|Graphics.VCENTER);
                            break;
                        case 2:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                            g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                            break;
                    }
                }
                // States 0 to 2 draw their two button images at the left and right slots whatever
                // number of labels was passed.
                switch (state) {
                    case 0:
                    	g.drawImage(stateImage0, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(confirmImage,(ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(cancelImage,(ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                    	g.drawImage(stateImage1, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(nextImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                    	g.drawImage(stateImage2, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(retryImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    // General text prompt: both the message and the button labels come from the
                    // constructor arguments.
                    case 3: // 一般文本提示
                    
                    	// The scroller takes the text set in the constructor. The plain path draws
                    	// one string whose top edge sits at the screen centre.
                    	if(showPanel){
                    		panel.paint(g, 0, 400, 220, true, true);
                    	}else{
                    	  g.setColor(0x000000);
                          g.drawString(message, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1),
                                Graphics.HCENTER | Graphics.TOP);	
                    	}
                    	
                        
                        // 文本按钮
                        g.setColor(0x024C1B);
                        // Holds the image imageForLabel found for the current label, so the branch
                        // below can draw it.
                        Image tempImg = null;
                        switch (buttons.length) {
                            case 1:
                                // A recognised label is drawn as its image, centred on the slot;
                                // an unrecognised one falls back to text.
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                	g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    // TOP anchoring with half the font height subtracted centres
                                    // the text on the slot. On a 720-pixel-high screen with a
                                    // 30-pixel font, y is 360 + 180 - 15 = 525.
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1),(ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                            case 2:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                if ((tempImg = imageForLabel(buttons[1])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[1], (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                        }
                        break;
                }
                // The marker appears only when there is a choice to make; a single button gets
                // none.
                if (buttons != null && buttons.length > 1) {
                	// x steps 300 pixels per index, starting 70 pixels right of the left slot. On
                	// a 1280 by 720 screen, index 0 gives (560, 555) and index 1 gives (860, 555).
                	GameCanvas.drawMarker(g,(ScreenConfig.screenWidth >> 1) - 150 + 300 * selectedIndex + 70, (ScreenConfig.screenHeight >> 1) + 180 + 15);
                }
            }
            break;
        // Same coordinates and drawing order as tipId 0.
        case 1:
            if (background != null) {
                g.drawImage(background, ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(headerImage, ScreenConfig.screenWidth >> 1, (ScreenConfig.screenHeight >> 1)-240, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(shadowImage, ScreenConfig.screenWidth >> 1, (ScreenConfig.screenHeight >> 1)-240, Graphics.HCENTER | Graphics.VCENTER);
                if (buttons != null) {
                    switch (buttons.length) {
                        case 1:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER|Graphics.VCENTER);
                            break;
                        case 2:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                            g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                            break;
                    }
                }
                switch (state) {
                    case 0:
                    	g.drawImage(stateImage0, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(confirmImage,(ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(cancelImage,(ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                    	g.drawImage(stateImage1, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(nextImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                    	g.drawImage(stateImage2, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(retryImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 3: // 一般文本提示
                    
                    	if(showPanel){
                    		panel.paint(g, 0, 400, 220, true, true);
                    	}else{
                    	  g.setColor(0x000000);
                          g.drawString(message, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1),
                                Graphics.HCENTER | Graphics.TOP);	
                    	}
                        // 文本按钮
                        g.setColor(0x024C1B);
                        Image tempImg = null;
                        switch (buttons.length) {
                            case 1:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                	g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1),(ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                            case 2:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                if ((tempImg = imageForLabel(buttons[1])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[1], (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                        }
                        break;
                }
                if (buttons != null && buttons.length > 1) {
                	GameCanvas.drawMarker(g,(ScreenConfig.screenWidth >> 1) - 150 + 300 * selectedIndex + 70, (ScreenConfig.screenHeight >> 1) + 180 + 15);
                }
            }
            break;
        // Compact layout with no header or shadow. Buttons sit 95 pixels higher, title images 20
        // pixels above centre, and message text is white.
        case 2:
            if (background != null) {
                g.drawImage(background, ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
                if (buttons != null) {
                    switch (buttons.length) {
                        case 1:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER|Graphics.VCENTER);
                            break;
                        case 2:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                            g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                            break;
                    }
                }
                switch (state) {
                    case 0:
                    	// screenHeight/2 equals screenHeight >> 1 for non-negative sizes, so the
                    	// title sits 20 pixels above centre.
                    	g.drawImage(stateImage0, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(confirmImage,(ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(cancelImage,(ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                    	g.drawImage(stateImage1, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(nextImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                    	g.drawImage(stateImage2, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(retryImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 3: // 一般文本提示
                    
                    	if(showPanel){
                    		// The scroller position is given for a 1280 by 720 screen and shifted
                    		// by half of any shortfall. At 960 by 540, x becomes 400 - 160 = 240
                    		// and y becomes 270 - 90 = 180, keeping the panel in the same place
                    		// relative to the centre.
                    		panel.paint(g, 0xFFFFFF, 400-((1280 - ScreenConfig.screenWidth) >> 1), 270-((720 - ScreenConfig.screenHeight) >> 1), true, true);
                    	}else{
                    	  // White text on this skin, drawn 30 pixels above centre.
                    	  g.setColor(0xFFFFFF);
                          g.drawString(message, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) - 30,
                                Graphics.HCENTER | Graphics.TOP);	
                    	}
                        // 文本按钮
                        g.setColor(0x024C1B);
                        Image tempImg = null;
                        switch (buttons.length) {
                            case 1:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                	g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    // Text labels are centred as in tipId 0, then raised by the
                                    // same 95 pixels as the button backgrounds.
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1),(ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                            case 2:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                if ((tempImg = imageForLabel(buttons[1])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[1], (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                        }
                        break;
                }
                if (buttons != null && buttons.length > 1) {
                	// The marker moves 20 pixels left and 105 up to follow the raised buttons. At
                	// 1280 by 720, index 0 gives (540, 450) and index 1 gives (840, 450).
                	GameCanvas.drawMarker(g,(ScreenConfig.screenWidth >> 1) - 150 + 300 * selectedIndex + 70 - 20, (ScreenConfig.screenHeight >> 1) + 180 + 15 - 95-10);
                }
            }
            break;
        // Layout whose button slots are computed once and reused by the backgrounds, button
        // images, labels and marker. The two slots sit 120 pixels either side of centre and 140
        // below it.
        case 3:
            if (background != null) {
                g.drawImage(background, ScreenConfig.screenWidth >> 1, ScreenConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
                // Only the shadow is drawn here, 178 pixels above centre (-240 + 62); there is no
                // header image.
                g.drawImage(shadowImage, ScreenConfig.screenWidth >> 1, (ScreenConfig.screenHeight >> 1)-240 + 62, Graphics.HCENTER | Graphics.VCENTER);
                // 动态按钮位置定义
                int confirmX = 0, confirmY = 0;
                // Both slots start at 0 and keep that value for any button count other than those
                // handled below.
                int cancelX  = 0, cancelY = 0;
                if (buttons != null) {
                    switch (buttons.length) {
                        case 1:
                            confirmX = (ScreenConfig.screenWidth >> 1);
                            confirmY = (ScreenConfig.screenHeight >> 1) + 180 - 40;
                            g.drawImage(buttonImage, confirmX, confirmY, Graphics.HCENTER | Graphics.VCENTER);
                            break;

                        case 2:
                            confirmX = (ScreenConfig.screenWidth >> 1) - 120;
                            confirmY = (ScreenConfig.screenHeight >> 1) + 180 - 40;
                            cancelX = (ScreenConfig.screenWidth >> 1) + 120;
                            cancelY = (ScreenConfig.screenHeight >> 1) + 180 - 40;
                            // The selected button gets buttonImage and the other gets
                            // altButtonImage, so the highlight moves with selectedIndex along with
                            // the marker.
                            if(selectedIndex==0){
                            	g.drawImage(buttonImage, confirmX, confirmY, Graphics.HCENTER | Graphics.VCENTER);
                            	g.drawImage(altButtonImage, cancelX, cancelY, Graphics.HCENTER | Graphics.VCENTER);
                            }else{
                            	g.drawImage(altButtonImage, confirmX, confirmY, Graphics.HCENTER | Graphics.VCENTER);
                            	g.drawImage(buttonImage, cancelX, cancelY, Graphics.HCENTER | Graphics.VCENTER);
                            }
                            break;
                    }
                }
                // State images reuse the computed slots instead of fixed offsets, so they line up
                // with the backgrounds above.
                switch (state) {
                    case 0:
                    	g.drawImage(stateImage0, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(confirmImage,confirmX,confirmY, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(cancelImage, cancelX,cancelY, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                    	g.drawImage(stateImage1, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(nextImage, confirmX,confirmY, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(leaveImage, cancelX,cancelY, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                    	g.drawImage(stateImage2, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(retryImage, confirmX,confirmY, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(leaveImage, cancelX,cancelY, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 3: // 一般文本提示
                    	if(showPanel){
                    		// The scroller is drawn 20 pixels lower than in the tipId 0 and 1
                    		// layouts.
                    		panel.paint(g, 0, 400, 270+20, true, true);
                    	}else{
                    	  g.setColor(0x000000);
                          g.drawString(message, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1),
                                Graphics.HCENTER | Graphics.TOP);	
                    	}
                        // 文本按钮
                        g.setColor(0x024C1B);
                        Image tempImg = null;
                        switch (buttons.length) {
                            case 1:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                	g.drawImage(tempImg, confirmX,confirmY, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    // confirmY minus half the font height, with TOP anchoring,
                                    // centres the label on the slot, as in the other layouts.
                                    g.drawString(buttons[0], confirmX,confirmY - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                            case 2:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
									g.drawImage(tempImg, confirmX,confirmY, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], confirmX,confirmY - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                if ((tempImg = imageForLabel(buttons[1])) != null) {
									g.drawImage(tempImg, cancelX,cancelY, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[1], cancelX,cancelY - (g.getFont().getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                        }
                        break;
                }
                if (buttons != null && buttons.length > 1) {
                	// The step is 240 pixels to match the 120-pixel slot spacing, and y equals
                	// confirmY because the +15 and -15 cancel. At 1280 by 720, index 0 gives (590,
                	// 500) and index 1 gives (830, 500).
                	GameCanvas.drawMarker(g,(ScreenConfig.screenWidth >> 1) - 120 + 240 * selectedIndex + 70, confirmY+15-15);
                }
            }
            break;
            
        // Drawn without images for the backdrop and without the background null guard, since the
        // tipId 100 skin loads no background.
        case 100:
                // 画背景
                int viewX = (ScreenConfig.screenWidth - 584) / 2;
                // A 584 by 314 box centred on screen: at 1280 by 720 its corner is (348, 203).
                int viewY = (ScreenConfig.screenHeight - 314) / 2;
                g.setColor(0xB2FA);
                // The outer rectangle is 4 pixels larger on every side (584 + 8 = 592, 314 + 8 =
                // 322), so after the inner fill only a 4-pixel frame of this colour stays visible.
                g.fillRect(viewX - 4, viewY - 4, 592, 322);
                g.setColor(0x121822);
                // The inner fill is drawn second so it covers the centre of the frame.
                g.fillRect(viewX, viewY, 584, 314);
                // From here on, buttons, titles, text and marker use the same positions as tipId
                // 2.
                if (buttons != null) {
                    switch (buttons.length) {
                        case 1:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER|Graphics.VCENTER);
                            break;
                        case 2:
                        	g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                            g.drawImage(buttonImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                            break;
                    }
                }
                switch (state) {
                    case 0:
                    	g.drawImage(stateImage0, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(confirmImage,(ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(cancelImage,(ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                    	g.drawImage(stateImage1, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(nextImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                    	g.drawImage(stateImage2, (ScreenConfig.screenWidth >> 1), ScreenConfig.screenHeight/2 - 20, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(retryImage, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                    	g.drawImage(leaveImage, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 3: // 一般文本提示
                    
                    	if(showPanel){
                    		panel.paint(g, 0xFFFFFF, 400-((1280 - ScreenConfig.screenWidth) >> 1), 270-((720 - ScreenConfig.screenHeight) >> 1), true, true);
                    	}else{
                    	  g.setColor(0xFFFFFF);
                          g.drawString(message, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) - 30,
                                Graphics.HCENTER | Graphics.TOP);	
                    	}
                        // 文本按钮
                        g.setColor(0x024C1B);
                        Image tempImg = null;
                        switch (buttons.length) {
                            case 1:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                	g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1), (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1),(ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                            case 2:
                                if ((tempImg = imageForLabel(buttons[0])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[0], (ScreenConfig.screenWidth >> 1) - 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                if ((tempImg = imageForLabel(buttons[1])) != null) {
                                    g.drawImage(tempImg, (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - 95, Graphics.HCENTER | Graphics.VCENTER);
                                } else {
                                    g.drawString(buttons[1], (ScreenConfig.screenWidth >> 1) + 150, (ScreenConfig.screenHeight >> 1) + 180 - (g.getFont().getHeight() >> 1) - 95, Graphics.HCENTER | Graphics.TOP);
                                }
                                break;
                        }
                        break;
                }
                if (buttons != null && buttons.length > 1) {
                	// Same raised marker position as tipId 2: (540, 450) or (840, 450) at 1280 by
                	// 720.
                	GameCanvas.drawMarker(g,(ScreenConfig.screenWidth >> 1) - 150 + 300 * selectedIndex + 70 - 20, (ScreenConfig.screenHeight >> 1) + 180 + 15 - 95-10);
                }
            
            break;
    }
    // Restores the font saved at entry. Every case breaks out to here, so no path returns early
    // with the bold font still set.
    g.setFont(oldFont);
    }

}
