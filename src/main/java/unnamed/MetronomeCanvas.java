/*
 * Runs a full-screen metronome app as a state machine keyed on screenState. The constructor loads
 * fonts and images, makes the canvas current and starts a thread running run(), which repaints
 * every loop and then sleeps. paint draws the screen for the current state and, in states 8 and 9,
 * advances the player one tick. keyPressed and keyRepeated both feed handleKey, which moves the
 * selection indices and changes screenState. The splash state schedules a MenuReturnTask on the
 * shared timer, and it calls showMenu under the canvas lock.
 */
package unnamed;

import com.renrinia.Metronome;
import com.renrinia.MetronomeMIDlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class MetronomeCanvas extends Canvas implements Runnable {
	/**
	 * Static, so it is shared by every canvas; handleKey keeps it in 0..3 by wrapping, and the
	 * same value goes to player.setPattern and drawChoiceScreen.
	 */
	private static int patternIndex = 0;

	private MetronomeMIDlet midlet;

	private Thread runner;

	private Assets model;

        private ScreenRenderer renderer;
  
  	// 0 language, 1 splash, 2 main menu, 4 options, 5 help, 6 about, 7 exit prompt,
  	// 8 running, 9 paused, 10 options opened from the metronome, 11 exit
  	private int screenState;
  	
  	/**
  	 * Language choice, kept at 0 or 1 by wrapping, and passed to loadLanguageImages and loadText.
  	 */
  	private int selectedIndex;

  	/**
  	 * Main menu entry 0..3: 0 starts the metronome, 1 opens options, 2 help and 3 about.
  	 */
  	private int menuIndex;

  	/**
  	 * First visible line of the help or about text; it is reset to 0 when either screen is left.
  	 */
  	private int scrollIndex;

  	/**
  	 * Used only for the timed return from the splash screen; showMenu cancels it.
  	 */
  	private Timer timer;
  
  	private Metronome player;
  
  	/**
  	 * The renderer fonts are set only after loadFonts succeeds. An IOException skips both the font
  	 * setup and loadImages, and construction goes on with the stack trace printed.
  	 */
  	public MetronomeCanvas(MetronomeMIDlet midlet) {
        this.midlet = midlet;
        this.model = new Assets();
        renderer = new ScreenRenderer();
        this.setFullScreenMode(true);

    try {
        model.loadFonts();

        renderer.setTextFont(model.getSmallFont());
        renderer.setHeaderFont(model.getOutFont());
        renderer.setNumberFont(model.getTwFont());
        renderer.setGreenDigitFont(model.getGreenNumbersFont());
        renderer.setRedDigitFont(model.getRedNumbersFont());

        model.loadImages();

    } catch (IOException e) {
        e.printStackTrace();
        }

        player = new Metronome();
        screenState = 0;
        timer = new Timer();
        // The canvas is made current before the thread starts, so the first repaint from run
        // targets a shown screen.
        Display.getDisplay(midlet).setCurrent(this);
        menuIndex = 0;
        runner = new Thread(this);
        runner.start();
        repaint();
  }
  
   /**
    * The fixed 240x320 area is cleared to black first. States with no case, such as 3 and 11,
    * therefore show only black plus the soft keys drawn at the end.
    */
   protected final void paint(final Graphics graphics) {
    graphics.setColor(0);
    graphics.fillRect(0, 0, 240, 320);

    switch (screenState) {
    case 0:
        renderer.drawLanguageSelect(graphics, model.getBackgroundImage(), selectedIndex);
        break;

    case 1:
        renderer.drawBackground(graphics, model.getSplashImage());
        break;

    case 2:
        renderer.drawMainMenu(graphics, model.getBackgroundImage(), model.getTitleImage(), model.getMenuItemsImage(), menuIndex, 1, 1);
        break;

    case 4:
    case 10:
        renderer.drawChoiceScreen(graphics, model.getBackgroundImage(), model.getOptionsBarImage(), model.getArrowLeftImage(), model.getArrowRightImage(), model.getCommonText()[Assets.ITEM_THIRD], model.getCommonText(), patternIndex);
        break;

    case 5:
        renderer.drawScrollableList(graphics, model.getBackgroundImage(), model.getOptionsGridImage(), model.getArrowUpImage(), model.getArrowDownImage(), model.getCommonText()[Assets.ITEM_SECOND], model.getHelpText(), scrollIndex);
        break;

    case 6:
        renderer.drawAbout(graphics, model.getBackgroundImage(), model.getOptionsGridImage(), model.getArrowUpImage(), model.getArrowDownImage(), model.getCommonText()[Assets.ITEM_FIRST], model.getAboutText(), scrollIndex);
        break;

    case 7:
        renderer.drawMessage(graphics, model.getBackgroundImage(), model.getCommonText()[Assets.ITEM_FOURTH], model.getCommonText()[Assets.ITEM_TENTH]);
        break;

    case 8:
    case 9:
          renderer.drawMetronomeStatus(graphics, model.getCanvasBackgroundImage(), model.getBallImage(), player.getBeatsPerBar(), player.getNoteValue(), player.getTempo(),player.getBeat(), player.getBeat() == 1, screenState == 8);
          // The tick comes after drawing and is passed whether the metronome is running. Every
          // paint in state 8 therefore advances the beat, which is why run sleeps a full beat
          // between repaints.
          player.tick(screenState == 8);
          break;

    default:
        break;
  }

           renderer.drawSoftKeys(graphics, screenState, model.getOkImage(), model.getCancelImage());
   }

   /**
    * serviceRepaints blocks until paint has finished, so the tick is done before the sleep. In
    * state 8 each loop lasts one beat interval: if getBeatIntervalMs returned 500, the canvas
    * would repaint and tick twice a second.
    */
   public final void run() {
        while (screenState != 11) {

            repaint();
            serviceRepaints();

            // The canvas lock keeps showMenu from cancelling the timer between the check and the
            // schedule.
            synchronized (this) {
                if (screenState == 1) {
                    timer.schedule(new MenuReturnTask(this), 5000L);
                }
            }


            // Menu and text screens poll every 50 ms, so key changes appear quickly.
            if (screenState < 8) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (screenState >= 8) {
                try {
                    if (screenState == 8) {
                        Thread.sleep(player.getBeatIntervalMs());
                    } else {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


  protected final void keyPressed(final int keyCode) {
    handleKey(keyCode);
  }

  protected final void keyRepeated(final int keyCode) {
    handleKey(keyCode);
  }

  // key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 left soft key, -7 right soft key, -8 clear
  private void handleKey(final int keyCode) {
    switch (screenState) {
    case 0:
        switch (keyCode) {
        case -1:
            // Up from entry 0 wraps to entry 1, and down from 1 wraps to 0, since there are two
            // languages.
            if (selectedIndex - 1 >= 0) {
                selectedIndex--;
            } else if (selectedIndex == 0) {
                selectedIndex = 1;
            }
            break;
        case -2:
            if (selectedIndex + 1 < 2) {
                selectedIndex++;
            } else {
                selectedIndex = 0;
            }
            break;
        case -6:
        case -5:
        case KEY_NUM5:
            // The splash state is entered even if loading throws, because the exception is only
            // printed.
            try {
                model.loadLanguageImages(selectedIndex);
                model.loadText(selectedIndex);
                } catch (Exception e) {
                e.printStackTrace();
        }

        screenState = 1;
        break;
        }

        break;

    case 2:
        switch (keyCode) {
        case -1:
            // Up from 0 wraps to 3, and down from 3 wraps to 0.
            if (menuIndex == 0) {
                menuIndex = 3;
            } else if (menuIndex - 1 >= 0) {
                menuIndex--;
            }
            break;
        case -2:
            if (menuIndex + 1 < 4) {
                menuIndex++;
            } else {
                menuIndex = 0;
            }
            break;
        case -6:
        case -5:
        case KEY_NUM5:
                switch(menuIndex){
                    case(0):
                        // Starting enters the paused state 9, so the beat only begins after fire
                        // is pressed.
                        screenState = 9;
                        break;
                     case(1):
                        screenState = 4;
                        break;
                     case(2):
                        screenState = 5;
                        break;
                     case(3):
                        screenState = 6;
                        break;

                  }
          break;
        // Clear or the right soft key opens the exit prompt instead of leaving directly.
        case -8:
        case -7:
          screenState = 7;
          break;
        }

        break;

    case 4:
    case 10:
        switch (keyCode) {
        case -4:
        case 1:
        case '6':
            // Stepping forward wraps 3 to 0, and the new pattern is applied to the player at once.
            if (patternIndex + 1 < 4) {
                patternIndex++;
            } else if (patternIndex + 1 == 4) {
                patternIndex = 0;
            }
            
            player.setPattern(patternIndex);

            break;
        case -3:
        case '4':
            // Stepping back wraps 0 to 3.
            if (patternIndex > 0) {
                patternIndex--;
            } else if (patternIndex - 1 < 0) {
                patternIndex = 3;
            }
            
            player.setPattern(patternIndex);

            break;

        case -8:
        case -6:
          // Options opened from the metronome return to the paused metronome; options from the
          // menu return to the menu.
          if (screenState == 10) {
            screenState = 9;
          } else {
            screenState = 2;
          }
          break;
            }
           break;

        case 5:
        case 6:
        if (keyCode == -1) {
            if (scrollIndex > 0) {
                scrollIndex--;
            }
            break;
        } else if (keyCode == -2) {
            // The limit keeps the last 8 lines on screen: with 20 help lines, scrollIndex runs
            // from 0 to 12. The state check picks which text's length applies.
            if ((scrollIndex < (model.getHelpText().length - 8)) && (screenState == 5)) {
                scrollIndex++;
            } else if ((scrollIndex < (model.getAboutText().length - 8)) && (screenState == 6)) {
                scrollIndex++;
            }
                break;
        } else if (keyCode == -8 || keyCode == -7) {
            screenState = 2;
            scrollIndex = 0;
        }

        break;

      case 7:
            switch (keyCode) {
            case -6:
            case -5:
            case KEY_NUM5:
                // Confirming calls midlet.kill; clear or the right soft key goes back to the menu.
                midlet.kill();
                break;
            case -8:
            case -7:
                screenState = 2;
            }
            break;

        case 8:
        case 9:
            switch (keyCode) {
           
            case -5:
            case KEY_NUM5:
                // Fire toggles between running and paused.
                if(screenState == 8) screenState = 9;
                else if (screenState == 9) screenState = 8;
            break;

            case -2:
               // Beats per bar drop by one but never below 2: 4 becomes 3, and 2 stays 2. Up
               // raises it with no bound in this method.
               player.setBeatsPerBar((player.getBeatsPerBar() == 2 ? 2 : player.getBeatsPerBar() - 1 ));
            break;

            case -1:
               player.setBeatsPerBar((player.getBeatsPerBar() + 1));
            break;

            case -4:
               // Tempo keys pause the metronome first. The tempo moves by 1 and stays within
               // 1..350: 350 stays 350 here, and 1 stays 1 in the left-key case.
               screenState = 9;
               
               if (player.getTempo() < 350) {
                   player.setTempo(player.getTempo() + 1);
               }

            break;

            case -3:
               screenState = 9;
               
               if (player.getTempo() > 1) {
                   player.setTempo(player.getTempo() - 1);
               }

            break;

            case '2':
                // '2' and '8' pass 0 and 1 to changeNoteValue.
                player.changeNoteValue(0);
                break;
                
            case '8':
                player.changeNoteValue(1);
                break;

            case -7:
                // The right soft key returns to the main menu and makes the canvas current again.
                screenState = 2;
                Display.getDisplay(midlet).setCurrent(this);
                break;

            case KEY_POUND:
                  // Pound cycles the pattern through 0..3, the same way as the options screen.
                  if(patternIndex < 3) patternIndex++;
                  else  patternIndex=0;
                  player.setPattern(patternIndex);
				break;

            case -6:
                // The left soft key opens options as state 10, so closing options returns to the
                // paused metronome.
                screenState = 10;
                break;

            }

            // Keys that leave the running state repaint at once: the runner may be asleep for a
            // whole beat interval, and a repaint while running would tick an extra beat.
            if (screenState != 8) repaint();
            break;
      default:
         break;
    }
  }

	/**
	 * Called from the timer thread. It takes the same lock as the block in run. Because the state
	 * changes inside the lock together with the cancel, run never sees state 1 after the cancel;
	 * java.util.Timer refuses new tasks once it is cancelled.
	 */
	static void showMenu(MetronomeCanvas canvas) {
		synchronized (canvas) {
			canvas.timer.cancel();
			canvas.screenState = 2;
		}
	}	
}
