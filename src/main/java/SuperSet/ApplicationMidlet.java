/*
 * Acts as the MIDlet entry point: the constructor reads the ads, App-ID and store application
 * properties and builds the canvases, creating the splash screen only when ads is "true". startApp
 * runs startMainApp, which prepares the rate-me strings, commands and form, then shows the screen
 * recorded in ScreenNo, so a restart returns to the about or game screen last shown. checkRateMe
 * and commandAction share rateCount, kept in one record store.
 */
package SuperSet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ScreenHelper;
import unnamed.StringTable;

public class ApplicationMidlet extends MIDlet implements CommandListener {
	// ad
	protected SplashScreen adBanner;
	private AdManager homeCanvas;
	protected AdManager aboutCanvas;
	protected MainCanvas gameCanvas;
	
	static String appId="";
	static String storeName="";
	public static int ScreenNo;
	public static boolean isAdOn;
	
	// Intialize the midlet 
	public ApplicationMidlet() {
		// ScreenNo 0 means the home canvas; showAboutScreen sets 1 and showGameScreen sets 2.
		ScreenNo=0;
		appId=this.getAppProperty("App-ID");
		storeName=this.getAppProperty("store");		
		String adFlag=this.getAppProperty("ads");
		if(adFlag.equals("true")){
			isAdOn=true;
		}else{
			isAdOn=false;			
		}
		if(isAdOn){
			adBanner=new SplashScreen(this);			
		}
		homeCanvas=new AdManager(this);
		// Both fields point at the same AdManager, so the home and about screens are one canvas.
		aboutCanvas=homeCanvas;
		gameCanvas=new MainCanvas(this);		
	}

	// Exit method
	final void exitApp() {
		notifyDestroyed();
	}
	
	protected void pauseApp() {

	}

	// Displays About Screen
	final void showAboutScreen() {
		ScreenNo=1;
		Display.getDisplay(this).setCurrent(aboutCanvas);

	}

	final void showGameScreen() {
		// The game is reset before it is shown, so each entry starts a fresh round.
		ScreenNo=2;		
		gameCanvas.resetGame();
		Display.getDisplay(this).setCurrent(gameCanvas);

	}
// start of RateMyApp
	private Form rateForm = null;
	private int rateCount;
	private StringTable strings;
	private ScreenHelper screenHelper = null;
	private static String contentNo = "";
	private static String rateUrl = "";
	// Commands which are used in RateMe dialog
	public static Command RATEME_NOW, RATEME_LATER,RATEME_CANCEL;

	// Handles commands from RateMe dialog
	public void commandAction(Command c, Displayable d) 
	{
		if (c == RATEME_NOW) {
			// Rate now
			screenHelper.hide();
			boolean ok = false;
			Alert alertView;
			try {
				// platformRequest returns true when the MIDlet must exit before the request is
				// handled, so the app destroys itself then and only pauses otherwise. Saving 8
				// moves the counter past 7, so later launches count on from 9.
				ok = platformRequest(rateUrl);
				saveRateCount(8);

				if (!ok){
					notifyPaused();
				}else{
					notifyDestroyed();
				}

			} catch (Exception e) {
				alertView = new Alert(strings.get("RATE_ERROR_TITLE"));
				alertView.setString(strings.get("RATE_ERROR_MESSAGE"));
				alertView.setType(AlertType.ERROR);
				alertView.setTimeout(3000);
				// The error alert times out after 3000 ms and then shows rateForm.
				Display.getDisplay(this).setCurrent(alertView, rateForm);
			}
		} else if (c == RATEME_LATER || c == RATEME_CANCEL) {
			// Resetting to 0 brings the dialog back after seven more launches: the next check
			// reads 0 and counts up to 7 again.
			rateCount = 0;
			saveRateCount(rateCount);
			screenHelper.hide();
		}
	}

	// RateMe code - should be called after every use
	public void checkRateMe() {
		byte[] data = ScreenHelper.loadRecord("RateMyAppGOS");
		if (data != null) {
			// A missing record starts from zero; the byte read back is signed, so stored counts
			// above 127 return negative.
			rateCount = data[0];
		} else {
			rateCount = 0;
		}

		// Increase rate counter
		rateCount++;
		saveRateCount(rateCount);
		// Show ratedialog if needed
		if (rateCount == 7) {
			Alert alertView = new Alert(
					strings.get("RATE_ME_TITLE"));
			alertView.setString(strings
					.get("RATE_ME_MESSAGE"));
			alertView.setCommandListener(this);
			alertView.addCommand(RATEME_NOW);
			alertView.addCommand(RATEME_CANCEL);
			alertView.setTimeout(Alert.FOREVER);
			screenHelper.show(alertView);
		}
	}


	// Saves how much times application is used.
	// Also used to mark as disabled
	private static void saveRateCount(int rateCount) {
		byte[] data = new byte[1];
		data[0] = (byte) rateCount;
		String recordName = "RateMyAppGOS";
		RecordStore rec = null;
		try {
			// save data
			rec = RecordStore.openRecordStore(recordName, true);
			// Deleting and recreating a non-empty store leaves exactly one record holding the
			// current count.
			if (rec.getNumRecords() != 0) {
				rec.closeRecordStore();
				RecordStore.deleteRecordStore(recordName);
				rec = RecordStore.openRecordStore(recordName, true);
			}
			rec.addRecord(data, 0, data.length);
			rec.closeRecordStore();
		} catch (RecordStoreException e) {
			// Ignored
			try {
				// If saving fails, the store is closed and removed so a partly written store is not
				// read back; the next load then counts from zero.
				if (rec != null) {
					rec.closeRecordStore();
				}
				RecordStore.deleteRecordStore(recordName);
			} catch(RecordStoreException e1) {
				
			}
		}
	}
// end of RateMyApp 
	//Main method of the midle
	public void startMainApp() {
		// This runs on every startApp, so the rating URL, commands and form are rebuilt each time.
		contentNo=this.getAppProperty("contentNo");
		System.out.println("contentNo"+contentNo);
		rateUrl = "http://store.ovi.mobi/content/"+contentNo+"/comments/add";
		strings = StringTable.load(null);
		RATEME_NOW = new Command(strings.get("RATE_ME_NOW"), Command.OK, 2);
		RATEME_LATER = new Command(strings.get("RATE_ME_LATER"), Command.CANCEL, 3);
		RATEME_CANCEL= new Command(strings.get("RATE_ME_CANCEL"), Command.CANCEL, 4);

		screenHelper = new ScreenHelper(this);
		rateForm = new Form(strings.get("MiniSwingCopters"));
		rateForm.setCommandListener(this);
		StringItem smallText = new StringItem(strings.get("LABEL"), strings.get("CONTENT"));
		rateForm.append(smallText);

		screenHelper.show(rateForm);
		
		if(ScreenNo==1){
			showAboutScreen();			
		}
		else if (ScreenNo==2){
			Display.getDisplay(this).setCurrent(gameCanvas);
			// Returning to the game also resumes the background music.
			gameCanvas.musicPlayer.playBgm();
		}
		else{
			Display.getDisplay(this).setCurrent(homeCanvas);
		}
	}

	public void startApp() {
		startMainApp();

	}

	protected void destroyApp(boolean b) {
		
	}

}
