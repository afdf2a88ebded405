/*
 * Holds the time, count and summary totals for one stream or for several streams combined.
 * accumulate adds another instance's fields into this one and returns this, so calls can be
 * chained. averageReadTime divides the total read time by the total weight.
 */
package scan.perfmon;

public class PerfStats {
    // --- accumulated stats
    public long duration;
    public long weight;
    public long bufferingTime;
    public long waitingTime;
    public long readTime;
    public int readCount;
    public int schedulerDropCount;
    public int perfDropCount;

    // --- general
    public String summary;


    // --- init: take the duration of src instead of adding it
    public PerfStats accumulate(PerfStats src, boolean init) {
        if (init) {
            this.duration = src.duration;
        } else {
            this.duration += src.duration;
        }
        this.weight += src.weight;
        this.bufferingTime += src.bufferingTime;
        this.waitingTime += src.waitingTime;
        this.readTime += src.readTime;
        this.readCount += src.readCount;
        this.schedulerDropCount += src.schedulerDropCount;
        this.perfDropCount += src.perfDropCount;
        // If this summary is null, the source summary replaces it; otherwise the source summary is
        // appended after a comma.
        this.summary = (this.summary == null) ? src.summary : this.summary + ", " + src.summary;

        return this;
    }

    public float averageReadTime()
    {
        // With zero weight this returns 0 instead of NaN or infinity.
        if( weight != 0 ) {
            return readTime / (float)weight;
        }
        return 0f;
    }
}
