/*
 * Holds the four corners of a detected quadrilateral as android Points, built either from eight
 * integers or from a JSON object carrying a "points" array of four [x, y] pairs. The list is
 * stored clockwise (top-left, top-right, bottom-right, bottom-left), not in the order of the
 * constructor's parameters.
 */
package app.scan.geometry;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuadPoints
{
    /**
     * Always holds exactly four points after construction, at index 0 top-left, 1 top-right, 2
     * bottom-right, 3 bottom-left.
     */
    public final List<Point> points;

    public QuadPoints(int topLeftX, int topLeftY, int topRightX, int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX, int bottomRightY)
    {
        points = new ArrayList<>();

        points.add(new Point(topLeftX, topLeftY));
        points.add(new Point(topRightX, topRightY));
        // Bottom-right is added before bottom-left so the corners run clockwise, even though the
        // parameter list names bottom-left first.
        points.add(new Point(bottomRightX, bottomRightY));
        points.add(new Point(bottomLeftX, bottomLeftY));
    }

    public static QuadPoints fromJson(JSONObject json)
    {
        QuadPoints resultPoints = null;
        try
        {
            // JSON pair i fills coords[2i] and coords[2i+1]; with the constructor's argument
            // order, pair 2 lands at bottom-left and pair 3 at bottom-right, which the list stores
            // at indices 3 and 2.
            int[] coords = new int[8];
            JSONArray points = json.getJSONArray("points");
            // Only the first four pairs are read; any extras are ignored, while fewer than four, a
            // missing "points" key or a non-integer value throws JSONException and the method
            // returns null.
            for( int i = 0; i < 4; i++ )
            {
                JSONArray pair = points.getJSONArray(i);
                coords[i * 2] = pair.getInt(0);
                coords[i * 2 + 1] = pair.getInt(1);
            }

            resultPoints = new QuadPoints(coords[0],coords[1],coords[2],coords[3],coords[4],coords[5],coords[6],coords[7]);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return resultPoints;
    }
}
