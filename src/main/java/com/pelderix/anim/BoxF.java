/*
 * Holds a float rectangle and animates it through a queue of intermediate boxes: moveAnchor, move
 * and grow split a change into steps of roughly _speed pixels and append them, and each
 * transform() call copies the oldest step into this box until it returns false. The queue and step
 * size are static, so all BoxF objects share one queue and whichever box calls transform()
 * receives the steps. Each planner starts from the box's current values, not from the last queued
 * step, and setAnchor must run before moveAnchor.
 */
package com.pelderix.anim;

import android.graphics.Rect;

import java.util.ArrayList;

public class BoxF {

	public float	_x, _y, _width, _height;
	/**
	 * One queue shared by all boxes, oldest step first.
	 */
	private static ArrayList<BoxF>	_transformations	= new ArrayList<BoxF>();
	private final static String	TAG							= BoxF.class.getCanonicalName();
	/**
	 * Offset from the anchor to the top-left corner and the anchor distance, set by setAnchor and
	 * rebased after each moveAnchor.
	 */
	private float									_dax, _day, _ad;
	private static int						_speed	= 2;

	public BoxF(int x, int y, int width, int height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public BoxF(float x, float y, float width, float height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public void setAnchor(float ax, float ay, float ad) {
		_dax = _x - ax;
		_day = _y - ay;
		_ad = ad;
	}

	public boolean transform() {
		if (_transformations.size() > 0) {
			BoxF tt = _transformations.remove(0);
			_x = tt._x;
			_y = tt._y;
			_width = tt._width;
			_height = tt._height;
			return true;
		}
		return false;
	}

	public boolean isTransforming() {
		return _transformations.size() > 0;
	}

	/**
	 * Right and bottom come from the rounded corner plus the rounded size.
	 */
	public Rect getRect() {
		return new Rect(getSX(), getSY(), getSX() + getSWidth(), getSY() + getSHeigth());
	}

	public int getSX() {
		return Math.round(_x);
	}

	public int getSY() {
		return Math.round(_y);
	}

	public int getSWidth() {
		return Math.round(_width);
	}

	public int getSHeigth() {
		return Math.round(_height);
	}

	public boolean inBounds(float xx, float yy) {

		return xx > _x && yy > _y && xx < _x + _width && yy < _y + _height;
	}

	public String toString() {

		return "x=" + Math.round(_x) + ", y=" + Math.round(_y) + ",wd=" + Math.round(_width) + ",ht=" + Math.round(_height);
	}

	/**
	 * Unlike Anime, zoom here is new distance over stored distance: ad 200 against _ad 100 doubles
	 * both the offset and the size; heights outside 10 to 800 are refused.
	 */
	public void moveAnchor(float ax, float ay, float ad) {
		float x = _x, y = _y, w = _width, h = _height;
		float zoom = ad / _ad;
		float dx = x - _dax * zoom - ax;
		float dy = y - _day * zoom - ay;
		float theight = h * zoom;
		if (theight < 10 || theight > 800)
			return;
		float twidth = w * zoom;
		float dht = theight - h;
		float dwd = twidth - w;
		float dist = (float) Math.sqrt(dx * dx + dy * dy);
		if (Math.abs(dht) <= _speed) {
			x -= dx;
			y -= dy;
			BoxF t = new BoxF(x, y, twidth, theight);
			_transformations.add(t);
		} else {
			// Step count from the distance travelled or the height change, whichever is larger;
			// here the height change exceeds _speed, so there is at least one step.
			int times = (int) Math.abs(Math.max(dist, Math.abs(dht)) / _speed);
			float dhtdelta = dht / times;
			float dwddelta = dwd / times;
			float ddx = dx / times;
			float ddy = dy / times;
			for (int i = 0; i < times; i++) {
				x -= ddx;
				y -= ddy;
				w += dwddelta;
				h += dhtdelta;
				BoxF t = new BoxF(x, y, w, h);
				_transformations.add(t);
			}
		}
		// Rebases on the last planned position so the next call continues from it.
		_ad = ad;
		_dax = x - ax;
		_day = y - ay;
	}

	/**
	 * Queues straight-line steps to (X, Y) at constant size. Example: 5 pixels at speed 2 gives 2
	 * steps of 2.5 that land on the target, while 2 pixels or less is one jump.
	 */
	public void move(float X, float Y) {
		float x = _x, y = _y, w = _width, h = _height;
		float dx = x - X, dy = y - Y;
		float dist = (float) Math.sqrt(dx * dx + dy * dy);
		if (dist <= _speed) {
			BoxF t = new BoxF(x - dx, y - dy, w, h);
			_transformations.add(t);
		} else {
			int times = (int) Math.abs(dist / _speed);
			float ddx = dx / times;
			float ddy = dy / times;
			for (int i = 0; i < times; i++) {
				x -= ddx;
				y -= ddy;
				BoxF t = new BoxF(x, y, w, h);
				_transformations.add(t);
			}
		}
	}

	/**
	 * Scales about the centre; heights outside 10 to 800 are refused. Example: height 60 at ratio
	 * 2 gives dht 60, so 30 steps of +2 height.
	 */
	public void grow(float ratio) {

		float x = _x, y = _y, w = _width, h = _height;
		float theight = h * ratio;
		if (theight < 10 || theight > 800)
			return;
		float twidth = w * ratio;
		float dht = theight - h;
		float dwd = twidth - w;
		if (Math.abs(dht) <= _speed) {
			BoxF t = new BoxF(x - dwd / 2, y - dht / 2, twidth, theight);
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
				BoxF t = new BoxF(x, y, w, h);
				_transformations.add(t);
			}
		}
	}
}
