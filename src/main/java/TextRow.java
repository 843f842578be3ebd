/*
 * Splits a line of text at the first "-" and first "/" into three columns, drawn wrapped at x,
 * x+190 and x+430; lineHeight is the wrapped height of the first column only.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRow
{
	public String[] parts;
	
	public int x;
	public int y;
	public int maxWidth;
	public int lineHeight;
	
	public TextRow(String text, int x, int y, int maxWidth, Font textFont)
	{
		// For "a-b/c" the parts are "a", "b" and "c"; without a "-", the whole text becomes one
		// part.
		int firstDivider=text.indexOf("-");
		int secondDivider=text.indexOf("/");
		if(firstDivider!=-1)
		{
			parts=new String[3];
			parts[0]=text.substring(0, firstDivider);
			parts[1]=text.substring(firstDivider+1, secondDivider);
			parts[2]=text.substring(secondDivider+1, text.length());
		}
		else
		{
			parts=new String[1];
			parts[0]=text;
		}
		this.x=x;
		this.y=y;
		this.maxWidth=maxWidth;
		this.lineHeight=TextUtils.countLines(parts[0], textFont, maxWidth)*textFont.getHeight();
	}
	
	public final void paint(Graphics g)
	{
		// A one-part row draws nothing.
		if(parts.length>1)
		{
			TextUtils.drawWrapped(parts[0], g, x, y, maxWidth, Graphics.TOP|Graphics.LEFT);
			TextUtils.drawWrapped(parts[1], g, x+190, y, maxWidth, Graphics.TOP|Graphics.LEFT);
			TextUtils.drawWrapped(parts[2], g, x+430, y, maxWidth, Graphics.TOP|Graphics.LEFT);
			System.out.println(parts[0]+"-"+parts[1]+"-"+parts[2]);
		}
	}
}
