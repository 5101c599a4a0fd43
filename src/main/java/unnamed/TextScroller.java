/*
 * Lays the text out into lines on the first paint after construction or setText, then draws them
 * clipped inside a fixed 490 by 260 area that scrolls up once the text is taller than the area. In
 * the markup, a '<' followed by "/n" ends a line, and "<color|text>" draws text in the decimal RGB
 * color given before the '|'. Scrolling waits 20 paints, moves 1.5 px per paint, and restarts from
 * below the area after the last line leaves the top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 文本滚动器：滚动文本
 */
public final class TextScroller
{
	private StringBuffer text;

	private StringBuffer lineBuffer;

	private ObjectList lines;

	private int areaWidth;

	private int areaHeight;

	private int scrollOffset;

	/**
	 * Paints to wait before scrolling; set back to 20 each time the text returns to offset 0.
	 */
	private int pauseTicks = 20;

	public TextScroller(String text, int width, int height)
	{
		this.text = new StringBuffer();
		this.lineBuffer = new StringBuffer();
		this.areaWidth = 580 - 90;
		this.areaHeight = 260;
		this.text.append(text);
	}

	public final void setText(String text)
	{
		this.text.setLength(0);
		this.text.append(text);
		// Dropping lines makes the next paint lay out the new text.
		if (this.lines != null)
		{
			this.lines.clear();
			this.lines = null;
		}
		this.pauseTicks = 20;
		this.scrollOffset = 0;
	}

	public final void paint(Graphics g, int color, int x, int y, boolean clip,
			boolean autoClear)
	{
		if (this.lines == null)
		{
			// Wrapping stops one fullwidth comma short of the area width, which leaves room for a
			// trailing character.
			int w = this.areaWidth
					- g.getFont().charWidth(
							'\uff0c');
			this.lines = new ObjectList();
			StringBuffer line = new StringBuffer();
			int lineWidth = 0;
			boolean isColorTag = false;
			StringBuffer colorTag = new StringBuffer();
			for (int i = 0; i < this.text.length(); i++)
			{
				char ch = this.text.charAt(i);
				if (ch == '<')
				{
					if (this.text.charAt(i + 1) == '/'
							&& this.text.charAt(i + 2) == 'n')
					{
						this.lines.add(line.toString());
						lineWidth = 0;
						line.setLength(0);
						// Together with the loop's i++, this skips four characters: "</n" and the
						// one after it.
						i += 3;
						continue;
					}
					colorTag.setLength(0);
					// Copies the tag head, from '<' through '|', into the line without measuring
					// it, and keeps it in colorTag to reopen the color on a wrapped line.
					for (int j = i; j < this.text.length(); j++)
					{
						line.append(this.text.charAt(j));
						colorTag.append(this.text.charAt(j));
						if (this.text.charAt(j) == '|')
						{
							i = j;
							break;
						}
					}
					isColorTag = true;
					continue;
				}
				else if (ch == '>')
				{
					isColorTag = false;
				}
				else
				{
					lineWidth += g.getFont().charWidth(ch);
				}
				if (lineWidth >= w)
				{
					// A wrap inside a colored run closes the run with '>' here and reopens it with
					// the saved head on the new line.
					if (isColorTag)
					{
						line.append('>');
					}
					this.lines.add(line.toString());
					lineWidth = 0;
					line.setLength(0);
					if (isColorTag)
					{
						line.append(colorTag.toString());
					}
				}
				line.append(ch);
			}
			if (line.length() > 0)
			{
				this.lines.add(line.toString());
			}
			line.setLength(0);
		}
		int lineHeight = g.getFont().getHeight();
		Utils.saveClip(g);
		g.setClip(x, y, this.areaWidth, this.areaHeight);
		for (int i = 0; i < this.lines.size(); i++)
		{
			String line = (String) this.lines.get(i);
			// Each line is centred by half the width it leaves free in the area.
			drawLine(
					g,
					line,
					color,
					x + (this.areaWidth - g.getFont().stringWidth(line) >> 1),
					y + lineHeight * i - (this.scrollOffset >> 8));
		}
		Utils.restoreClip(g);
		if (this.pauseTicks > 0)
		{
			this.pauseTicks--;
		}
		else
		{
			int totalHeight = this.lines.size() * lineHeight;
			if (totalHeight > this.areaHeight)
			{
				// The offset is in 1/256 px, so 384 moves the text 1.5 px per paint.
				this.scrollOffset += 384;
				if (this.scrollOffset >> 8 >= totalHeight)
				{
					this.scrollOffset = -this.areaHeight << 8;
				}
				else if (this.scrollOffset >> 8 == 0)
				{
					this.pauseTicks = 20;
				}
			}
		}
	}

	/**
	 * Draws one laid-out line char by char in defaultColor; a "<color|" head switches the color
	 * until '>', and a color that fails to parse falls back to defaultColor.
	 */
	private void drawLine(Graphics g, String text, int defaultColor, int x,
			int y)
	{
		for (int i = 0; i < text.length(); i++)
		{
			g.setColor(defaultColor);
			char ch = text.charAt(i);
			if (ch == '<')
			{
				for (int j = i + 1; j < text.length(); j++)
				{
					if (text.charAt(j) == '|')
					{
						i = j;
						break;
					}
					this.lineBuffer.append(text.charAt(j));
				}
				int color = defaultColor;
				try
				{
					color = Integer.parseInt(this.lineBuffer.toString());
				}
				catch (Exception e)
				{
					// 颜色值无法解析时使用默认颜色
				}
				g.setColor(color);
				this.lineBuffer.setLength(0);
				// Tag characters themselves are never drawn.
				for (int j = i + 1; j < text.length(); j++)
				{
					char c = text.charAt(j);
					if (c == '>')
					{
						i = j;
						break;
					}
					g.drawChar(c, x, y, Graphics.TOP | Graphics.LEFT);
					x += g.getFont().charWidth(c);
				}
			}
			else
			{
				g.drawChar(ch, x, y, Graphics.TOP | Graphics.LEFT);
				x += g.getFont().charWidth(ch);
			}
		}
	}

}
