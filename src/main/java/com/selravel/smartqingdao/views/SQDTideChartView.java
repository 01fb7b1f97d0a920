/*
 * Draws a tide chart: a time axis with ticks and labels, an optional vertical axis with guides at
 * the lowest and highest data values, and a smooth curve through the data points. It also draws an
 * orange current-time marker and a labelled box for each point. Callers set the data range with
 * setXYRange, the points with setpoints and the labels with setAxisName, and onDraw draws nothing
 * until points are set. convetX and convertY map data coordinates into pixels inside fixed
 * margins. The first complete draw stores curve paths and marker geometry in the cash lists for
 * later frames to replay, and setXYRange or setpoints clear them.
 */
package com.selravel.smartqingdao.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SQDTideChartView extends View {

	// 获取view大小
	float W, H;

	/**
	 * Data range from setXYRange; convetX and convertY divide by MAX_X - MIN_X and MAX_Y - MIN_Y,
	 * so each pair must differ before drawing.
	 */
	float MAX_X = 0, MIN_X = 0, MAX_Y = 0, MIN_Y = 0;

	float screenx, screeny;

	/**
	 * D is the data-x span of one curve segment and BR half of it, used as the horizontal offset
	 * of the Bezier control points; both are recomputed on every curve draw.
	 */
	float D = 0, BR = 0;

	float BDY1 = 0, BDY2 = 0;
	Path path = new Path();
	RectF rf;

	Paint p = new Paint();
	Paint p2 = new Paint();
	Paint p3 = new Paint();
	Paint txtp = new Paint();

	int NUM;
	Paint.FontMetricsInt fm;
	int baseline;

	PointF[] points;
	int[] pointsColor;
	float[] pointsRad;
	String[] pointsmarkertype;
	String[] pointsmarkertitle;

	RectF[] cashrf;
	float num;

	String[] x_axis_name;
	String[] y_axis_name;

	/**
	 * Pixel margin at both the left and right ends of the plot: MIN_X lands at Xorigin and MAX_X
	 * at width minus Xorigin.
	 */
	float Xorigin = 76;

	float startX, stopX, startY, stopY, deviderW, txtdeviderw;

	boolean YaxisVisible = false;

	float sMIN_X, sMIN_Y, sMAX_X, sMAX_Y;

	float dy = 0, y_c = 0;

	/**
	 * Data x of the current-time line; -1 until setRealtime is called, and the line is drawn on
	 * every frame either way.
	 */
	float realtime = -1;

	public boolean isYaxisVisible() {
		return YaxisVisible;
	}

	public void setYaxisVisible(boolean yaxisVisible) {
		YaxisVisible = yaxisVisible;
	}

	public SQDTideChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SQDTideChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SQDTideChartView(Context context) {
		super(context);

		// Only this constructor switches to a software layer and replaces p with an anti-aliased
		// red stroke paint; the other constructors keep the field initializers.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		path = new Path();

		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.RED);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.RED);
		p.setAntiAlias(true);
	}

	// 绘制开始
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without points not even the axis is drawn.
		if (points != null) {

			drawAxis(canvas);// 绘制轴

			// A completed curve leaves n+1 paths in cashlines (one lead-in, n-1 between points,
			// one tail), e.g. 6 for 5 points, so later frames replay them; with fewer than 3
			// points the list stays empty and drawBesselLine runs every frame.
			if (cashlines.size() > 1) {
				p.reset();
				p.setStyle(Paint.Style.STROKE);
				p.setColor(Color.parseColor("#ffffffff"));
				p.setStrokeWidth(6);
				p.setAntiAlias(true);

				for (int i = 0; i < cashlines.size(); i++) {
					canvas.drawPath(cashlines.get(i), p);
				}
			} else {
				drawBesselLine(canvas);
			}

			// The current-time line is never cached and is drawn before the markers, so marker
			// boxes cover it.
			drawRealtime(canvas);

			// Replays the geometry drawPoints stored in point order, so index i still matches
			// pointsColor, pointsRad and pointsmarkertitle; each box is filled with its point's
			// colour.
			if (cashcirclecenter.size() > 0) {
				recR = 8;
				p.reset();
				p.setAntiAlias(true); // 开启抗锯齿
				p.setStyle(Paint.Style.FILL);

				txtp.reset();
				txtp.setColor(Color.WHITE);
				txtp.setTextAlign(Paint.Align.CENTER);
				txtp.setTextSize(26);
				txtp.setStyle(Paint.Style.FILL_AND_STROKE);
				txtp.setTypeface(Typeface.DEFAULT_BOLD);
				txtp.setAntiAlias(true);

				for (int i = 0; i < cashcirclecenter.size(); i++) {
					p.setColor(pointsColor[i]);
					canvas.drawCircle(cashcirclecenter.get(i).x,
							cashcirclecenter.get(i).y, pointsRad[i], p);// 画圆点

					canvas.drawRoundRect(cashdrawpoint_rf.get(i), recR, recR, p);// 绘制圆角矩形
					canvas.drawText(pointsmarkertitle[i],
							cashdrawpoint_xy.get(i).x, cashdrawpoint_xy.get(i).y,
							txtp);
				}

			} else
				drawPoints(canvas);// 绘制点

			// Drops per-frame temporaries; each drawing method creates them again before use.
			setnull();
		}
	}

	// 日志输出已关闭
	private void log(String logstr) {
	}

	// 设置x，y轴的最大最小范围
	public void setXYRange(float min_x, float max_x, float min_y, float max_y) {
		MIN_X = min_x;
		MAX_X = max_x;
		MIN_Y = min_y;
		MAX_Y = max_y;
		// A new range moves every pixel position, so stored geometry is discarded; no redraw is
		// requested here, so the caller must ask for one.
		clearCache();
		log("MIN_X:" + MIN_X);
		log("MAX_X:" + MAX_X);
		log("MIN_Y:" + MIN_Y);
		log("MAX_Y:" + MAX_Y);
	}

	ArrayList<Path> cashlines = new ArrayList<Path>();
	ArrayList<PointF> cashcirclecenter = new ArrayList<PointF>();
	ArrayList<RectF> cashdrawpoint_rf = new ArrayList<RectF>();
	ArrayList<PointF> cashdrawpoint_xy = new ArrayList<PointF>();

	// 设置点
	public void setpoints(PointF[] pointslist, float[] rlist, int[] clist,
			String[] markertypelist, String[] markertitlelist) {
		points = pointslist;
		pointsRad = rlist;
		pointsColor = clist;
		pointsmarkertype = markertypelist;
		pointsmarkertitle = markertitlelist;
		// Every other array must have at least as many entries as pointslist, since drawing
		// indexes them all by the same i.
		cashrf = new RectF[pointslist.length];
		clearCache();

		for (int i = 0; i < pointslist.length; i++) {
			log("pointslist:" + pointslist[i].toString());
		}
	}

	public void setAxisName(String[] _x_axis_name, String[] _y_axis_name) {
		x_axis_name = _x_axis_name;
		y_axis_name = _y_axis_name;
	}

	// 绘制坐标轴
	private void drawAxis(Canvas canvas) {

		// At least two names are needed because the label spacing divides by length - 1.
		if (points == null || x_axis_name == null || x_axis_name.length < 2)
			return;

		// 时间轴
		txtp.reset();
		txtp.setColor(Color.WHITE);
		txtp.setTextAlign(Paint.Align.CENTER);
		txtp.setTextSize(30);
		txtp.setStyle(Paint.Style.FILL_AND_STROKE);
		txtp.setTypeface(Typeface.DEFAULT_BOLD);
		// 0x88ffffff & 0x88000000 evaluates to 0x88000000, a half-transparent black shadow.
		txtp.setShadowLayer(2, 0, 0, 0x88ffffff & 0x88000000);
		txtp.setAntiAlias(true);

		W = this.getMeasuredWidth();
		H = this.getMeasuredHeight();

		// Four tick intervals per label gap: 3 names give num = 8 intervals and 9 tick marks from
		// Xorigin to width minus Xorigin.
		num = (x_axis_name.length - 1) * 4;

		deviderW = (W - Xorigin * 2) / num;

		p.reset();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#ffffff"));
		p.setStrokeWidth(4);

		// The axis sits 95 px above the bottom and ticks extend 10 px below it.
		startY = this.getMeasuredHeight() - 95;
		stopY = startY + 10;

		// 绘制X轴的刻度
		for (int i = 0; i <= num; i++) {
			startX = Xorigin + i * deviderW;
			stopX = startX;
			canvas.drawLine(startX, startY, stopX, stopY, p);
		}
		p.setStrokeWidth(2);
		// 绘制X轴线
		canvas.drawLine(0, startY, this.getMeasuredWidth(), startY, p);

		// 绘制时间标注
		txtdeviderw = (W - Xorigin * 2) / (x_axis_name.length - 1);

		for (int i = 0; i < x_axis_name.length; i++) {
			// substring(5) drops the first five characters, so each name needs at least five
			// characters or an exception is thrown.
			canvas.drawText(x_axis_name[i].substring(5), Xorigin + i
					* txtdeviderw, startY + 50, txtp);
		}

		// 绘制高潮低潮

		if (YaxisVisible) {

			// The two guides span the full data x range at the pixel rows of MIN_Y and MAX_Y.
			sMIN_X = convetX(MIN_X);
			sMAX_X = convetX(MAX_X);// W - Xorigin 对应 MAX_X
			sMIN_Y = convertY(MIN_Y);
			sMAX_Y = convertY(MAX_Y);

			p.reset();
			// 画Y轴
			p.setStrokeWidth(4);

			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.parseColor(("#ffffff")));
			p.setAlpha(150);

			canvas.drawLine(Xorigin, 75, Xorigin, this.getMeasuredHeight()
					- 95, p); // 整个时间段内y轴的展示

			p.setStrokeWidth(1);

			// 使用真实的物理量来画坐标轴，画横的线

			canvas.drawLine(sMIN_X, sMIN_Y, sMAX_X, sMIN_Y, p);
			canvas.drawLine(sMIN_X, sMAX_Y, sMAX_X, sMAX_Y, p);

			log("Xorigin:" + Xorigin);

			txtp.reset();
			txtp.setColor(Color.WHITE);
			txtp.setTextAlign(Paint.Align.RIGHT);
			txtp.setTextSize(26);
			txtp.setStyle(Paint.Style.FILL_AND_STROKE);
			txtp.setTypeface(Typeface.DEFAULT_BOLD);
			txtp.setAntiAlias(true);

			// 绘制文字
			canvas.drawText("涨潮", 68, 135, txtp);

			// 画落潮
			canvas.drawText("落潮", 68, this.getMeasuredHeight() - 195 + 15, txtp);

		}

	}

	// 绘制点
	private void drawPoints(Canvas canvas) {

		p.reset();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);

		recW = 100;
		// Only the first title is tested, so one width applies to every box: 190 px if it contains
		// "(", else 100.
		if (pointsmarkertitle[0].contains("("))
			recW = 190;

		recH = 56;
		recR = 8;
		txtp.reset();
		txtp.setColor(Color.WHITE);
		txtp.setTextAlign(Paint.Align.CENTER);
		txtp.setTextSize(26);
		txtp.setStyle(Paint.Style.FILL_AND_STROKE);
		txtp.setTypeface(Typeface.DEFAULT_BOLD);
		txtp.setAntiAlias(true);

		for (int i = 0; i < points.length; i++) {

			p.setColor(pointsColor[i]);

			// The dot is drawn and cached at the true position; screenx is then clamped to at
			// least 132 for the box and text only, so a point near the left edge gets its label
			// shifted right of its dot.
			screenx = convetX(points[i].x);
			screeny = convertY(points[i].y);

			// 绘制圆点
			canvas.drawCircle(screenx, screeny, pointsRad[i], p);

			cashcirclecenter.add(new PointF(screenx, screeny));

			p.setStyle(Paint.Style.FILL);

			// 标注框不超出左边界
			if (screenx < (10 + 100 + 20 + 2)) {
				screenx = 10 + 100 + 20 + 2;
			}

			// 绘制标注方框
			if (pointsmarkertype[i].equals("down")) {
				// "down" hangs the box below the dot, 8 px clear of its radius, "up" mirrors it
				// above, and "realtime" ignores the point's y and uses the fixed 144 by 56 top
				// band also used by the current-time box.
				rf = new RectF(
						screenx - recW / 2f, screeny + 8 + pointsRad[i],
						screenx + recW / 2f, screeny + 8 + pointsRad[i]
								+ recH
				);
			} else if (pointsmarkertype[i].equals("up")) {
				rf = new RectF(
						screenx - recW / 2f, screeny - 8 - pointsRad[i]
								- recH, screenx + recW / 2f, screeny - 8
								- pointsRad[i]
				);

			} else if (pointsmarkertype[i].equals("realtime")) {
				rf = new RectF(
						screenx - 72, 24
						, screenx + 72, recH + 24
				);

			}

			// 绘制圆角矩形
			canvas.drawRoundRect(rf, recR, recR, p);

			cashdrawpoint_rf.add(rf);

			// 绘制文字
			fm = txtp.getFontMetricsInt();

			// Centres text vertically: baseline = top + (boxHeight - textHeight) / 2 - fm.top;
			// with top 24, bottom 80, fm.top -28 and fm.bottom 7 this gives 24 + 10.5 + 28 = 62.5,
			// cast to 62.
			baseline = (int) (rf.top + (rf.bottom - rf.top - fm.bottom + fm.top)
					/ 2 - fm.top);

			canvas.drawText(pointsmarkertitle[i], screenx, baseline, txtp);

			cashdrawpoint_xy.add(new PointF(screenx, baseline));

		}

	}

	float recW = 100;
	float recH = 56;
	float recR = 8;

	// 绘制实时线
	private void drawRealtime(Canvas canvas) {

		screenx = convetX(realtime);

		log("realtime:" + realtime + "  " + screenx);

		recH = 56;
		recR = 8;

		txtp.reset();
		txtp.setColor(Color.WHITE);
		txtp.setTextAlign(Paint.Align.CENTER);
		txtp.setTextSize(26);
		txtp.setStyle(Paint.Style.FILL_AND_STROKE);
		txtp.setTypeface(Typeface.DEFAULT_BOLD);

		// 绘制实时线
		p.reset();
		// The line runs from y 50 down to 97 px above the bottom, just above the axis at 95.
		p.setColor(Color.parseColor("#ffba00"));
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setAntiAlias(true);

		// 屏幕上至下，实时线
		canvas.drawLine(screenx,
				50,
				screenx,
				this.getMeasuredHeight() - 97, p);

		p.reset();
		p.setColor(Color.parseColor("#ffba00"));
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(2);
		p.setAntiAlias(true);

		// Same box and text centring as a "realtime" marker in drawPoints, so the two coincide
		// when their x values match.
		rf = new RectF(
				screenx - 72, 24
				, screenx + 72, recH + 24);

		canvas.drawRoundRect(rf, recR, recR, p);

		fm = txtp.getFontMetricsInt();

		baseline = (int) (rf.top + (rf.bottom - rf.top - fm.bottom + fm.top)
				/ 2 - fm.top);

		canvas.drawText("当前时间", screenx, baseline, txtp);

	}

	PointF k1, k2;

	float firstX;// 拐点x
	int firsti;// 拐点i
	float endX;// 拐点x
	int endi;// 拐点i
	float enddy;
	int length;

	/**
	 * Builds the curve as one Path of cubic segments: a lead-in from MIN_X to the first point, one
	 * segment per neighbouring pair, and a tail from the last point to MAX_X.
	 */
	private void drawBesselLine(Canvas canvas) {

		if (points == null)
			return;

		p2.setColor(Color.RED);
		p2.setStyle(Paint.Style.STROKE); // 空心
		p2.setStrokeWidth(3);

		p3.setColor(Color.GREEN);
		p3.setStyle(Paint.Style.STROKE); // 空心
		p3.setStrokeWidth(3);
		p3.setAntiAlias(true); // 开启抗锯齿

		p.reset();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#ffffffff"));
		p.setStrokeWidth(6);
		p.setAntiAlias(true); // 开启抗锯齿

		// Fewer than three points draws no curve.
		if (points.length >= 3) {

			// 1.绘制第一段

			NUM = points.length - 1;

			// 172800 / NUM is integer division before the float store, e.g. NUM = 7 gives D =
			// 24685, not 24685.71.
			D = 172800 / NUM; // 每个间隔的长度
			BR = D / 2;
			firstX = 0;
			firsti = 0;
			// firsti becomes the first "up" or "down" point, or stays 0 if there is none.
			for (int i = 0; i < points.length; i++) {
				if (pointsmarkertype[i].equals("up")
						|| pointsmarkertype[i].equals("down")) {
					firstX = points[i].x;
					firsti = i;
					break;
				}
			}
			log("firstX:" + firstX);
			log("firsti:" + firsti);
			log("firstX-MIN_X:" + (firstX - MIN_X));
			log("D:" + D);
			log("MAX_Y-MIN_Y:" + (MAX_Y - MIN_Y));

			BDY1 = (float) Math.sin(3.141592653589793d
					* ((firstX - MIN_X) / D % 1)) * (MAX_Y - MIN_Y);// 赛钠
			// y_c = (1 - cos(pi t)) / 2 with t = (firstX - MIN_X) / D, a 0-to-1 ease: t = 0 gives
			// 0, t = 0.5 gives 0.5, t = 1 gives 1; dy scales it by the data y range, so the
			// lead-in starts that far below an "up" point or above a "down" one.
			y_c = (float) (0.5 + 0.5d
					* Math.sin(3.141592653589793d
							* ((firstX - MIN_X) / D - 0.5d)));
			dy = y_c * (MAX_Y - MIN_Y);

			log("BDY1:" + BDY1); // 开始的赛钠值
			log("dy:" + dy); // 开始点真实的赛钠值

			k1 = new PointF(0, 0);
			k2 = new PointF(0, 0);

			if (pointsmarkertype[firsti].equals("up")) {

				path.moveTo(convetX(MIN_X), convertY(points[firsti].y - dy));// 线开始的第一个点
				k1 = new PointF
				(convetX(MIN_X + BR * y_c),
						convertY(points[firsti].y - dy + dy * y_c));
				// k2 sits level with points[0] and to its left, so the lead-in arrives with a flat
				// tangent.
				k2 = new PointF
				(convetX(points[0].x - BR * y_c),
						convertY(points[0].y));

			} else if (pointsmarkertype[firsti].equals("down")) {

				path.moveTo(convetX(MIN_X), convertY(points[firsti].y + dy));// 线开始的第一个点
				k1 = new PointF
				(convetX(MIN_X + BR * y_c),
						convertY(points[firsti].y + dy - dy * y_c));
				k2 = new PointF
				(convetX(points[0].x - BR * y_c),
						convertY(points[0].y));
			}

			path.cubicTo(k1.x, k1.y, k2.x, k2.y, convetX(points[0].x),
					convertY(points[0].y)); // 图形的弯曲以及是否是直线

			log("cubicTo 5,6:" + convetX(points[0].x) + "  "
					+ convertY(points[0].y));

			canvas.drawPath(path, p);
			// path is reset only when new data is set, so each stored copy holds every contour
			// added so far, not just this segment.
			cashlines.add(new Path(path));

			// Each call appends to the same path, and drawcubeOf2pt strokes and stores the whole
			// path every time.
			for (int i = 0; i < points.length - 1; i++) {
				drawcubeOf2pt(canvas, i, i + 1);
			}

			// 4.绘制最后一段

			length = points.length;
			endX = 0;
			endi = 0;
			// endi becomes the last "up" or "down" point, or stays 0 if there is none.
			for (int i = points.length - 1; i >= 0; i--) {
				if (pointsmarkertype[i].equals("up")
						|| pointsmarkertype[i].equals("down")) {
					endX = points[i].x;
					endi = i;
					break;
				}
			}
			// Same ease as the lead-in, with t = (MAX_X - endX) / D, the distance left to the
			// right edge.
			BDY1 = (float) Math.sin(3.141592653589793d
					* ((MAX_X - endX) / D)) * (MAX_Y - MIN_Y);// 赛钠
			y_c = (float) (0.5 + 0.5d
					* Math.sin(3.141592653589793d
							* ((MAX_X - endX) / D - 0.5d)));
			dy = y_c * (MAX_Y - MIN_Y);
			enddy = 0;

			// moveTo opens a new contour at points[endi] while k1 is taken from the final point;
			// the tail ends at MAX_X, dy below the final point's y for "up" and above it for
			// "down".
			path.moveTo(convetX(points[endi].x), convertY(points[endi].y));// 线开始的第一个点
			if (pointsmarkertype[endi].equals("up")) {
				k1 = new PointF
				(convetX(points[length - 1].x + BR * y_c),
						convertY(points[length - 1].y));
				enddy = points[length - 1].y - dy;
				k2 = new PointF
				(convetX(MAX_X - BR * y_c),
						convertY(enddy + dy * y_c));
			} else if (pointsmarkertype[endi].equals("down")) {
				k1 = new PointF
				(convetX(points[length - 1].x + BR * y_c),
						convertY(points[length - 1].y));
				enddy = points[length - 1].y + dy;
				k2 = new PointF
				(convetX(MAX_X - BR * y_c),
						convertY(enddy - dy * y_c));
			}

			path.cubicTo(k1.x, k1.y, k2.x, k2.y, convetX(MAX_X),
					convertY(enddy)); // 图形的弯曲以及是否是直线

			canvas.drawPath(path, p);
			cashlines.add(new Path(path));

		}

	}

	/**
	 * Adds one cubic from points[i] to points[j]; the control points sit BR right of i and BR left
	 * of j at their own heights, so both ends meet with flat tangents.
	 */
	private void drawcubeOf2pt(Canvas canvas, int i, int j) {

		NUM = points.length - 1;
		D = 172800 / NUM; // 每个间隔的长度
		BR = D / 2;

		path.moveTo(convetX(points[i].x), convertY(points[i].y));// 线开始的第一个点

		BDY2 = (float) Math.sin(3.141592653589793d
				* ((points[j].x - points[i].x) / D)) * (MAX_Y - MIN_Y);// 赛钠
		y_c = (float) (0.5d + 0.5d
				* Math.sin(3.141592653589793d
						* ((points[j].x - points[i].x) / D - 0.5d)));
		dy = Math.abs(points[j].y - points[i].y);

		k1 = new PointF
		(convetX(points[i].x + BR), convertY(points[i].y));

		k2 = new PointF
		(convetX(points[j].x - BR), convertY(points[j].y));

		log("drawcubeOf2pt k1:" + k1.toString());
		log("drawcubeOf2pt k2:" + k2.toString());

		path.cubicTo(k1.x, k1.y, k2.x, k2.y, convetX(points[j].x),
				convertY(points[j].y)); // 图形的弯曲以及是否是直线

		log("drawcubeOf2pt cubicTo 5,6:" + convetX(points[j].x) + "  "
				+ convertY(points[j].y));

		canvas.drawPath(path, p);
		cashlines.add(new Path(path));
	}

	// 屏幕坐标转换 (整个时间段内 到视窗坐标)
	private float convetX(float x) {

		// Example: width 1000, Xorigin 76, range 0 to 100: x = 50 gives 76 + 0.5 * 848 = 500.
		return (Xorigin + (x - MIN_X) / (MAX_X - MIN_X)
				* (this.getMeasuredWidth() - Xorigin * 2));

	}

	private float convertY(float y) {
		// MIN_Y maps to height - 195 and MAX_Y to height - 195 - (height - 355) = 160, so the data
		// band runs from 195 px above the bottom to 160 px below the top.
		return (this.getMeasuredHeight()
				- 195 -
				(y - MIN_Y) / (MAX_Y - MIN_Y)
				* (this.getMeasuredHeight() - 160 - 195));
	}

	public float getRealtime() {
		return realtime;
	}

	public void setRealtime(float realtime) {
		// Nothing is cleared or redrawn here; the current-time line is recomputed on the next
		// frame.
		this.realtime = realtime;
	}

	private void clearCache() {
		// Emptying the caches and resetting path makes the next onDraw rebuild curve and markers
		// from the current data.
		cashlines.clear();
		cashcirclecenter.clear();
		cashdrawpoint_rf.clear();
		cashdrawpoint_xy.clear();
		path.reset();
	}

	// 数据回收
	private void setnull() {
		k1 = null;
		k2 = null;
		rf = null;

		fm = null;
	}
}
