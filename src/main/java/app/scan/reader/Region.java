/*
 * Pairs each decoded barcode with the polygon it was found in. Polygon precomputes an integer
 * centroid and tests whether a point lies inside it.
 */
package app.scan.reader;

import android.graphics.Point;

import app.scan.gs1.DecodedBarcode;

import java.util.ArrayList;

public class Region
{
	public static class Polygon
	{
		/**
		 * Integer division truncates: vertices (0,0), (3,0), (3,3), (0,3) sum to 6 and 6, so the
		 * center is (1,1).
		 */
		public Polygon(java.util.List<Point> pointArw)
		{
			this.points = pointArw;
			int count = pointArw.size();
			int centerX = 0;
			int centerY = 0;
			for (int i = 0; i < count; i++)
			{
				centerX += pointArw.get(i).x;
				centerY += pointArw.get(i).y;
			}
			int ptX = centerX / count;
			int ptY = centerY / count;
			center = new Point(ptX, ptY);
		}

		public final java.util.List<Point>  points;
		public final Point center;

		public boolean contains(Point p)
		{
			for (int i = 0; i < points.size(); i++)
			{
				Point current = points.get(i);
				Point next;
				if (i == points.size() - 1)
					next = points.get(0);
				else
					next = points.get(i + 1);
				// A negative cross product puts p on the outer side of this edge; points lying on
				// an edge count as inside.
				if ((next.x - current.x) * (p.y - current.y) - (next.y - current.y) * (p.x - current.x) < 0)
					return false;
			}
			return true;
		}
	}

	public static class Candidate
	{
		public Candidate(DecodedBarcode r, Polygon p)
		{
			result = r;
			polygon = p;
		}

		public final DecodedBarcode result;
		public final Polygon polygon;
	}

	public final java.util.List<Candidate> areas = new ArrayList<>();
}
