/*
 * A two-image button that arms on press and fires on release: hitTest moves state from 0 to 1 when
 * the point lands on it, and checkClick returns true only if the button was armed and the release
 * point hits it again, leaving state at 0 either way. draw shows images[state], so the second
 * image appears while the button is held.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageButton {
	public Image[] images;
	/**
	 * 0 is idle and 1 is pressed; it indexes both images and stateColors.
	 */
	public byte state = 0;
	public byte hitMode = 1;
	public int posX, posY;
	public int width, height;
	public int[] stateColors = { 0x000000, 0xff0000 };
	public String label = "button";
	public int labelColor = 0x000000;
	public int labelX, labelY;
	public Sprite hitSprite;
	/**
	 * Shared by all buttons and bumped by each four-argument constructor to build the default
	 * label; as a byte it wraps to -128 after 127.
	 */
	public static byte nextId;

	public final void setPosition(int lx, int ly) {
		posX = lx;
		posY = ly;
	}

	public ImageButton() {
		images = new Image[2];
	}

	public ImageButton(int x, int y, String img1, String img2) {
		posX = x;
		posY = y;
		if (this.images == null) {
			this.images = new Image[2];
		}
		try {
			this.images[0] = Image.createImage(img1);
		} catch (Exception e) {
		}
		try {
			this.images[1] = Image.createImage(img2);
		} catch (Exception e) {
		}
		// A missing image falls back to the other. If both fail, width and height stay 0 and a
		// bounds hit can never happen.
		if (this.images[1] == null && this.images[0] != null) {
			this.images[1] = this.images[0];
		} else if (this.images[0] == null) {
			this.images[0] = this.images[1];
		}
		if (this.images[0] != null) {
			width = this.images[0].getWidth();
			height = this.images[0].getHeight();
		}
		hitMode = 1;
		nextId++;
		label = "button" + nextId;
	}

	/**
	 * Only an idle button can be hit; an already pressed one returns false and stays pressed.
	 */
	public final boolean hitTest(int x, int y) {
		boolean hit = false;
		if (state == 0) {
			hit = (hitMode == 2 && images != null) ? hitTestPixels(x, y)
					: hitTestBounds(x, y);
			if (hit) {
				state = 1;
			}
		}
		return hit;
	}

	private boolean hitTestBounds(int x, int y) {
		return (x > posX) && (x < posX + width) && (y > posY)
				&& (y < posY + height);
	}

	private boolean hitTestPixels(int x, int y) {
		if (hitSprite == null) {
			hitSprite = new Sprite(Image.createImage(2, 2));
		}
		hitSprite.setPosition(x, y);
		// With pixelLevel false, collidesWith compares the 2 by 2 sprite's bounds with the image's
		// bounds, so a hit is a rectangle overlap.
		return (images[0] != null) ? hitSprite.collidesWith(images[0], posX,
				posY, false) : hitSprite.collidesWith(images[1], posX, posY,
				false);
	}

	public final boolean checkClick(int x, int y) {
		if (state == 1) {
			state = 0;
			hitTest(x, y);
			if (state == 1) {
				state = 0;
				return true;
			}
		}
		return false;
	}

	public final void draw(Graphics g) {
		if (images != null) {
			if (images[state] != null)
				g.drawImage(images[state], posX, posY, Graphics.TOP
						| Graphics.LEFT);
		} else {
			// Both constructors allocate images, so this branch runs only if images is later set
			// to null; a colour of 0xffffffff skips the fill.
			if (stateColors[state] != 0xffffffff) {
				g.setColor(stateColors[state]);
				g.fillRect(posX, posY, width, height);
			}
			if (label != null) {
				g.setColor(labelColor);
				g.drawString(label, labelX, labelY, Graphics.TOP
						| Graphics.LEFT);
			}
		}
	}
}
