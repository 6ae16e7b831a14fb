/*
 * MIDlet entry point: the first startApp creates a MetronomeCanvas, passing itself, and kill ends
 * the application through destroyApp.
 */
package com.renrinia;

import javax.microedition.midlet.MIDlet;

import unnamed.MetronomeCanvas;

public class MetronomeMIDlet extends MIDlet {
	private MetronomeCanvas controller;

	public void startApp() {
		// Later startApp calls, such as a resume after a pause, keep the existing canvas.
		if (controller == null) {
			controller = new MetronomeCanvas(this);
		}
	}

	public void pauseApp() {
	}

	public void kill() {
		destroyApp(true);
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
