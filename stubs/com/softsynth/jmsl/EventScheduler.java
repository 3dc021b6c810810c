// Stand-in for JMSL's event scheduler, written from this project's calls.
package com.softsynth.jmsl;

import java.util.PriorityQueue;

/** Plays each posted event when its play time comes, in time order, on a thread of its own. */
public class EventScheduler implements Runnable {
	private final PriorityQueue<Entry> queue = new PriorityQueue<Entry>();
	private long posted;
	private Thread thread;

	public synchronized void post(ScheduledEvent event) {
		queue.add(new Entry(event, posted++));
		if (thread == null) {
			thread = new Thread(this, "JMSL scheduler");
			thread.setDaemon(true);
			thread.start();
		}
		notifyAll();
	}

	public void run() {
		while (true) {
			ScheduledEvent event;
			synchronized (this) {
				try {
					if (queue.isEmpty()) {
						wait();
						continue;
					}
					long millis = (long) ((queue.peek().time - JMSL.now()) * 1000);
					if (millis > 0) {
						wait(millis);
						continue;
					}
				} catch (InterruptedException e) {
					return;
				}
				event = queue.poll().event;
			}
			try {
				event.play();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private static class Entry implements Comparable<Entry> {
		final ScheduledEvent event;
		final double time;
		final long order;

		Entry(ScheduledEvent event, long order) {
			this.event = event;
			this.time = event.getPlayTime();
			this.order = order;
		}

		public int compareTo(Entry other) {
			int byTime = Double.compare(time, other.time);
			return byTime != 0 ? byTime : Long.compare(order, other.order);
		}
	}
}
