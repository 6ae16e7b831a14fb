/*
 * When it fires, passes its canvas to showMenu, which cancels the timer and opens the main menu.
 */
package unnamed;

import java.util.TimerTask;

final class MenuReturnTask extends TimerTask {

	private final MetronomeCanvas canvas;
 
	MenuReturnTask(MetronomeCanvas canvas){
		this.canvas = canvas;
	}

	public final void run() {
		MetronomeCanvas.showMenu(canvas);
	}

}
