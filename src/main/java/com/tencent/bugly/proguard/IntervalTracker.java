/*
 * Watches timed records and reports them under three rules: a record whose running time reaches
 * maxDuration, more than minCount recent records, or recent records whose combined covered time
 * exceeds minCoverage. Running records sit in activeRecords and are measured up to the caller's
 * current time, while completedRecords use their own end time. Each rule marks the records it
 * returns with that rule's flag, which keeps them out of that rule's later results. Covered time
 * comes from unionLength, which merges overlapping segments through findOverlapping and mergeInto
 * before summing their lengths.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class IntervalTracker {
    /**
     * Ordered by start alone, which is the order Collections.sort gives in unionLength; as an
     * inner class it needs a tracker instance to be created.
     */
    public class Segment implements Comparable<Segment> {
        public long end;
        public long start;

        public Segment(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int compareTo(Segment segment) {
            return Long.compare(this.start, segment.start);
        }
    }

    /**
     * Reaching this value already counts as long-running, since the check uses >=.
     */
    public long maxDuration;
    /**
     * The recent record count must be strictly greater than this before takeUnreported returns
     * anything.
     */
    public long minCount;

    public long minCoverage;

    public ConcurrentLinkedQueue<TrackedEvent> activeRecords = new ConcurrentLinkedQueue();

    public ConcurrentLinkedQueue<TrackedEvent> completedRecords = new ConcurrentLinkedQueue();

    // Start times of tracked records; an end of 0 means the segment is still open
    public ConcurrentLinkedQueue<Segment> segments;

    /**
     * Union length from the last checkCoverage call, stored even when it stays at or below
     * minCoverage.
     */
    public long totalCoverage;

    public IntervalTracker(long maxDuration, long minCount, long minCoverage) {
        this.maxDuration = maxDuration;
        this.minCount = minCount;
        this.minCoverage = minCoverage;
        this.segments = new ConcurrentLinkedQueue();
    }

    public void addRecord(TrackedEvent trackedEvent) {
        // contains uses equals, so adding the same record twice keeps one entry.
        if (!this.activeRecords.contains(trackedEvent)) {
            this.activeRecords.add(trackedEvent);
        }
        boolean found = false;
        Iterator<Segment> it = this.segments.iterator();
        while (it.hasNext()) {
            // The scan does not stop at a match; records sharing a startTime share a single
            // segment.
            if (it.next().start == trackedEvent.startTime) {
                found = true;
            }
        }
        if (!found) {
            this.segments.add(new Segment(trackedEvent.startTime, 0));
        }
    }

    // Covered length of all segments, closing open ones at the given time
    public long coverageAt(long now) {
        ArrayList arrayList = new ArrayList();
        for (Segment next : this.segments) {
            // Copies are used because unionLength widens segments in place, so the stored segments
            // keep their own end values.
            Segment segment = new Segment(next.start, now);
            long end = next.end;
            if (end != 0) {
                segment.end = end;
            }
            arrayList.add(segment);
        }
        return unionLength(arrayList);
    }

    // Records of the last ten minutes, returned (and flagged) only when their covered time exceeds minCoverage
    public ArrayList<TrackedEvent> checkCoverage(long now) {
        ArrayList<TrackedEvent> arrayList = new ArrayList<>();
        ArrayList<Segment> recordSegments = new ArrayList<>();
        Iterator<TrackedEvent> it = this.activeRecords.iterator();
        while (it.hasNext()) {
            TrackedEvent next = it.next();
            // Only unflagged records inside the window become candidates, but every active record,
            // whatever its age or flag, adds its start-to-now span to the coverage.
            if (!next.coverageFlagged && now - next.startTime < 600000) {
                arrayList.add(next);
            }
            recordSegments.add(new Segment(next.startTime, now));
        }
        Iterator<TrackedEvent> completedIt = this.completedRecords.iterator();
        while (completedIt.hasNext()) {
            TrackedEvent completed = completedIt.next();
            if (!completed.coverageFlagged && now - completed.startTime < 600000) {
                arrayList.add(completed);
            }
            recordSegments.add(new Segment(completed.startTime, completed.endTime));
        }
        long unionLength = unionLength(recordSegments);
        this.totalCoverage = unionLength;
        // At or below the threshold nothing is flagged, so the same candidates can be counted
        // again on a later call.
        if (unionLength <= this.minCoverage) {
            return new ArrayList<>();
        }
        Iterator<TrackedEvent> resultIt = arrayList.iterator();
        while (resultIt.hasNext()) {
            resultIt.next().coverageFlagged = true;
        }
        return arrayList;
    }

    // Drops completed records that started ten minutes or more ago
    public void removeExpired(long now) {
        // Expired records are gathered first and then removed; remove deletes the first element
        // equal to each one.
        ArrayList arrayList = new ArrayList();
        Iterator<TrackedEvent> it = this.completedRecords.iterator();
        while (it.hasNext()) {
            TrackedEvent next = it.next();
            if (now - next.startTime >= 600000) {
                arrayList.add(next);
            }
        }
        Iterator expiredIt = arrayList.iterator();
        while (expiredIt.hasNext()) {
            this.completedRecords.remove((TrackedEvent) expiredIt.next());
        }
    }

    /**
     * Active records are timed up to now and completed ones by endTime minus startTime; e.g.
     * maxDuration 5000, start 1000, now 6000 gives 5000, which is returned and flagged at once.
     */
    public ArrayList<TrackedEvent> takeLongRunning(long now) {
        ArrayList<TrackedEvent> arrayList = new ArrayList<>();
        Iterator<TrackedEvent> it = this.activeRecords.iterator();
        while (it.hasNext()) {
            TrackedEvent next = it.next();
            if (!next.longRunningFlagged && now - next.startTime >= this.maxDuration) {
                arrayList.add(next);
                next.longRunningFlagged = true;
            }
        }
        Iterator<TrackedEvent> completedIt = this.completedRecords.iterator();
        while (completedIt.hasNext()) {
            TrackedEvent completed = completedIt.next();
            if (!completed.longRunningFlagged && completed.endTime - completed.startTime >= this.maxDuration) {
                arrayList.add(completed);
                completed.longRunningFlagged = true;
            }
        }
        return arrayList;
    }

    // Records of the last ten minutes, returned (and flagged) only when there are more than minCount
    public ArrayList<TrackedEvent> takeUnreported(long now) {
        ArrayList<TrackedEvent> arrayList = new ArrayList<>();
        Iterator<TrackedEvent> it = this.activeRecords.iterator();
        while (it.hasNext()) {
            TrackedEvent next = it.next();
            if (!next.countFlagged && now - next.startTime < 600000) {
                arrayList.add(next);
            }
        }
        Iterator<TrackedEvent> completedIt = this.completedRecords.iterator();
        while (completedIt.hasNext()) {
            TrackedEvent completed = completedIt.next();
            if (!completed.countFlagged && now - completed.startTime < 600000) {
                arrayList.add(completed);
            }
        }
        // With minCount 3, four recent unflagged records are returned and flagged, while three
        // give an empty list and stay unflagged.
        if (((long) arrayList.size()) <= this.minCount) {
            return new ArrayList<>();
        }
        Iterator<TrackedEvent> resultIt = arrayList.iterator();
        while (resultIt.hasNext()) {
            resultIt.next().countFlagged = true;
        }
        return arrayList;
    }

    // Extends the segment over the sorted overlapping segments
    public final Segment mergeInto(Segment segment, ArrayList<Segment> arrayList) {
        // Expects the list sorted by start and its segments disjoint, so the first has the
        // smallest start and the last the largest end; the given segment is changed in place.
        if (arrayList.size() == 0) {
            return segment;
        }
        segment.start = Math.min(segment.start, arrayList.get(0).start);
        segment.end = Math.max(segment.end, ((Segment) arrayList.get(arrayList.size() - 1)).end);
        return segment;
    }

    public final ArrayList<Segment> findOverlapping(Segment segment, ArrayList<Segment> arrayList) {
        ArrayList<Segment> overlapping = new ArrayList<>();
        Iterator<Segment> it = arrayList.iterator();
        while (it.hasNext()) {
            Segment next = it.next();
            long segmentEnd = segment.end;
            long nextStart = next.start;
            // Strict comparisons mean segments that only touch, like [0,5] and [5,8], stay
            // separate, which still sums to the same total of 8.
            if (segmentEnd > nextStart && segment.start < next.end) {
                overlapping.add(next);
            }
        }
        return overlapping;
    }

    // Total length covered by the union of the given segments
    public long unionLength(ArrayList<Segment> arrayList) {
        // For [0,10], [5,15], [20,25]: the second overlaps the first and merges into [0,15], the
        // third stays apart, and the total is 15 + 5 = 20.
        int size = arrayList.size();
        ArrayList<Segment> merged = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Segment segment = arrayList.get(i);
            ArrayList<Segment> findOverlapping = findOverlapping(segment, merged);
            // Segment does not override equals, so removeAll drops exactly the objects
            // findOverlapping returned.
            merged.removeAll(findOverlapping);
            merged.add(mergeInto(segment, findOverlapping));
            // Sorting after every insert keeps the order mergeInto relies on.
            Collections.sort(merged);
        }
        long total = 0;
        Iterator<Segment> it = merged.iterator();
        while (it.hasNext()) {
            Segment next = it.next();
            total += next.end - next.start;
        }
        return total;
    }
}
