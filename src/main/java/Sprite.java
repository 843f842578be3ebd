/*
 * A rectangle at a position, hit-tested by contains and, unless hidden, drawn as its image
 * anchored at the top-left corner or, when no image is set, as a rectangle filled with its colour.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
	public int x;

	public int y;

	public int width;

	public int height;

	public int color = 0xffffff;

	public Image image;
	
	public boolean hidden;

	public Sprite(Image image, int x, int y) {
		this(x, y, image.getWidth(), image.getHeight());
		this.image = image;
	}

	private Sprite(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		hidden=false;
	}

	/**
	 * Bounds are strict: with x 10 and width 20, mx 11 to 29 hit, but 10 and 30 do not.
	 */
	public final boolean contains(int mx, int my) {
		if (x < mx && (x + width) > mx && y < my && (y + height) > my)
			return true;
		return false;
	}
	
	public final void paint(Graphics g) {
		if(!hidden) {
			if (image != null) {
				g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.setColor(color);
				g.fillRect(x, y, width, height);
			}
		}
	}

}
