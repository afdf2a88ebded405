/*
 * Keeps named float scores in insertion order, with every access synchronized on entries. addEntry
 * returns the index that setValue expects, and format and getLabels print matching comma-separated
 * rows.
 */
package app.scan.scores;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreList
{
	public class Entry
	{
		public Entry(String n) {this.label = n;}

		public String label;
		public float value;
	}

	public int addEntry(String name)
	{
		int index;
		synchronized (entries)
		{
			index = entries.size();
			entries.add(index, new Entry(name));
		}
		return index;
	}

	public void setValue(int index, float value)
	{
		synchronized (entries)
		{
			// An index never returned by addEntry makes get throw IndexOutOfBoundsException.
			Entry entry = entries.get(index);
			if (entry != null)
				entry.value = value;
		}
	}

	public String format()
	{
		StringBuilder sb = new StringBuilder();
		synchronized (entries)
		{
			for (Entry entry: entries)
			{
				if (sb.length() != 0)
					sb.append(",");
				// Locale.US forces a dot and two decimals, so 0.456 prints as 0.46.
				sb.append(String.format(Locale.US, "%.2f", entry.value));
			}
		}
		return sb.toString();
	}

	public String getLabels()
	{
		StringBuilder sb = new StringBuilder();
		synchronized (entries)
		{
			for (Entry entry: entries)
			{
				if (sb.length() != 0)
					sb.append(",");
				sb.append(entry.label);
			}
		}
		return sb.toString();
	}

	public final List<Entry> entries = new ArrayList<>();
}
