/*
 * Tracks one on-screen rectangle and animates both its frame counter and its geometry. Position
 * and size live in static fields, so every Anime shares them, and every constructor that takes
 * coordinates overwrites them; getInstance hands out a shared object that destroy drops. The
 * resize methods change the geometry at once, while moveAnchor, grow and updatePosition build step
 * objects into a list that transform() pops one at a time; since each step's constructor already
 * wrote the shared geometry, the rectangle holds the last step's values as soon as the list is
 * built. setAnchor must run before moveAnchor, and the screen size checked by
 * resizeRatioAroundCenterByDistance comes from setParams or the six- or seven-argument
 * constructor.
 */
package com.pelderix.anim;

import android.graphics.Rect;
import android.util.Log;

import com.pelderix.preview.ZoobleCameraPreviewluminosity;

import java.util.ArrayList;

public class Anime implements AnimationConstants {

	/**
	 * Built on first use by getInstance with the no-argument constructor and cleared by destroy,
	 * so the next getInstance makes a fresh object.
	 */
	private static Anime	instance;
	 /**
	  * Static, so one rectangle is shared by all instances; each coordinate constructor, including
	  * the ones run for queued steps, overwrites it.
	  */
	 public static float	_x, _y, _width, _height;
	/**
	 * Offset from the anchor point to the top-left corner and the reference anchor distance, set
	 * by setAnchor and rebased after each moveAnchor.
	 */
	private float	_dax, _day, _ad;
	/**
	 * Set only by setAnchor1 and read only by toString in this class.
	 */
	private float	_ax, _ay;
	/**
	 * Step size in pixels for the queued animations; height changes at or below it are done in one
	 * step. 3 by default.
	 */
	private int	_speed;
	/**
	 * Offset from the touch point to the top-left corner, taken at finger down so dragging keeps
	 * that grip.
	 */
	private int	_fx;
	private int	_fy;
	/**
	 * Frame count, set only by the seven-argument constructor; left at 0 it pins the frame at 0.
	 */
	private int	_count;
	 int		vx			= 2;
	int		tx			= 0;
	private int	_zOrder	= 0;
	private int	_radius	= 50;
	private int	_currentFrame;
	private int	_type;
	private int	_direction;
	/**
	 * Planned steps, oldest first; transform() removes from the front.
	 */
	private ArrayList<Anime>	_transformations;
	/**
	 * Milliseconds over which updatePosition blends x toward its target; 200 by default.
	 */
	private long									total_time;
	private long									start_time;
	long									time_now;
	/**
	 * Stays 0 unless setParams or the six- or seven-argument constructor sets it.
	 */
	private float screenWidth;
	private float screenHeight;


	/**
	 * Every coordinate constructor chains here first, so the defaults and the empty list exist
	 * before geometry is assigned.
	 */
	public Anime() {
		_currentFrame = 0;
		_type = 1;
		_direction = 1;
		_speed = 3;
		_transformations = new ArrayList<Anime>();
		total_time = 200;
	}

