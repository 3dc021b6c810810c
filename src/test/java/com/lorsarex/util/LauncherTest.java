/*
 * Checks that the child panel's checkboxes add jobs to a sequential collection in their listed
 * order and remove them again. Once the collection is empty and launched, the pause playable slows
 * its endless repeats until the launcher's stop button ends it.
 */
package com.lorsarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.SequentialCollection;

import java.awt.Checkbox;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LauncherTest {
	static void check(ChildManagerPanel panel, int i, boolean on) {
		Checkbox box = (Checkbox) panel.getComponent(i);
		box.setState(on);
		// setState does not notify listeners, so an ItemEvent matching the new state is
		// dispatched.
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	@Test
	public void checkedChildrenPlayInListedOrderAndEmptyCollectionPausesUntilFinished() throws Exception {
		SequentialCollection seqc = new SequentialCollection();
		seqc.setRepeats(Integer.MAX_VALUE);
		// Repeats forever. With no children, this repeat playable is what keeps the loop from
		// spinning.
		seqc.addRepeatPlayable(new PauseIfEmptyPlayable());
		ChildManagerPanel children = new ChildManagerPanel();
		MusicJob[] jobs = new MusicJob[3];
		for (int i = 0; i < 3; i++) {
			jobs[i] = new MusicJob();
			children.addChild(jobs[i]);
		}
		children.setMusicJob(seqc);
		check(children, 2, true);
		check(children, 0, true);
		// Boxes 2 and 0 are checked in that order, yet the collection holds jobs[0] before
		// jobs[2], which follows the list order.
		assertTrue(seqc.size() == 2 && seqc.get(0) == jobs[0] && seqc.get(1) == jobs[2]);
		check(children, 2, false);
		check(children, 0, false);
		assertEquals(0, seqc.size());

		AtomicInteger repeats = new AtomicInteger();
		// Counts repeats and returns the time unchanged.
		seqc.addRepeatPlayable((time, c) -> {
			repeats.incrementAndGet();
			return time;
		});
		CountDownLatch stopped = new CountDownLatch(1);
		seqc.addStopPlayable((time, c) -> {
			stopped.countDown();
			return time;
		});
		SequentialCollectionLauncherPanel launcher = new SequentialCollectionLauncherPanel();
		launcher.setComposable(seqc);
		// Component 0 is the launcher's start button and component 1 its stop button.
		launcher.actionPerformed(new ActionEvent(launcher.getComponent(0), ActionEvent.ACTION_PERFORMED, ""));
		Thread.sleep(350);
		// In 350 ms the empty collection repeats only two to five times, so each repeat pauses.
		assertTrue(repeats.get() >= 2 && repeats.get() <= 5);
		launcher.actionPerformed(new ActionEvent(launcher.getComponent(1), ActionEvent.ACTION_PERFORMED, ""));
		assertTrue(stopped.await(1, TimeUnit.SECONDS));
	}
}