	public Anime(float x, float y, float width, float height) {
		this();
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public Anime(float x, float y, float width, float height, float screenWidth, float screenHeight) {
		this();
		_x = x;
		_y = y;
		_width = width;
		_height = height;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public Anime(float x, float y, float width, float height, float screenWidth, float screenHeight, int count) {
		this(x, y, width, height, screenWidth, screenHeight);
		_count = count;
	}

	public static Anime getInstance() {
		if (instance == null) instance = new Anime();

		return instance;
	}

	/**
	 * For 40x60, resizeAbsoluteAroundCenter(30) asks for ratio 90/60 = 1.5, giving 60x90; both
	 * sides are under 100, so nothing changes.
	 */
	public static void main(String[] args) throws Exception {
		Anime rect = new Anime(100, 100, 40, 60, 480f, 320f);
		System.out.println("Initial rect=" + rect);
		System.out.println("After resizing by half rect=" + rect);
		rect.resizeAbsoluteAroundCenter(30);
		System.out.println("After increasing height by 30 rect=" + rect);

		// The anchor equals the top-left corner, so both stored offsets are 0.
		rect.setAnchor(100, 100, 3);
		System.out.println("after settign anchor rect=" + rect);

		System.out.println("aftermoving anchor by 10 x rect=" + rect);

		System.out.println("aftermoving anchor by 10 y rect=" + rect);

		System.out.println("aftermoving anchor by 10 y rect=" + rect);
		System.out.println("----------------------------------------");

		// Building this object overwrites the shared geometry, so rect now reports the same
		// values; both top resizes below ask for heights 70 and 50, not above 80, so neither
		// applies.
		Anime rectangle = new Anime(50, 50, 40, 60, 480f, 320f);
		System.out.println("Starting Rectangle=" + rectangle);
		rectangle.resizeAbsoluteAroundTop(10);
		System.out.println("after resizing on top by 10 rect=" + rectangle);
		rectangle.resizeAbsoluteAroundTop(-10);
		System.out.println("after resizing on top by -10 rect=" + rectangle);
	}

	/**
	 * Branches on the preview's rotation angle: 0, 180 and 90 store the values as given, 270
	 * shifts x left by 222, and any other angle leaves every field unchanged.
	 */
	public void setParams(float X, float y, float width, float height, float screenWidth, float screenHeight) {
		if ( ZoobleCameraPreviewluminosity.rotation_angle == 0 || ZoobleCameraPreviewluminosity.rotation_angle == 180){
			_x = X;
			_y = y;
			_width = width;
			_height = height;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
		} else if( ZoobleCameraPreviewluminosity.rotation_angle == 90 ) {
			_x = X ;
			_y = y;
			_width = width;
			_height = height;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			Log.e("90","90____________________");
		} else if( ZoobleCameraPreviewluminosity.rotation_angle == 270 ) {
			_x = X -222 ;
			_y = y;
			_width = width;
			_height = height;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			Log.e("270","270####################");
		}
	}

	/**
	 * Also replaces _speed, which sets the step size used by moveAnchor and grow.
	 */
	public void setAnchor1(float ax, float ay, int speed) {
		_ax = ax;
		_ay = ay;
		_speed = speed;
	}

	/**
	 * Example: x 100 with ax 80 stores _dax 20; moveAnchor later scales this offset by stored over
	 * new distance.
	 */
	public void setAnchor(float ax, float ay, float ad) {
		_dax = _x - ax;
		_day = _y - ay;
		_ad = ad;
	}

	public boolean isTransforming() {
		return _transformations.size() > 0;
	}

	/**
	 * Returns early when the current distance from the anchor differs from the stored offset by
	 * under 10 on both axes: _x 100, _dax 0 and ax 105 give 5, so nothing is queued and the anchor
	 * state is kept.
	 */
	public void moveAnchor(float ax, float ay, float zoomCounter) {
		int defX = (int) Math.abs(Math.abs(ax - _x) - Math.abs(_dax));
		int defY = (int) Math.abs(Math.abs(ay - _y) - Math.abs(_day));
		System.out.println("defX = "+defX+",  defY = "+defY);
		if (defX < 10 && defY < 10) {
			return;
		}
		float x = _x, y = _y, w = _width, h = _height;
		// zoom is stored distance over new distance; the target corner is ax plus _dax times zoom,
		// and dx is how far the current corner sits past it.
		float zoom = _ad / zoomCounter;
		float dx = x - _dax * zoom - ax;
		float dy = y - _day * zoom - ay;
		float theight = h * zoom;

		// Heights outside 10 to 800 abandon the move without rebasing the anchor state.
		if (theight < 10 || theight > 800) {
			return;
		}

		float twidth = w * zoom;
		float dht = theight - h;
		float dwd = twidth - w;
		float dist = (float) Math.sqrt(dx * dx + dy * dy);

		if (Math.abs(dht) <= _speed) {
			x -= dx;
			y -= dy;
			Anime t = new Anime(x, y, twidth, theight);
			_transformations.add(t);
		} else {
			// Step count is the travel distance or the height change, whichever is larger, over
			// _speed; here the height change exceeds _speed, so there is at least one step.
			int times = (int) Math.abs(Math.max(dist, Math.abs(dht)) / _speed);
			// Example: height 60 to 120 at speed 3 with no travel gives 20 steps, each adding 3 to
			// height and 2 to a width going from 40 to 80.
			float dhtdelta = dht / times;
			float dwddelta = dwd / times;
			float ddx = dx / times;
			float ddy = dy / times;
			for (int i = 0; i < times; i++) {
				x -= ddx;
				y -= ddy;
				
				w += dwddelta;
				h += dhtdelta;
				Anime t = new Anime(x, y, w, h);
				_transformations.add(t);
			}
		}
		// Rebases on the final step so the next call measures from where this one ended.
		_ad = zoomCounter;
		_dax = x - ax;
		_day = y - ay;
	}

	/**
	 * Strict comparisons, so a point on an edge counts as outside.
	 */
	public boolean inBounds(float xx, float yy) {
		return xx > _x && yy > _y && xx < _x + _width && yy < _y + _height;
	}

	/**
	 * Example: _x 100 touched at 130 stores -30; dragging to 200 then puts _x at 170.
	 */
	public void setFingerDownPosition(int x, int y) {
		_fx = (int) (_x - x);
		_fy = (int) (_y - y);
	}

	public void setHologramPosition(int x, int y) {
		x = x + _fx;
		y = y + _fy;
		
		_x = x;
		_y = y;
	}

	/**
	 * Scales the hologram around its centre by the given ratio.
	 * The resize is skipped when both sides would be below 100, or when
	 * either side would exceed the screen height plus 1000.
	 *
	 * @param scaling
	 */

	public void resizeRatioAroundCenter( float scaling ) {
		// Example: 40x60 at scaling 2 becomes 80x120, with x down by 20 and y down by 30 so the
		// centre stays put.
		float desiredHeight, desiredWidth;
		desiredHeight = _height * scaling;
		desiredWidth = _width * scaling;
		if( desiredHeight < 100 && desiredWidth < 100 ) {
			return;
		}
		if( desiredHeight <= ( ZoobleCameraPreviewluminosity._sHeight + 1000 ) && desiredWidth <= ( ZoobleCameraPreviewluminosity._sHeight + 1000 ) ) {

			float heightDelta, widthDelta;

			heightDelta = desiredHeight - _height;
			widthDelta = desiredWidth - _width;

			this._x = this._x - widthDelta / 2;
			this._y = this._y - heightDelta / 2;
			this._height = desiredHeight;
			this._width = desiredWidth;
        }

	}

	/**
	 * Removes the oldest step and reports whether there was one; it copies no values, because the
	 * shared geometry was already written when the steps were built.
	 */
	public boolean transform() {
		if (_transformations.size() > 0) {
			_transformations.remove(0);

			return true;
		}

		return false;

	}

	/**
	 * Heights outside 80 to 800 are refused. Example: 40x60 at 1.5 targets 60x90; dht 30 at speed
	 * 3 gives 10 steps of +3 height and +2 width, each moving x by -1 and y by -1.5 to keep the
	 * centre.
	 */
	public void grow(float ratio) {

		float x = _x, y = _y, w = _width, h = _height;
		float theight = h * ratio;
		if (theight < 80 || theight > 800)
			return;

		float twidth = w * ratio;
		float dht = theight - h;
		float dwd = twidth - w;

		if (Math.abs(dht) <= _speed) {
			Anime t = new Anime(x - dwd / 2, y - dht / 2, twidth, theight);
			_transformations.add(t);
		} else {

			int times = (int) Math.abs(dht / _speed);

			float dhtdelta = dht / times;
			float dwddelta = dwd / times;

			for (int i = 0; i < times; i++) {

				x -= dwddelta / 2;
				y -= dhtdelta / 2;
				w += dwddelta;
				h += dhtdelta;
				Anime t = new Anime(x, y, w, h);
				_transformations.add(t);
			}
		}
	}
	/**
	 * Blends x toward X by the fraction of total_time elapsed, compounding each pass, and spins on
	 * the calling thread until x is within 1 of X; then one step at (X, Y) with the size unchanged
	 * is queued.
	 */
	public void updatePosition(float X, float Y) {
		float x = _x, width = _width, height = _height;
		start_time = System.currentTimeMillis();
		time_now = start_time;
		do {
			double d = (double) (time_now - start_time) / total_time;
			x = (float) (x * (1 - d) + X * d);
			System.out.println(Math.abs(x - X));
			if (Math.abs(x - X) < 1) {
				Anime t = new Anime(X, Y, width, height);
				_transformations.add(t);
				break;
			}
			time_now = System.currentTimeMillis();
		} while (true);
	}

	/**
	 * Delta 30 on height 60 gives ratio 1.5, and the width scales by the same ratio.
	 */
	public void resizeAbsoluteAroundCenter(float delta) throws BadValueException {
		float ratio = (_height + delta) / _height;
		resizeRatioAroundCenter(ratio);
	}

	/**
	 * No size limits here; the horizontal centre is kept, and the vertical centre only while the
	 * bottom edge is within screenHeight, otherwise the top stays fixed.
	 */
	public void resizeRatioAroundCenterByDistance(float distanceRatio) throws BadValueException{

		float desiredHeight;
		float desiredWidth;
		float heightDelta;
		float widthDelta;

		desiredHeight = _height * distanceRatio;
		desiredWidth = _width * distanceRatio;

		heightDelta = desiredHeight - _height;
		widthDelta = desiredWidth - _width;

		this._x = this._x - widthDelta / 2;
		// Checked with the old height, before the new size is stored.
		if( !isHologramReachedBottom() ) {
			this._y = this._y - heightDelta / 2;
		}
		this._height = desiredHeight;
		this._width = desiredWidth;
	}

	/**
	 * With screenHeight still 0, any rectangle whose y plus height is positive counts as past the
	 * bottom.
	 */
	private boolean isHologramReachedBottom() {
		return this._y + this._height > screenHeight;
	}

	/**
	 * Scales the hologram keeping its bottom edge fixed.
	 * Only applied when the new height exceeds 80 and the top is above -10.
	 *
	 * @param scaling
	 */
	public void resizeRatioAroundTop(float scaling) throws BadValueException {

		// Example: height 100 at 1.2 gives 120, so y drops by 20 and the bottom edge stays where
		// it was.
		float desiredHeight = _height * scaling;
		float desiredWidth = _width * scaling;
		if (desiredHeight > 80 && _y > -10) {
			float heightDelta = desiredHeight - _height;
			float widthDelta = desiredWidth - _width;
			_x -= widthDelta / 2;
			_y = _y - heightDelta;
			_height = desiredHeight;
			_width = desiredWidth;
		}
	}

	public void resizeAbsoluteAroundTop(float delta) throws BadValueException {
		float ratio = (_height + delta) / _height;
		resizeRatioAroundTop(ratio);
	}

	// Type 2 loops, type 4 bounces back at the ends, type 1 plays once;
	// direction 1 counts up and direction 2 counts down.
	public void incrCurrentFrame() throws AnimationOverException {
		// One frame or fewer keeps the frame at 0 and never signals the end.
		if (_count <= 1) {
			_currentFrame = 0;
			return;
		}
		// With 3 frames, type 4 runs 0, 1, 2, 1, 0, 1; type 1 runs 0, 1, 2 and then throws.
		if (_currentFrame == _count - 1) {
			if (_type == 2) {
				_currentFrame = 0;
			} else if (_type == 4) {
				_currentFrame--;
				_direction = 2;
			} else
				throw new AnimationOverException("Dir=" + _direction + ", curFrame=" + _currentFrame + ", cnt=" + _count);

		} else if (_currentFrame == 0) {
			// Types 1, 2 and 4 step forward from frame 0, type 4 also switching back to counting
			// up; any other type throws.
			if (_type == 2) {
				_currentFrame++;
			} else if (_type == 4) {
				_currentFrame++;
				_direction = 1;
			} else if (_type == 1) {
				_currentFrame++;
			} else
				throw new AnimationOverException("Dir=" + _direction + ", curFrame=" + _currentFrame);

		} else if (_direction == 1) {
			// A middle frame steps by _direction whatever _type is; a direction other than 1 or 2
			// throws.
			_currentFrame++;
		} else if (_direction == 2) {
			_currentFrame--;
		} else
			throw new AnimationOverException("Dir=" + _direction + ", curFrame=" + _currentFrame);
	}

	/**
	 * Wraps from 0 to the last frame and ignores _type and _direction.
	 */
	public void decrCurrentFrame() throws AnimationOverException {
		if (_count <= 1) {
			_currentFrame = 0;
			return;
		}
		if (_currentFrame == 0) {
			_currentFrame = _count - 1;
		} else {
			_currentFrame--;
		}
	}

	public int getCurrentFrame() {
		return _currentFrame;
	}

	public void setCurrentFrame(int frame) {
		_currentFrame = frame;
	}

	/**
	 * Example: 5 frames at frame 2 leaves 3.
	 */
	public int getRemainingFrame() {
		return _count - _currentFrame;
	}

	public void setType(int type) {
		_type = type;
	}

	public int getCount() {
		return _count;
	}

	public int getRadius() {
		return _radius;
	}

	public void setRadius(int radius) {
		_radius = radius;
	}

	public int getZOrder() {
		return _zOrder;
	}

	public void setZOrder(int zOrder) {
		_zOrder = zOrder;
	}

	/**
	 * The getters round half up to whole pixels.
	 */
	public int getX() {
		return Math.round(_x);
	}

	public int getY() {
		return Math.round(_y);
	}

	public int getWidth() {
		return Math.round(_width);
	}

	public int getHeigth() {
		return Math.round(_height);
	}

	/**
	 * Maps from an sw by sh source to a dw by dh destination, truncating each edge: x 100 with sw
	 * 480 and dw 960 gives left 200.
	 */
	public Rect getImageRectagle(int sw, int sh, int dw, int dh) {
		float eleft, etop, eright, ebottom;
		eleft = _x;
		etop = _y;
		eright = _x + _width;
		ebottom = _y + _height;
		// Returning the real image position wrt srcWidth and SrcHeight
		return new Rect((int) (eleft / sw * dw), (int) (etop / sh * dh), (int) (eright / sw * dw), (int) (ebottom / sh * dh));
	}

	/**
	 * Same mapping with the axes swapped: y becomes left, x becomes top, height runs across and
	 * width runs down.
	 */
	public Rect getImageRectagle_horizontal(int sw, int sh, int dw, int dh) {
		float eleft, etop, eright, ebottom;
		eleft = _y;
		etop = _x;
		eright = _y + _height;
		ebottom = _x + _width;
		// Returning the real image position wrt srcWidth and SrcHeight
		return new Rect((int) (eleft / sw * dw), (int) (etop / sh * dh), (int) (eright / sw * dw), (int) (ebottom / sh * dh));
	}

	/**
	 * Moves the shared x, so every instance sees it.
	 */
	public void incrementXBy(float del_x) {
		_x += del_x;
	}

	public String toString() {
		return "x=" + Math.round(_x) + ", y=" + Math.round(_y) + ",wd=" + Math.round(_width) + ",ht=" + Math.round(_height) + "AnchorX=" + _ax + ", AnchorY=" + _ay;
	}

	private boolean	zooming	= false;

	public void setZoom(boolean b) {
		zooming = b;
	}

	public boolean isZooming() {
		return zooming;
	}

	private boolean	anchor	= false;

	/**
	 * This overload only sets a flag and leaves the anchor offsets alone.
	 */
	public void setAnchor(boolean b) {
		anchor = b;
	}

	public boolean isAnchored() {
		return anchor;
	}

	/**
	 * Clears the shared instance and zeroes the static geometry and anchor state; the step list,
	 * frame state and screen size are kept.
	 */
	public void destroy() {
		instance = null;
		_dax = 0.0f;
		_day = 0.0f;
		_ad = 0.0f;
		_x = 0.0f;
		_y = 0.0f;
		_width = 0.0f;
		_height = 0.0f;
	}

}
